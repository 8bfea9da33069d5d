/*
 * Pages the ranking list as the user scrolls. On each scroll state change, if no footer is showing
 * and the last visible row is within five of the end, it adds the footer and asks the adapter for
 * 20 more rows. It also suspends the adapter while the list moves and resumes it when the list is
 * idle.
 */
package com.lanveria.entity.billboard;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	private final ProgressBar footerBar;
	private final TextView footerText;
	final BoardLoadCallback parent;
	/**
	 * An empty array used only as the monitor for onScrollStateChanged.
	 */
	byte[] lock;

	LoadMoreScrollListener(BoardLoadCallback parent, ProgressBar footerBar, TextView footerText) {
		this.parent = parent;
		this.footerBar = footerBar;
		this.footerText = footerText;
		this.lock = new byte[0];
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		synchronized (lock) {
			if (parent.activity.detailAdapter != null) {
				int lastItemIndex = view.getLastVisiblePosition();
				AppLog.logDebugTag("Jwn", "view.getCount():" + view.getCount() + " lastItemIndex:" + lastItemIndex);
				// The footer acts as an in-flight flag: LoadMoreCallback removes it when a page
				// finishes, so no new page is requested while it is showing.
				if (parent.activity.listView.getFooterViewsCount() <= 0) {
					// For example, with 50 items a last visible index of 45 or more triggers a
					// load.
					if (lastItemIndex >= view.getCount() - 5) {
						AppLog.logDebugTag("Jwn", "动态加载好友信息");
						parent.activity.listView.addFooterView(parent.activity.footerView);
						if (!parent.activity.detailAdapter.loadMore(20, new LoadMoreCallback(parent.activity))) {
							footerBar.setVisibility(View.GONE);
							footerText.setText(R.string.cardfriend_no_more);
						}
						// Restoring the first visible position and its top offset keeps the list
						// from jumping once the footer is added.
						View firstChild = view.getChildAt(0);
						parent.activity.listView.setSelectionFromTop(view.getFirstVisiblePosition(),
								firstChild == null ? 0 : firstChild.getTop());
					}
				}
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					parent.activity.detailAdapter.setSuspended(false);
				} else {
					parent.activity.detailAdapter.setSuspended(true);
				}
			}
		}
	}

}
