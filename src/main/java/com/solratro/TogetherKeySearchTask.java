/*
 * Sends the device coordinates for a key search and, on success, starts the countdown toward the
 * user-list fetch. onThreadRun stores result, key, interval and searchSuccess on the shared
 * ShopListAdapter. onAfterUIRun reads them to either show a failure tip or start a
 * SearchCountDownTimer.
 */
package com.solratro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class TogetherKeySearchTask extends BackgroundTask {

	final ShopListAdapter popupWindow;
	private final double latitude;
	private final double longitude;
	PhpResult response;
	PhpRequest post;

	TogetherKeySearchTask(final ShopListAdapter f, final double latitude,
			final double longitude) {
		this.response = new PhpResult();
		this.post = new PhpRequest();
		this.popupWindow = f;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public void onAfterUIRun() {
		if (!this.popupWindow.searchSuccess) {
			if (this.popupWindow.searchResult == -4) {
				this.popupWindow.tipsText
						.setText(this.popupWindow.activity
								.getString(R.string.face_to_face_play_less_money));
			} else {
				this.popupWindow.tipsText
						.setText(this.popupWindow.activity
								.getString(R.string.face_to_face_play_search_fail));
			}
		} else {
			// The interval in seconds becomes milliseconds, with one tick per second; for example,
			// 10 gives a 10000 ms countdown.
			new SearchCountDownTimer(this, this.popupWindow.interval * 1000,
					1000).start();

		}
	}

	@Override
	public void onThreadRun() {
		final TreeMap<String, Object> params = new TreeMap<String, Object>();
		this.post.setRetryCount(0);
		// Coordinates are sent as strings from String.valueOf, so 31.2 becomes "31.2".
		params.put("lat", String.valueOf(this.latitude));
		params.put("long", String.valueOf(this.longitude));
		this.post.request(this.response, "Lbs.getTogetherKey", params, 15000);
		if (this.response.resultCode == 0) {
			final JSONObject resp = JsonUtil.getJSONObject(this.response.json,
					"ret");
			// A missing ret changes none of the fields, so onAfterUIRun acts on whatever
			// searchSuccess held before this request.
			if (resp != null) {
				this.popupWindow.searchResult = JsonUtil.getInt(resp, "result",
						0);
				// Any result other than -4, including the default 0, counts as success; searching
				// then stays true until FetchUserListTask clears it.
				if (this.popupWindow.searchResult == -4) {
					this.popupWindow.searchSuccess = false;
					this.popupWindow.searching = false;
				} else {
					this.popupWindow.key = JsonUtil.getString(resp, "key", "");
					this.popupWindow.interval = JsonUtil
							.getInt(resp, "interval", 0);
					this.popupWindow.searchSuccess = true;
				}
			}

		} else {
			this.popupWindow.searchSuccess = false;
			// Clearing searching on failure lets the next press start another location search.
			this.popupWindow.searching = false;
		}
	}

	@Override
	public void onUIBackPressed() {
	}
}
