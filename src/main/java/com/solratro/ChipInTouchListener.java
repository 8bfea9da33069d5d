/*
 * Routes touches on the chip-in popup by MotionEvent action. On down (0), coordinates shifted by
 * landGapXH and landGapXI are tested first: the auto-add-chip area sends a chip-in of currentBet
 * and closes, and a button hit reported by LandTouchHandler also closes. Raw touches inside the
 * slider column start a drag, and touches anywhere else close. Move (2) drags while dragging is
 * set, up (1) and cancel (3) clear it, and every event is consumed.
 */
package com.solratro;

import android.view.MotionEvent;
import android.view.View;

import com.lanveria.common.AppLog;
import com.lanveria.message.MessageManager;
import com.dorraro.config.land.LandConfig;
import com.dorraro.manager.land.LandTouchHandler;
import com.dorraro.message.RoomState;

class ChipInTouchListener
implements View.OnTouchListener {
	final ChipInPopup popup;

ChipInTouchListener(ChipInPopup target) {
	this.popup = target;
}

@Override
public boolean onTouch(View v, MotionEvent event) {
	float xf = event.getX();
	float yf = event.getY();

	int x = (int)xf + LandConfig.landGapXH;
	int y = (int)yf + LandConfig.landGapXI;

	AppLog.logInfoArgs(this, "coord", Float.valueOf(xf), Float.valueOf(yf), Integer.valueOf(x), 
			Integer.valueOf(y));
	switch (event.getAction()) {
	case 0:
		if (LandTouchHandler.isAutoAddChipArea(x, y)) {
			// The popup still closes when there is no socket client, but nothing is sent.
			if (popup.getActivity().getSocketClient() != null) {
				popup.getActivity().getSocketClient()
						.sendChipIn(4, popup.currentBet, MessageManager.getInstance().getMtkey());
				RoomState.getInstance().setButtonState(0);
				RoomState.getInstance().setStateC(1);
			}
			popup.close();
		} else {
			if (LandTouchHandler.onButtonTouch(x, y, popup.getActivity())) {
				popup.close();
			} else if (((xf >= 0f) && (xf < LandConfig.landPosCz)) && ((yf >= 0f) &&
				(yf < LandConfig.landSizeCv))) {
				popup.dragging = true;
				popup.onDrag(event.getX(), event.getY());
			} else if (((xf >= 0f) && (xf < LandConfig.landPosCz)) && (yf >= 0f)) {
				popup.dragging = true;
			} else {
				popup.close();
			}
		}
		break;
	case 2:
		 if (popup.dragging)
		 	popup.onDrag(event.getX(), event.getY());
		 break;
	case 1:
	case 3:
		popup.dragging = false;
		break;
	}

	return true;
}
}
