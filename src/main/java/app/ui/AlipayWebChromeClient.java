package app.ui;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.airbnb.lottie.CloseWindowTask;

public final class AlipayWebChromeClient extends WebChromeClient {

	private final com.alipay.sdk.widget.H5WebWindow host;

	public AlipayWebChromeClient(com.alipay.sdk.widget.H5WebWindow host) {
		this.host = host;
	}

	/**
	 * interception call.
	 *
	 * @param view       current webview's instance.
	 * @param url        interception url.
	 * @param message    interception message.
	 * @param defaultVal default message.
	 * @param result     result.
	 * @return always true.
	 */
	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultVal,
							  JsPromptResult result) {
		final com.alipay.sdk.widget.WebWindowBase dialogHelper = host.windowStack;
		synchronized (dialogHelper) {
			// Only a message that starts with <head> and contains the result-code marker posts the
			// handler to the UI thread.
			if (message.startsWith("<head>") && message.contains("sdk_result_code:")) {
				CloseWindowTask generator = new CloseWindowTask(1, dialogHelper);
				dialogHelper.windowActivity.runOnUiThread(generator);
			}
			// The prompt is cancelled in every case, so the page never receives a typed value.
			result.cancel();
		}
		// Returning true tells WebView the prompt was handled, so no prompt dialog is shown.
		return true;
	}

	/**
	 * progress change for webview.
	 *
	 * @param view        current webview's instance.
	 * @param newProgress changed progress.
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		final com.alipay.sdk.widget.H5WebWindow host = this.host;
		if (host.progressFlags.showProgress) {
			// The bar hides above 90 percent, for example at 95. At 90 or below it is shown again
			// if hidden and then updated.
			if (newProgress > 90) {
				host.progressView.setVisibility(View.INVISIBLE);
			} else {
				if (host.progressView.getVisibility() == View.INVISIBLE) {
					host.progressView.setVisibility(View.VISIBLE);
				}
				host.progressView.setProgress(newProgress);
			}
		} else {
			// In this branch the bar is GONE, so it takes no layout space.
			host.progressView.setVisibility(View.GONE);
		}
	}

	/**
	 * external interface for this web view. update the view's title manually.
	 *
	 * @param view  current webview's instance.
	 * @param title view's title.
	 */
	@Override
	public void onReceivedTitle(WebView view, String title) {
		final com.alipay.sdk.widget.H5WebWindow host = this.host;
		final com.alipay.sdk.widget.WebWindowStack dialog = host.windowStack;
		// The title is updated while holding the lock on the host's window stack.
		synchronized (dialog) {
			// Skip titles that look like a URL or the end of the page URL.
			if (!title.startsWith("http")) {
				if (!host.getUrl().endsWith(title)) {
					dialog.topWindow.getTitle().setText(title);
				}
			}
		}
	}
}
