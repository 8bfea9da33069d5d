/*
 * Handles a tap on the give-chips control. For a non-VIP player who is seated and not in robot
 * state 1, it sends a transfer of the slider's chipAmount to the target seat and records the send
 * time. If canSendMoney refuses, it shows a reminder toast instead. Every path past the
 * rapid-click check closes the popup.
 */
package com.solratro;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.message.MessageManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.umeng.analytics.b;

class GiveCoinClickListener implements View.OnClickListener {

	final PlayerInfoPopupWindow parent;

	GiveCoinClickListener(final PlayerInfoPopupWindow playerInfoPopupWindow) {
		parent = playerInfoPopupWindow;
	}

	@Override
	public void onClick(View view) {
		if (!BusyChecker.isRapidClick()) {
			// VIP players only close the popup.
			if (!parent.isVip) {
				// 如果不是vip，则防止自己已经为机器人或自己已经站起
				if (MessageManager.getInstance().getRobotState() == 1
						|| !RoomState.getInstance().isSeated()) {
					parent.close();
				} else {
					// isSeated is checked again here, so the send needs both canSendMoney to allow
					// it and the player to still be seated.
					boolean canSend = MessageManager.getInstance().canSendMoney(0L, 0L);
					if (canSend && RoomState.getInstance().isSeated()) {
						int szSeatVid = RoomState.getInstance().getMySeatId();
						SeatManager.getInstance().getPlayer(
								szSeatVid);
						int destUid = MessageManager
								.getInstance().getTid();
						int dstSeatVid = parent.userInfo
								.getSeatId();
						// Without a socket client, nothing is sent and the send time is not
						// recorded.
						if (parent.getActivity().getSocketClient() != null) {
							parent.getActivity().getSocketClient().sendTransferChips(
									destUid, dstSeatVid,
									-1, parent.chipAmount, 1, "",
									0);
							// 记录送礼物的时间
							MessageManager.getInstance()
									.setLastSendMoneyTime(
											System.currentTimeMillis());
						}
					} else {
						String remind1 = parent.getActivity().getResources()
								.getString(R.string.sendmoneyalert);
						LanveriaApp.getInstance().showToast(remind1);
					}
					b.n(parent.roomActivity, "game_give_coin", "点击赠送金币");
					parent.close();
				}
			} else {
				parent.close();
			}
		}
	}
}
