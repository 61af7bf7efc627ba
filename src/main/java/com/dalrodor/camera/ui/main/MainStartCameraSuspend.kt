/*
 * Suspend step that refreshes the latest media in the fragment's camera view, the same call as
 * MainResumeCameraSuspend.
 */
package com.dalrodor.camera.ui.main

import kotlinx.coroutines.CoroutineScope

internal class MainStartCameraSuspend(private val fragment: MainFragment) {

    suspend operator fun invoke(unused: CoroutineScope) {
        fragment.cameraView.refreshLatestMedia()
    }
}
