package com.solratro;

import android.view.KeyEvent;
import android.view.View;

/**
 * Sends the back key on the exit button to the popup's tryClose, acting only on the key-down
 * action (0). It returns false, so the key event stays unconsumed after that.
 */
class QuestionnaireKeyListener implements View.OnKeyListener {
	final DialogWindow popup;
	QuestionnaireKeyListener(DialogWindow paramQuestionnairePopup) {
		popup = paramQuestionnairePopup;
	}

	@Override
	public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
		if ((paramKeyEvent.getAction() == 0)&&paramInt==KeyEvent.KEYCODE_BACK) {
		    popup.tryClose();
		}
		return false;
	}
}
