/*
 * Suspend step that refreshes the latest media shown in the fragment's camera view.
 */
package com.dalrodor.camera.ui.main

import kotlinx.coroutines.CoroutineScope

internal class MainResumeCameraSuspend(private val fragment: MainFragment) {

    suspend operator fun invoke(unused: CoroutineScope) {
        fragment.cameraView.refreshLatestMedia()
    }
}
