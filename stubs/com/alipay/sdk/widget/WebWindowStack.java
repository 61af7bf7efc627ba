// Stand-in for the Alipay SDK's web-window stack (closed SDK): the window on top (i), a flag set while a window animates (f), back, and taking a window away.
package com.alipay.sdk.widget;

import android.app.Activity;
import android.view.ViewGroup;

import app.ui.MoreButtonHandler;

public class d_2 extends c_2 implements MoreButtonHandler {
    public boolean f;
    public e_2 i;

    public d_2(Activity activity) {
        super(activity);
    }

    /** Back: the top window's page goes back, or the activity closes. */
    public void i() {
        if (i.getWebView().canGoBack()) {
            i.getWebView().goBack();
        } else {
            a.finish();
        }
    }

    public void removeView(e_2 window) {
        ((ViewGroup) window.getParent()).removeView(window);
    }
}
