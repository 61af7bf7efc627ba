/*
 * Sets the view given at construction enabled whenever it runs; that view is the only state it
 * keeps.
 */
package app.tasks;

import android.view.View;

import app.ui.ClickHandler;

/** Enables the clicked view again; ClickHandler posts it after a click (kind tells the posted tasks apart; nothing reads it). */
public final class DelayedRunnable implements Runnable {
    private final View view;

    public DelayedRunnable(ClickHandler handler, View view, int kind) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }
}
