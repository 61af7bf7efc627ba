/*
 * Handles the close button: it dismisses the update dialog without touching any download in
 * progress.
 */
package com.dalrodor.camera.ui.dialog

import android.view.View

internal class UpdateDismissAction(private val fragment: UpdateVersionFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.dismiss()
    }
}
