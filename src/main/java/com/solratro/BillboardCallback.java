/*
 * Reacts to the billboard's server load. Every result, success or error, hides the popup's loading
 * bar. On success, a non-null roomActivity.dealerList is copied into the popup's rankList and
 * sorted by rank. The player's own row is then refreshed with animation allowed, and the adapter
 * is told to redraw.
 */
package com.solratro;

import android.view.View;

import com.lanveria.TaskCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/** 排行回调 */
class BillboardCallback implements TaskCallback {
	final BillboardPopup billboard;

	BillboardCallback(BillboardPopup billboard){
		this.billboard = billboard;
	}
	
	@Override
	public void onAbort(String reason) {
		billboard.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onFailed() {
		billboard.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onJsonError(String errorMsg) {
		billboard.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onNetWorkError(String howMsg) {
		billboard.loadingBar.setVisibility(View.GONE);

	}

	@Override
	public void onSucceed() {
		if (billboard.roomActivity.dealerList != null) {
			// 更新列表
			if (billboard.rankList == null) {
				// rankList is null when the popup was built without an initial list. Otherwise it
				// is cleared and refilled in place, so billboard.rankList keeps pointing at the
				// same list object.
				billboard.rankList = new ArrayList<HashMap<String, String>>();
			}
			billboard.rankList.clear();
			billboard.rankList.addAll(billboard.roomActivity.dealerList);

			// setValues hides the list when there was no initial data, so it is shown again here.
			billboard.listView.setVisibility(View.VISIBLE);

			// 对排名列表进行排序
			Collections.sort(billboard.rankList, new RankComparator(billboard));
			// 更新本人排名情况（包含弹框和添加动画等显示操作）
			billboard.updateSelfRank(true);
			// This comes after updateSelfRank, because that call may remove the player's own entry
			// from rankList.
			billboard.rankAdapter.notifyDataSetChanged();
		}
		billboard.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onUserDefineError(int errorCode, String errorMsg) {
		billboard.loadingBar.setVisibility(View.GONE);

	}
}
