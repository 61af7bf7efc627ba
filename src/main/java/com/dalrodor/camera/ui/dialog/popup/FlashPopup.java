/*
 * Handles a row tap in the flash popup by passing that row's data item to the selection listener
 * and then closing the window.
 */
package com.dalrodor.camera.ui.dialog.popup;

import android.widget.PopupWindow;

import com.dalrodor.camera.weight.FlashSelectListener;

import kotlin.jvm.functions.Function1;

public final class FlashPopup implements FlashItemClickListener {
    public final FlashPopupAdapter adapter;
    public final Function1 onSelect;
    public final PopupWindow window;

    public FlashPopup(FlashSelectListener listener, FlashPopupAdapter flashPopupAdapter, PopupWindow popupWindow) {
        // FlashSelectListener is stored as a Function1, so it must implement that interface for
        // this assignment to compile.
        this.onSelect = listener;
        this.adapter = flashPopupAdapter;
        this.window = popupWindow;
    }

    /** The tapped row goes to the listener, and the popup closes. */
    @Override
    public void onItemClickLitener(int position) {
        // position must index the adapter's current data; because the listener runs before
        // dismiss, an exception from it leaves the window open.
        onSelect.invoke(adapter.getData().get(position));
        window.dismiss();
    }
}
