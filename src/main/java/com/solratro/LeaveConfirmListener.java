/*
 * Handles the leave confirmation: it closes the questionnaire only when the second argument is 0
 * and otherwise leaves it open.
 */
package com.solratro;

import com.lanveria.common.ClickCallback;

class LeaveConfirmListener implements ClickCallback {
	final DialogWindow popup;
	LeaveConfirmListener(DialogWindow paramQuestionnairePopup) {
		popup = paramQuestionnairePopup;
	}

	@Override
	public void onClick(int paramInt1, int paramInt2) {
		if (paramInt2 == 0) {
            popup.close();
		}
	}
}
