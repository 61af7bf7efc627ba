/*
 * Click listener whose behavior depends on index: 0 handles the back and refresh buttons of an
 * H5WebWindow, and any other index continues load-more on a BaseLoadMoreModule. owner is cast
 * according to index, so each handler must be constructed with the matching owner type.
 */
package app.ui;

import android.view.View;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import app.tasks.DelayedRunnable;

public final class ClickHandler implements View.OnClickListener {
	private final Object owner;
	private final int index;

	public ClickHandler(int index, Object owner) {
		this.index = index;
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (index) {
			case 0:
				MoreButtonHandler handler = ((com.alipay.sdk.widget.H5WebWindow) owner).buttonHandler;
				// Without a buttonHandler the click does nothing and the view stays enabled.
				if (handler != null) {
					// Disables the clicked view before acting; the DelayedRunnable posted 256 ms
					// later receives this handler and the view.
					v.setEnabled(false);
					com.alipay.sdk.widget.H5WebWindow.uiHandler.postDelayed(new DelayedRunnable(this, v, 2), 256);

					com.alipay.sdk.widget.H5WebWindow host = (com.alipay.sdk.widget.H5WebWindow) owner;
					if (v == host.backButton) {
						// The back-or-close step runs while holding the lock on the handler cast
						// to WebWindowStack.
						com.alipay.sdk.widget.WebWindowStack dialog = (com.alipay.sdk.widget.WebWindowStack) handler;
						synchronized (dialog) {
							dialog.goBackOrClose();
						}
					} else if (v == host.refreshButton) {
						synchronized ((com.alipay.sdk.widget.WebWindowStack) handler) {
							// Refresh reloads the page and then hides the refresh button.
							host.getWebView().reload();
							host.getRefreshButton().setVisibility(View.INVISIBLE);
						}
					}
				}
				break;
			default:
				BaseLoadMoreModule holder = (BaseLoadMoreModule) owner;
				// Only the Fail and Complete statuses switch to loading; any other status ignores
				// the click.
				if (holder.getLoadMoreStatus() == LoadMoreStatus.Fail) {
					LoadMoreStatus newStatus = LoadMoreStatus.Loading;
					if (holder.getLoadMoreStatus() != newStatus) {
						holder.loadMoreToLoading();
					}
				} else if (holder.getLoadMoreStatus() == LoadMoreStatus.Complete) {
					LoadMoreStatus newStatus = LoadMoreStatus.Loading;
					if (holder.getLoadMoreStatus() != newStatus) {
						holder.loadMoreToLoading();
					}
				}
				break;
		}
	}
}
