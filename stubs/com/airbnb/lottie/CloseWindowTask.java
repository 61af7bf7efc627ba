// Stand-in for an Alipay SDK web-window task kept in this package (closed SDK): run once the page reports its result, it closes the window's activity.
package com.airbnb.lottie;

import com.alipay.sdk.widget.WebWindowBase;

public final class CloseWindowTask implements Runnable {
    private final WebWindowBase window;

    public CloseWindowTask(int kind, WebWindowBase window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.windowActivity.finish();
    }
}
