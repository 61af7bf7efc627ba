/*
 * Replaces its single child layout on each status change and accepts taps only in the error state.
 */
package com.example.base.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.example.base.R

/** A list's empty view: loading, no data, or an error that a tap reloads. */
class EmptyView(context: Context) : FrameLayout(context) {
    private var onReload: (() -> Unit)? = null

    fun setStatus(status: EmptyStatus) {
        // Old content is removed first, so each call leaves exactly one inflated layout.
        removeAllViews()
        val layout = when (status) {
            EmptyStatus.LOADING -> R.layout.mvvm_emptyview_loading
            EmptyStatus.NO_DATA -> R.layout.mvvm_emptyview_nodata
            EmptyStatus.ERROR -> R.layout.mvvm_emptyview_error
        }
        LayoutInflater.from(context).inflate(layout, this, true)
        // Any other status clears the click listener, so a tap while loading or empty does
        // nothing. The reload callback is read at tap time, so it may be set after setStatus.
        setOnClickListener(if (status == EmptyStatus.ERROR) OnClickListener { onReload?.invoke() } else null)
    }

    fun setOnReloadListener(listener: () -> Unit) {
        onReload = listener
    }
}
