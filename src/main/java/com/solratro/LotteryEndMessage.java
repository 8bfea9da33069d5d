/*
 * Ends a lottery round: it opens a result popup when there is server text, then closes the wheel
 * popup in every case.
 */
package com.solratro;

import android.text.TextUtils;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.upload.StatUploader;

class LotteryEndMessage extends AppMessage {
	LotteryEndCallback callback;
	LotteryEndMessage(LotteryEndCallback callback, int msg, Object obj) {
		super(msg, obj);
		this.callback = callback;
	}

	@Override
	public void onMsg(int msg, Object obj) {
		if (!TextUtils.isEmpty(callback.popup.desc)) {
			StatUploader.addTimedRecord(88808, false, "大转盘后弹窗次数=1");
			// The result popup shows the server text and a to-room button whose clicks
			// LotteryRoomClickListener handles.
			StandardSmallPopup popup = new StandardSmallPopup(callback.popup.activity, 1, null, callback.popup.desc, callback.popup.activity.getString(R.string.thx_feedback_surprise_box_toroom), null, new LotteryRoomClickListener(this));
			callback.popup.activity.openPopupWindow(95423,popup);
		}
		callback.popup.close();
	}
}
