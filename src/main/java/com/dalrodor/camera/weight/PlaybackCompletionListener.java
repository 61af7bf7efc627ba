/*
 * Releases each MediaPlayer once playback completes, so it cannot be reused afterwards.
 */
package com.dalrodor.camera.weight;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  @Override
  public final void onCompletion(MediaPlayer player)
  {
    player.release();
  }
}
