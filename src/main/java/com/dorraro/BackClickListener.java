/*
 * Click callback for a back confirmation: result 0 calls the room activity's back(), and any other
 * result does nothing.
 */
package com.dorraro;

import com.lanveria.common.ClickCallback;

/**
 * 点击返回的监听器
 *
 */
class BackClickListener implements ClickCallback {

	final RoomActivity activity;

	BackClickListener(RoomActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(int id, int result) {
		if (result == 0) {
			// 点击确定将退出房间
			activity.back();
		}

	}

}
