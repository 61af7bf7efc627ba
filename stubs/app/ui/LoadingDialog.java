// Stand-in for the Alipay SDK's loading dialog (closed SDK): a spinner titled with the holder's title.
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {
    public LoadingDialog(DialogHolder holder, Activity activity) {
        super(activity);
        setTitle(holder.title);
        setContentView(new ProgressBar(activity));
    }
}
