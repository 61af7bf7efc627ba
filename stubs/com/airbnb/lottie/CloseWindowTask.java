// Stand-in for an Alipay SDK web-window task that R8 placed in this package (closed SDK): run once the page reports its result, it closes the window's activity.
package com.airbnb.lottie;

import com.alipay.sdk.widget.c_2;

public final class a0_2 implements Runnable {
    private final c_2 window;

    public a0_2(int kind, c_2 window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.a.finish();
    }
}
