// Stand-in for the Alipay SDK's web-window base (closed SDK): the activity that the windows show in.
package com.alipay.sdk.widget;

import android.app.Activity;

public class c_2 {
    public final Activity a;

    public c_2(Activity activity) {
        this.a = activity;
    }
}
