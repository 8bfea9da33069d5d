package com.solratro;

import com.lanveria.common.ClickCallback;
import com.lanveria.common.upload.StatUploader;

/**
 * Result popup button handler: index 0 records a stat and goes to the room through the chain back
 * to the lottery popup; index 1 and any other index do nothing.
 */
class LotteryRoomClickListener implements ClickCallback {
	final LotteryEndMessage endMessage;
	LotteryRoomClickListener(LotteryEndMessage endMessage) {
		this.endMessage = endMessage;
	}

	@Override
	public void onClick(int type, int index) {
		switch (index) {
		case 0:
			StatUploader.addTimedRecord(88808, false, "大转盘点击开始游戏次数=1");
			endMessage.callback.popup.toRoom();
			break;
		case 1:
			break;
		}
	}
}
