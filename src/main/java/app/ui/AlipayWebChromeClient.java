package app.ui;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.airbnb.lottie.a0_2;

public final class AlipayWebChromeClient extends WebChromeClient {

	private final com.alipay.sdk.widget.e_2 host;

	public AlipayWebChromeClient(com.alipay.sdk.widget.e_2 host) {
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
		final com.alipay.sdk.widget.c_2 dialogHelper = (com.alipay.sdk.widget.d_2) host.g;
		synchronized (dialogHelper) {
			// Only a message that starts with <head> and contains the result-code marker posts the
			// handler to the UI thread.
			if (message.startsWith("<head>") && message.contains("sdk_result_code:")) {
				a0_2 generator = new a0_2(1, dialogHelper);
				dialogHelper.a.runOnUiThread(generator);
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

		final com.alipay.sdk.widget.e_2 host = this.host;
		if (host.f.b) {
			// The bar hides above 90 percent, for example at 95. At 90 or below it is shown again
			// if hidden and then updated.
			if (newProgress > 90) {
				host.d.setVisibility(View.INVISIBLE);
			} else {
				if (host.d.getVisibility() == View.INVISIBLE) {
					host.d.setVisibility(View.VISIBLE);
				}
				host.d.setProgress(newProgress);
			}
		} else {
			// In this branch the bar is GONE, so it takes no layout space.
			host.d.setVisibility(View.GONE);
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
		final com.alipay.sdk.widget.e_2 host = this.host;
		final com.alipay.sdk.widget.d_2 dialog = (com.alipay.sdk.widget.d_2) host.g;
		// The title is updated while holding the lock on the host's g object.
		synchronized (dialog) {
			// Skip titles that look like a URL or the end of the page URL.
			if (!title.startsWith("http")) {
				if (!host.getUrl().endsWith(title)) {
					dialog.i.getTitle().setText(title);
				}
			}
		}
	}
}
