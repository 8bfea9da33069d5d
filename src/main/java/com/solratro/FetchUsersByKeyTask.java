/*
 * Refreshes the visible user list for a given key as one step of the periodic refresh loop.
 * onThreadRun parses with refresh set, so roomTid is kept. onAfterUIRun redraws the grid and
 * schedules the next round while refreshing stays true.
 */
package com.solratro;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class FetchUsersByKeyTask extends BackgroundTask {
	private final String key;
	final ShopListAdapter popupWindow;
	PhpResult response;
	PhpRequest post;

	FetchUsersByKeyTask(final ShopListAdapter f, final String key) {
		this.response = new PhpResult();
		this.post = new PhpRequest();
		this.popupWindow = f;
		this.key = key;
	}

	@Override
	public void onAfterUIRun() {
		// When the list layout is hidden nothing happens here, and requestingUsers is not cleared
		// either.
		if (this.popupWindow.userListLayout != null
				&& this.popupWindow.userListLayout.isShown()) {
			// The grid is redrawn only for at least two users, the same threshold parseUserList
			// uses for hasUsers.
			if (this.popupWindow.hasUsers
					&& this.popupWindow.activity.isUiAvailable()
					&& this.popupWindow.userList != null
					&& this.popupWindow.userList.size() > 1) {
				this.popupWindow.userListAdapter.notifyDataSetChanged();
			}
			if (this.popupWindow.refreshing) {
				this.popupWindow.scheduleUserListRefresh();
			}
			// Cleared last, so fetchUsersByKey accepts the next refresh request.
			this.popupWindow.requestingUsers = false;
		}
	}

	@Override
	public void onThreadRun() {
		final TreeMap<String, Object> params = new TreeMap<String, Object>();
		this.post.setRetryCount(0);
		params.put("key", this.key);
		this.post.request(this.response, "Lbs.getTogether", params, 15000);
		if (this.response.resultCode == 0) {
			final JSONObject object = JsonUtil.getJSONObject(this.response.json,
					"ret");
			this.popupWindow.parseUserList(object, true);
		} else {
			this.popupWindow.hasUsers = false;
		}
	}

	@Override
	public void onUIBackPressed() {
	}
}
