/*
 * Handles a row tap in the camera size popup by passing that row's data item to the selection
 * listener and then closing the window.
 */
package com.dalrodor.camera.ui.dialog.popup;

import android.widget.PopupWindow;

import com.dalrodor.camera.weight.RatioSelectListener;

import kotlin.jvm.functions.Function1;

public final class CameraSizePopup implements CameraSizeItemClickListener {
    public final CameraSizeAdapter adapter;
    public final Function1 onSelect;
    public final PopupWindow window;

    public CameraSizePopup(RatioSelectListener listener, CameraSizeAdapter cameraSizeAdapter, PopupWindow popupWindow) {
        // RatioSelectListener is stored as a Function1, so it must implement that interface for
        // this assignment to compile.
        this.onSelect = listener;
        this.adapter = cameraSizeAdapter;
        this.window = popupWindow;
    }

    /** The tapped row goes to the listener, and the popup closes. */
    @Override
    public void onItemClickLitener(int position) {
        // position indexes the adapter's data list and must be within its current size; the
        // listener runs before dismiss, so if it throws, the window stays open.
        onSelect.invoke(adapter.getData().get(position));
        window.dismiss();
    }
}
