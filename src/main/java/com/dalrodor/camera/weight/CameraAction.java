/*
 * Actions a camera view reports to its host; MainActionMapping numbers them by ordinal.
 */
package com.dalrodor.camera.weight;

public enum CameraAction {
  OPEN_DRAWER,
  OPEN_CAMERA,
  OPEN_LOCATION,
  OPEN_SAVE;
}
