/*
 * Flips the shared static BetPopupWindow.autoAddChip flag between 0 and 1 on each click. It keeps
 * the owner's choseAddImage checkbox drawable and the stored "autoaddchip" preference in step with
 * the flag. Only turning the flag on uploads a timed stat record, whose label includes the current
 * room id.
 */
package com.solratro;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.GameConfig;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.Prefs;

class AutoChipToggleListener implements OnClickListener {
	final BetPopupWindow owner;
	
	AutoChipToggleListener(BetPopupWindow owner){
		super();
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		// 当自动加筹码的状态为0时，变为1
		if (BetPopupWindow.autoAddChip == 0) {
			BetPopupWindow.autoAddChip = 1;
			owner.choseAddImage.setImageResource(R.drawable.chose_yes);
			Prefs.putBoolean("autoaddchip", true);
			// The label prefix depends on whether RoomState's getLevelA() is below
			// GameConfig.MAX_RETRY.
			if (com.dorraro.message.RoomState.getInstance().getLevelA() < GameConfig.MAX_RETRY) {
				StatUploader.addTimedRecord(88819, false, "快速场小盲"
						+ com.dorraro.message.RoomState.getInstance().getRoomId()
						+ "勾先自动补币次数=1");
			} else {
				StatUploader.addTimedRecord(88819, false, "普通场小盲"
						+ com.dorraro.message.RoomState.getInstance().getRoomId()
						+ "勾先自动补币次数=1");
			}

		} else {
			// Any nonzero value counts as on, so the else branch resets the flag to 0.
			BetPopupWindow.autoAddChip = 0;
			Prefs.putBoolean("autoaddchip", false);
			owner.choseAddImage.setImageResource(R.drawable.chose_no);
		}
	}
}
