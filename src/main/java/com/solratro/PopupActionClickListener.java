package com.solratro;

import android.view.View;

import com.lanveria.common.BusyChecker;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;

class PopupActionClickListener implements View.OnClickListener {

	final BetPopupWindow popup;

	PopupActionClickListener(BetPopupWindow betPopup) {
		this.popup = betPopup;
	}

	@Override
	public void onClick(View v) {
		if (BusyChecker.isRapidClick()) {
			return;
		}

		// When buying is not allowed, no chips are bought. jumpMode is set to 2 before back()
		// is called, and then the popup closes.
		if (!popup.canBuy) {

			((RoomActivity) popup.getActivity()).jumpMode = 2;

			popup.getActivity().back();

			popup.close();
		} else {
			// Without a socket client nothing is sent, the amount is not recorded and the popup
			// stays open.
			if (popup.getActivity().getSocketClient() != null) {
				popup.getActivity().getSocketClient().sendSitRequest(
						RoomState.getInstance().convertSeatBack(
								popup.roomType), popup.buyChipAmount,
						BetPopupWindow.autoAddChip);

				// 记录买码的金额
				MessageManager.getInstance().buyInChips = popup.buyChipAmount;
				RoomState.getInstance().setCountD(
						RoomState.getInstance().convertSeatBack(
								popup.roomType));
				RoomState.getInstance().setCountE(2);

				popup.close();
			}
		}
	}
}
