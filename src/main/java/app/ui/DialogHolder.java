/*
 * Ties a loading dialog to an Activity and title, with a main-looper DialogHandler of index 0 that
 * dismisses the dialog when it receives any message.
 */
package app.ui;

import android.app.Activity;
import android.os.Looper;

public final class DialogHolder {

	public LoadingDialog dialog;

	public final Activity activity;

	public final DialogHandler handler =
			new DialogHandler(this,
					Looper.getMainLooper(), 0);
	public final String title;

	public DialogHolder(Activity activity, String title) {
		this.activity = activity;
		this.title = title;
	}
}
