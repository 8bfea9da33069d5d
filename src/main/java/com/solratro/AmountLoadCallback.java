/*
 * Runs after the buy-in config has loaded. It stores the buy-in list on GuessHandCardPopup and
 * picks a default guess amount from the offered amounts, using the player's money as a multiple of
 * the small blind. It writes that amount to MessageManager and then selects tab 0, which redraws
 * the popup. The failure callbacks do nothing.
 */
package com.solratro;

import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageQuota;
import com.lanveria.message.MessageManager;
import com.dorraro.message.RoomState;

class AmountLoadCallback implements com.lanveria.TaskCallback {
	final GuessHandCardPopup popup;
	
	AmountLoadCallback(GuessHandCardPopup guessHandCardPopup){
		popup = guessHandCardPopup;
	}
	
	@Override
	public void onSucceed() {
		// Index 1 is kept when the money lies above the first threshold but not above the second.
		int index = 1;
		popup.amounts = popup.dataProvider.getBuyinList();
		
		String[] amountArrays = popup.activity.roomNetwork.getBuyinMoney();
		if (amountArrays != null) {
			long mine = RoomState.getInstance().getSmallBlind();
			long mymoney = MessageManager.getInstance().getMoney();
			int[] moneyLevelArray = MessageQuota.getInstance().getOpenTypes();
			// If the quota gives fewer than three thresholds, 80, 200 and 400 times the small
			// blind are used. With a blind of 100, money of 8,000 picks index 0, 15,000 keeps 1,
			// 30,000 picks 2 and 50,000 picks 3.
			if (moneyLevelArray == null || moneyLevelArray.length < 3)
				moneyLevelArray = new int[] {80, 200, 400};
			// not enough money for even the small blind: keep the current amount
			if (mymoney < mine) {
				popup.selectTab(0);
				return;
			// pick the default amount by the player's money relative to the small blind
			} else if (mymoney <= moneyLevelArray[0] * mine)
				index = 0;
			else if (mymoney > moneyLevelArray[1] * mine)
				if (mymoney <= moneyLevelArray[2] * mine)
					index = 2;
				else
					index = 3;
			// A list too short for the chosen index leaves the current amount unchanged.
			if (amountArrays.length > index)
				MessageManager.getInstance().selectedHandcardAmount = NumberUtil.getLong(amountArrays[index]);
		}
		// Selecting tab 0 calls refreshView, so the seven rows and the amount label reflect the
		// list and amount just set.
		popup.selectTab(0);
	}
	@Override
	public void onFailed() {
		
	}
	@Override
	public void onAbort(String message) {
		
	}
	@Override
	public void onNetWorkError(String message) {
		
	}
	@Override
	public void onJsonError(String message) {
		
	}
	@Override
	public void onUserDefineError(int statusCode, String message) {
		
	}
}
