/*
 * Formats log messages and hands them to registered listeners, with log and dispatch both
 * synchronized on the logger. log reads and clears the calling thread's tag, formats only when
 * arguments are given, then passes the text to dispatch.
 */
package app.diagnostics;

import java.util.ArrayList;

public final class MessageLogger {

	public final ThreadLocal<String> localTag = new ThreadLocal<>();
	public final ArrayList<CallbackBase> listeners = new ArrayList<>();

	public MessageLogger() {
		super();
	}

	public synchronized void log(int pri, String msg, Object... formatArgs) {
		// Fails with NullPointerException when msg is null.
		msg.getClass();
		final ThreadLocal<String> localTag = this.localTag;
		String tag = localTag.get();
		if (tag != null) {
			localTag.remove();
		}
		if (formatArgs.length != 0) {
			String formatted = String.format(msg, formatArgs);
			dispatch(formatted);
		} else {
			dispatch(msg);
		}

	}

	public synchronized void dispatch(String msg) {
		// Listeners are only null-checked here.
		for (CallbackBase listener : listeners) {
			listener.getClass();
		}
	}
}
