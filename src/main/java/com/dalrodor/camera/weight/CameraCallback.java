package com.dalrodor.camera.weight;

/**
 * The screen that hosts a CameraView: the view's buttons hand it CameraActions.
 */
public interface CameraCallback {
  void handleCameraAction(CameraAction cameraEnum);
}
