package com.dalrodor.camera.weight;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  @Override
  public final void onCompletion(MediaPlayer player)
  {
    int defaultFlag = CameraView.DEFAULT_FLAG;
    player.release();
  }
}
