/*
 * Delayed step of the repeating play loop: it starts one round with the popup's bet and hands the
 * outcome to BackgrounderSpinCallback.
 */
package com.solratro;

import com.lanveria.common.AppMessage;
import com.dorraro.surface.ActionPanel;

class BackgrounderRefreshTask extends AppMessage {
	final RoomTipPopUp popup;

	BackgrounderRefreshTask(RoomTipPopUp parent, int id, Object param) {
		super(id, param);
		popup = parent;
	}

	public void onMsg(int id, Object param) {
		// Stamped before the checks, so scheduleRefresh measures its eight-second wait from this
		// delivery.
		popup.lastRefreshTime = System.currentTimeMillis();
        if(TigerPopup.betConfirmed && !popup.dismissed) {
        	ActionPanel.showFloatingHint(popup.roomActivity, "-$"+popup.betAmount);
            popup.machineData.play(new BackgrounderSpinCallback(popup), popup.betAmount);
        }
	}
}
