/*
 * A singleton factory that builds a new WaterMarkAdapter on every call.
 */
package com.dalrodor.camera.ui.dialog

internal object WaterMarkAdapterFactory : () -> WaterMarkAdapter {
    override fun invoke(): WaterMarkAdapter = WaterMarkAdapter()
}
