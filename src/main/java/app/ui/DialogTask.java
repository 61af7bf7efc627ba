/*
 * Runnable that shows the holder's loading dialog for index 0 and dismisses it for any other
 * index, on the calling thread.
 */
package app.ui;

import android.app.Dialog;

import app.tracking.AppUtils;

public final class DialogTask implements Runnable {
	private final DialogHolder owner;
	private final int index;

	public DialogTask(DialogHolder owner, int index) {
		this.index = index;
		this.owner = owner;
	}

	@Override
	public void run() {
		switch (index) {
			case 0:
				// The dialog is created once and reused on later shows.
				if (owner.dialog == null) {
					owner.dialog = new LoadingDialog(owner, owner.activity);
					owner.dialog.setCancelable(false);
				}
				try {
					if (!owner.dialog.isShowing()) {
						owner.dialog.show();
						// Schedules message 1 ten seconds later; the holder's handler then
						// dismisses the dialog, acting as a timeout.
						owner.handler.sendEmptyMessageDelayed(1, 10000);
					}
				} catch (final Exception e) {
					AppUtils.logThrowable(e);
				}
				break;
			default:
				Dialog dialog = owner.dialog;
				if (dialog != null && dialog.isShowing()) {
					try {
						// Removes the pending timeout message before dismissing.
						owner.handler.removeMessages(1);
						owner.dialog.dismiss();
					} catch (final Exception e) {
						AppUtils.logThrowable(e);
					}

				}
				break;
		}

	}
}
