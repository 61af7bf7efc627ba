/*
 * Suspend function object that, when launched, refreshes the latest media shown by the fragment's
 * camera view.
 */
package com.dalrodor.camera.ui.main

import kotlinx.coroutines.CoroutineScope

class CameraRefreshCoroutine(val fragment: MainFragment) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
        fragment.cameraView.refreshLatestMedia()

  }
}
