// Stand-in for the Alipay SDK's web-window base (closed SDK): the activity that the windows show in.
package com.alipay.sdk.widget;

import android.app.Activity;

public class WebWindowBase {
    public final Activity windowActivity;

    public WebWindowBase(Activity activity) {
        this.windowActivity = activity;
    }
}
