/*
 * Handler whose role depends on index. Index 0 intercepts every message in dispatchMessage and has
 * the owning DialogHolder's activity run a DialogTask with index 1 on the UI thread. Index 1
 * inspects message 1000 when it carries a String, and index 2 submits an ErrorReporter payload to
 * a ReportUploader and then drains it.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

import app.tracking.ErrorReporter;
import app.tracking.ExceptionLogger;
import app.tracking.ReportUploader;

import java.util.HashSet;
import java.util.Objects;
import java.util.zip.CRC32;

public final class DialogHandler extends Handler {
	private final Object target;
	private final int index;

	public DialogHandler(Object target, Looper looper, int index) {
		super(looper);
		this.index = index;
		this.target = target;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// Index 0 overrides dispatchMessage entirely, so neither handleMessage nor posted
		// callbacks run for it.
		switch (index) {
			case 0:
				DialogHolder owner = (DialogHolder) this.target;
				Activity activity = owner.activity;
				// A holder without an activity drops the message.
				if (activity != null) {
					activity.runOnUiThread(new DialogTask(owner, 1));
				}
				break;
			default:
				super.dispatchMessage(msg);
				break;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (index) {
			case 1:
				if (1000 == msg.what) {
					Objects.toString(msg.obj);
					if (msg.obj instanceof String) {
						QMUILinkTextView view = (QMUILinkTextView) target;
						view.getClass();
					}
				}
				break;
			case 2:
				// Any throwable from submit or drain is logged through ExceptionLogger and does
				// not propagate to the looper.
				try {
					if (msg.obj != null && msg.obj instanceof ErrorReporter) {
						ReportUploader.submit((ReportUploader) target, (ErrorReporter) msg.obj);
					}
					ReportUploader uploader = (ReportUploader) target;
					CRC32 checksum = ReportUploader.CHECKSUM;
					uploader.drain();
				} catch (Throwable t) {
					ExceptionLogger.postError(t);
				}
				break;
			default:
				super.handleMessage(msg);
				break;
		}

	}
}
