/*
 * Handles a row tap in the timer popup by passing that row's data item to the selection listener
 * and then closing the window.
 */
package com.dalrodor.camera.ui.dialog.popup;

import android.widget.PopupWindow;

import com.dalrodor.camera.weight.TimerSelectListener;

import kotlin.jvm.functions.Function1;

public final class TimerPopup implements TimerItemClickListener {
    public final TimerAdapter adapter;
    public final Function1 onSelect;
    public final PopupWindow window;

    public TimerPopup(TimerSelectListener listener, TimerAdapter timerAdapter, PopupWindow popupWindow) {
        // TimerSelectListener is stored as a Function1, so it must implement that interface for
        // this assignment to compile.
        this.onSelect = listener;
        this.adapter = timerAdapter;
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
