package com.solratro;

import com.lanveria.entity.huodong.ZhuanPanView;

/**
 * When the wheel stops, posts LotteryEndMessage with 1000 as its post argument, so the result step
 * is queued rather than run at once.
 */
class LotteryEndCallback implements ZhuanPanView.ZhuanPanCallBack {
	final LotteryPopup popup;
	LotteryEndCallback(LotteryPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onEnd() {
		LotteryEndMessage msg = new LotteryEndMessage(this, 95423, null);
		msg.post(1000);
	}

}
