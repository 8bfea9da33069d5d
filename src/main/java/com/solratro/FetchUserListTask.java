/*
 * Fetches the nearby player list for the key stored on the shared ShopListAdapter. onThreadRun
 * sends the request and lets parseUserList fill userList, hasUsers and noRoom. onAfterUIRun then
 * either opens the user list or writes a tip chosen from those flags.
 */
package com.solratro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class FetchUserListTask extends BackgroundTask {

	final ShopListAdapter popupWindow;
	PhpResult response;
	PhpRequest post;

	FetchUserListTask(final ShopListAdapter f) {
		this.response = new PhpResult();
		this.post = new PhpRequest();
		this.popupWindow = f;
	}

	@Override
	public void onAfterUIRun() {
		// If the button is still held, only the tip changes; the list is shown by onSearchButtonUp
		// when the button is released.
		if (this.popupWindow.hasUsers) {
			if (!this.popupWindow.pressing) {
				this.popupWindow.showUserList();
			} else {
				this.popupWindow.tipsText
						.setText(this.popupWindow.activity
								.getString(R.string.face_to_face_play_has_user));
			}
		} else if (!this.popupWindow.noRoom) {
			this.popupWindow.tipsText
					.setText(this.popupWindow.activity
							.getString(R.string.face_to_face_play_no_user));
		} else {
			// noRoom true with hasUsers false means the list had more than one entry but no
			// positive tid, for example tid 0.
			this.popupWindow.tipsText
					.setText(this.popupWindow.activity
							.getString(R.string.face_to_face_play_no_room));
		}
	}

	@Override
	public void onThreadRun() {
		final TreeMap<String, Object> params = new TreeMap<String, Object>();
		this.post.setRetryCount(0);
		params.put("key", this.popupWindow.key);
		this.post.request(this.response, "Lbs.getTogether", params, 15000);
		if (this.response.resultCode == 0) {
			final JSONObject object = JsonUtil.getJSONObject(this.response.json,
					"ret");
			this.popupWindow.parseUserList(object, false);
		} else {
			this.popupWindow.hasUsers = false;
		}
		// searching is cleared on both outcomes, so the next press of the search button can start
		// a new location search.
		this.popupWindow.searching = false;
	}

	@Override
	public void onUIBackPressed() {
	}
}
