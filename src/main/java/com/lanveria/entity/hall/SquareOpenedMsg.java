/*
 * Message handled when the happy square opens: it shows the square, marks it open and counts the
 * opening.
 */
package com.lanveria.entity.hall;

import com.lanveria.common.AppMessage;
import com.lanveria.common.utils.Prefs;

/**
 * 欢乐广场被打开时发的消息
 * 
 */
class SquareOpenedMsg extends AppMessage {
	final HallActivity activity;

	SquareOpenedMsg(HallActivity hallActivity, int msg, Object data) {
		super(msg, data);
		activity = hallActivity;
	}

	@Override
	public void onMsg(int msgName, Object msgData) {
		activity.showHappySquare();
		activity.happySquareOpen = true;
        // The count is incremented before it is saved, so the stored value includes this opening:
        // a count of 2 becomes 3, and 3 is written under happysquare_opened_times.
        activity.happySquareOpenedTimes++; // 打开计数加一
        Prefs.putInt("happysquare_opened_times", activity.happySquareOpenedTimes);
	}
}
