/*
 * Handles clicks in the sub tab bar, and rapid repeat clicks are dropped. Back and share act and
 * return at once. Each ranking tab logs an analytics event for the current category, disables its
 * button, keeps the previous tab type and sets the new one. The list then drops its footer and
 * reloads the detail page for the clicked id. Unknown ids are ignored.
 */
package com.lanveria.entity.billboard;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;

import java.util.List;

/**
 * 子Tab切换事件
 * 
 */
class SubTabClickListener implements View.OnClickListener {
	final BillboardSubActivity activity;

	SubTabClickListener(BillboardSubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (BusyChecker.isRapidClick()) {
			// 点击切换太快，请稍后
			return;
		}
		int id = v.getId();
		switch (id) {
		case R.id.back:
			activity.back();
			return;
		case R.id.btn_share:
			List<RankEntry> entries = activity.loader.getRankList();
			// Sharing uses the rank of the first loaded entry; an empty list shows a cannot-share
			// banner instead.
			if (entries.size() > 0) {
				int place_rank = entries.get(0).rank;
				activity.detailAdapter.shareRank(place_rank);
			} else {
				LanveriaApp.getInstance().showBanner(activity.getString(R.string.cannot_share));
			}
			return;
		case R.id.sub_tap1:// 好友排行榜
			if (activity.currentCategory == 1) {
				com.umeng.analytics.b.n(activity, "btn_property_friend_board", "总资产好友排行");
			} else if (activity.currentCategory == 2) {
				com.umeng.analytics.b.n(activity, "btn_win_friend_board", "大赢家好友排行");
			} else if (activity.currentCategory == 3) {
				com.umeng.analytics.b.n(activity, "btn_king_of_gambler_friend_board", "赌王好友排行");
			}
			activity.tab1Button.setEnabled(false);
			// The previous tab is kept in pendingTab (a failed load goes back to it) before the tab
			// type the request sends changes.
			activity.pendingTab = activity.currentTabType;
			// Tab ids are crossed: sub_tap1 (friends) sets tab type 2 and sub_tap2 (nation) sets
			// tab type 1.
			activity.currentTabType = 2;
			break;
		case R.id.sub_tap2:// 全国排行榜
			if (activity.currentCategory == 1) {
				com.umeng.analytics.b.n(activity, "btn_property_nation_board", "总资产全国排行");
			} else if (activity.currentCategory == 2) {
				com.umeng.analytics.b.n(activity, "btn_win_nation_board", "大赢家全国排行");
			} else if (activity.currentCategory == 3) {
				com.umeng.analytics.b.n(activity, "btn_king_of_gambler_nation_board", "赌王全国排行");
			}
			activity.tab2Button.setEnabled(false);
			activity.pendingTab = activity.currentTabType;
			activity.currentTabType = 1;
			break;
		default:
			return;
		}
		// BoardLoadCallback adds the footer again on success, so removing it first keeps the list
		// from ending up with two footers.
		activity.removeFooterView();
		activity.loadDetailPage(id);

	}
}
