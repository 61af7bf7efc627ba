// Stand-in for the Alipay SDK's web-window stack (closed SDK): the window on top, a flag set while a window animates, back, and taking a window away.
package com.alipay.sdk.widget;

import android.app.Activity;
import android.view.ViewGroup;

import app.ui.MoreButtonHandler;

public class WebWindowStack extends WebWindowBase implements MoreButtonHandler {
    public boolean windowAnimating;
    public H5WebWindow topWindow;

    public WebWindowStack(Activity activity) {
        super(activity);
    }

    /** Back: the top window's page goes back, or the activity closes. */
    public void goBackOrClose() {
        if (topWindow.getWebView().canGoBack()) {
            topWindow.getWebView().goBack();
        } else {
            windowActivity.finish();
        }
    }

    public void removeView(H5WebWindow window) {
        ((ViewGroup) window.getParent()).removeView(window);
    }
}
