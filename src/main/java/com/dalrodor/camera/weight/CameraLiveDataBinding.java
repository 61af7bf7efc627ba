package com.dalrodor.camera.weight;

import androidx.lifecycle.LiveData;

/**
 * Pairs a CameraView with a LiveData. LiveDataObserver declares no methods.
 */
public final class CameraLiveDataBinding
  implements LiveDataObserver
{
  public final CameraView cameraView;
  public final LiveData liveData;
  
  public CameraLiveDataBinding(CameraView cameraView, LiveData liveData)
  {
    this.cameraView = cameraView;
    this.liveData = liveData;
  }
}
