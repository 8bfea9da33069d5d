/*
 * Handles the result of the ranking-list request for one sub tab. Each error path reports
 * STATE_FAILED for its tab to the activity and shows a popup, and an abort reports failure with no
 * popup. On success it marks the tab loaded and replaces the detail adapter with one built from
 * the loader's lists. It then sets up the footer and a paging scroll listener and requests a first
 * page of 30 rows.
 */
package com.lanveria.entity.billboard;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;

import java.util.List;

/**
 * 拉取排行榜列表
 * 
 */
class BoardLoadCallback implements TaskCallback {
	/**
	 * The activity whose loader, list view, footer and adapter fields are read, and on success
	 * replaced.
	 */
	final BillboardSubActivity activity;

	/**
	 * 加载成功
	 */
	public static final int STATE_LOADED = 1;

	/**
	 * 加载失败
	 */
	public static final int STATE_FAILED = 2;

	/**
	 * 排行榜对应的tab索引
	 */
	private int tabIndex;

	/**
	 * tabIndex is passed back to onSubTabSwitched so the activity knows which tab a result belongs
	 * to.
	 */
	public BoardLoadCallback(BillboardSubActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onAbort(String abortMsg) {
		activity.onSubTabSwitched(tabIndex, STATE_FAILED);
	}

	@Override
	public void onFailed() {
		activity.onSubTabSwitched(tabIndex, STATE_FAILED);
		LanveriaApp.getInstance().showPopupMessage(activity.getString(R.string.fail));
	}

	@Override
	public void onJsonError(String errorMsg) {
		activity.onSubTabSwitched(tabIndex, STATE_FAILED);
		// In test mode the raw error text is shown; otherwise the user sees a generic localized
		// message.
		if (LanveriaApp.getInstance().isTestMode()) {
			LanveriaApp.getInstance().showPopupMessage(errorMsg);
		} else {
			LanveriaApp.getInstance().showPopupMessage(activity.getString(R.string.json_err));
		}
	}

	@Override
	public void onNetWorkError(String errorMsg) {
		activity.onSubTabSwitched(tabIndex, STATE_FAILED);
		if (LanveriaApp.getInstance().isTestMode()) {
			LanveriaApp.getInstance().showPopupMessage(errorMsg);
		} else {
			LanveriaApp.getInstance().showPopupMessage(activity.getString(R.string.net_error));
		}

	}

	@Override
	public void onSucceed() {
		switch (activity.currentCategory) {
		case 1:
			activity.getString(R.string.chip_board);
			break;
		case 2:
			activity.getString(R.string.best_winner_board);
			break;
		case 3:
			activity.getString(R.string.king_of_gamblers_board);
			break;
		default:
			break;
		}
		activity.onSubTabSwitched(tabIndex, STATE_LOADED);

		List<RankEntry> entries = activity.loader.getRankList();

		// The old adapter's loader is stopped before a new adapter replaces it, so the discarded
		// adapter stops loading into a list it no longer backs.
		if (activity.detailAdapter != null) {
			activity.detailAdapter.stopLoader();
		}
		activity.detailAdapter = new DetailAdapter(activity, entries, activity.loader.getMoreList(), activity.loader.getMaxRank(), activity.currentCategory, activity.toggleCategory, activity.currentTabType);
		// 如果有三个前名，捆绑上
		activity.applyRankInfo(entries, activity.loader.getMaxRank());
		// The footer starts in its loading state. If loadMore returns false, it switches to the
		// no-more text and hides the spinner.
		final ProgressBar mProgressBar = (ProgressBar) activity.footerView.findViewById(R.id.cardfriend_footer_pb);
		final TextView mFootText = (TextView) activity.footerView.findViewById(R.id.cardfriend_footer_desc);
		mProgressBar.setVisibility(View.VISIBLE);
		mFootText.setText(R.string.loading_billboards);

		// The footer is added before setAdapter because older Android list views reject
		// addFooterView once an adapter is set.
		activity.listView.addFooterView(activity.footerView);
		activity.listView.setAdapter(activity.detailAdapter);
		activity.listView.setOnScrollListener(new LoadMoreScrollListener(this, mProgressBar, mFootText));
		AppLog.logDebugTag("Jwn", "第一次加载好友信息");
		// The first page asks for 30 rows; later pages requested by LoadMoreScrollListener ask for
		// 20.
		if (!activity.detailAdapter.loadMore(30, new LoadMoreCallback(activity))) {
			mProgressBar.setVisibility(View.GONE);
			mFootText.setText(R.string.cardfriend_no_more);
		}
	}

	@Override
	public void onUserDefineError(int errorCode, String errorMsg) {
		activity.onSubTabSwitched(tabIndex, STATE_FAILED);
		LanveriaApp.getInstance().showPopupMessage(activity.getString(R.string.fail));
	}
}
