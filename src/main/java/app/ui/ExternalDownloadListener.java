package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * This class is used to observe the download action of WebView.
 *  We start a activity and
 * view return uri to it when download action triggered by WebView.
 */
public final class ExternalDownloadListener implements DownloadListener {

	/**
	 * task context.
	 */
	private final Context context;

	/**
	 * this is constructor of ExternalDownloadListener.
	 *
	 * @param activity context.
	 */
	public ExternalDownloadListener(Activity activity) {
		this.context = activity;
	}

	/**
	 * event appeared when a download started.
	 *
	 * @param url                download url.
	 * @param userAgent          user agent information.
	 * @param contentDisposition disposition information.
	 * @param mimeType           mime type.
	 * @param contentLength      length of resource.
	 */
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
								String mimeType, long contentLength) {
		// Any failure is swallowed and the download silently dropped. This includes a null URL or
		// no app handling the intent.
		try {
			Uri uri = Uri.parse(url);
			// The URL is handed to whichever app handles ACTION_VIEW. The user agent, MIME type
			// and length are not forwarded.
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Throwable e) {

		}
	}
}
