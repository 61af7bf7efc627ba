/*
 * Pairs a CameraView with its zoom-state LiveData, only storing both references.
 */
package com.dalrodor.camera.weight;

import androidx.camera.core.ZoomState;
import androidx.lifecycle.LiveData;

public final class CameraLiveDataBinding
  implements LiveDataObserver
{
  public final CameraView cameraView;
  public final LiveData<ZoomState> liveData;
  
  public CameraLiveDataBinding(CameraView cameraView, LiveData<ZoomState> liveData)
  {
    this.cameraView = cameraView;
    this.liveData = liveData;
  }
}
