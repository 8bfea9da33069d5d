/*
 * Receives the outcome of the slot popup's data load. Every failure callback shows the same
 * get-data-failed tip and calls setLoading(true). On success it restores the saved lucky icon on
 * the select wheel and copies the bet and limit maps from machineModel. It then builds a sorted
 * list of bet amounts, picks a starting bet and, when opened from the hall, starts auto play.
 */
package com.solratro;

import android.view.View;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;

import java.util.ArrayList;
import java.util.Collections;

class DataLoadCallback implements TaskCallback {

	final HallTigerPopup popup;

	DataLoadCallback(final HallTigerPopup tigerPopup2) {
		popup = tigerPopup2;
	}

	@Override
	public void onAbort(String msg) {
		LanveriaApp.getInstance().showTips(popup.activity.getString(R.string.get_data_failed));
		popup.setLoading(true);
	}

	@Override
	public void onFailed() {
		LanveriaApp.getInstance().showTips(popup.activity.getString(R.string.get_data_failed));
		popup.setLoading(true);
	}

	@Override
	public void onJsonError(String msg) {
		LanveriaApp.getInstance().showTips(popup.activity.getString(R.string.get_data_failed));
		popup.setLoading(true);
	}

	@Override
	public void onNetWorkError(String msg) {
		LanveriaApp.getInstance().showTips(popup.activity.getString(R.string.get_data_failed));
		popup.setLoading(true);
	}

	@Override
	public void onSucceed() {
		popup.dataLoaded = true;
		popup.setLoading(true);
		// The saved icon is applied only when parseLuckyIcon returns a non-negative index.
		// lastBetIndex is set too, so RestoreWheelCallback can roll back to it.
		String lastModelGroup = popup.machineModel
				.getLuckyIcon();
		if (lastModelGroup != null) {
			int m4idx = popup.machineModel
					.parseLuckyIcon(lastModelGroup);
			if (m4idx >= 0) {
				popup.selectTigerWheel.setCurrentItem(m4idx);
				popup.lastBetIndex = m4idx;
			}
		}
		popup.betAmountsMap = popup.machineModel
				.getBets();
		popup.winningMap = popup.machineModel
				.getLimits();
		// Map keys are bet amounts as strings; they are parsed and sorted ascending. When the map
		// is null, the list keeps its earlier value.
		if (popup.betAmountsMap != null) {
			popup.betAmountList = new ArrayList<Integer>();
			for (String key : popup.betAmountsMap.keySet())
				popup.betAmountList.add(Integer
						.valueOf(NumberUtil.getInt(key)));
			Collections.sort(popup.betAmountList);
		}
		int initBetAmount;
		// Starting bet precedence: free mode keeps the current bet, hall entry uses the shared
		// hallBetAmount, and otherwise the coin balance picks a list index.
		if (popup.freeMode) {
			initBetAmount = popup.betAmount;
		} else if (popup.fromHall) {
			initBetAmount = MessageManager.getInstance().hallBetAmount;
		} else if (popup.betAmountList != null) {
			long coins = MessageManager.getInstance().getMmoney();
			// Example with list [100, 500, 2000]: 800000 coins pick 100, 3000000 pick 500, and
			// 6000000 pick 2000. With a single entry and 3000000 coins, no branch matches and the
			// bet is 0.
			if (coins < 1000000L && popup.betAmountList.size() >= 1) {
				initBetAmount = popup.betAmountList.get(0);
			} else if (coins < 5000000L && popup.betAmountList.size() >= 2) {
				initBetAmount = popup.betAmountList.get(1);
			} else if (popup.betAmountList.size() >= 3) {
				initBetAmount = popup.betAmountList.get(2);
			} else {
				initBetAmount = 0;
			}
		} else {
			initBetAmount = 0;
		}

		popup.setBetAmount(initBetAmount);

		// From the hall the popup spins on its own: autoPlay is set, the check mark is shown and a
		// spin is posted.
		if (popup.fromHall) {
			popup.autoPlay = true;
			popup.checkMarkView.setVisibility(View.VISIBLE);

			popup.postSpin();
		}

	}

	@Override
	public void onUserDefineError(int code, String msg) {
		LanveriaApp.getInstance().showTips(popup.activity.getString(R.string.get_data_failed));
		popup.setLoading(true);
	}
}
