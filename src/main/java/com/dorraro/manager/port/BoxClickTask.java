/*
 * Handles one posted message by uploading a click statistic and then opening a TaskBoxPopup on the
 * room activity. The touch handler posts it with key 1103 when the match-info area is tapped.
 * onMsg ignores its key and payload arguments.
 */
package com.dorraro.manager.port;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.NumberUtil;
import com.solratro.TaskBoxPopup;
import com.dorraro.RoomActivity;

class BoxClickTask extends AppMessage{
	final RoomTouchHandler outer;
	private final RoomActivity activity;

    BoxClickTask(RoomTouchHandler outer, int msgKey, Object msg, RoomActivity activity) {
			super(msgKey, msg);
			this.outer = outer;
			this.activity = activity;
    }

		@Override
		public void onMsg(int msgKey, Object msg) {

			StatUploader.upload(16240, false, "房间内宝箱的点击次数=1");

			activity.openPopupWindow(7777, new TaskBoxPopup(activity), 0, NumberUtil.toPxY(322), NumberUtil.toPx(420), R.style.NewerCardTypePopAni);
		}
	}
