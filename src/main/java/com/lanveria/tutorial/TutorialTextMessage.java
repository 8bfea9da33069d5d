/*
 * Shows the message payload as text on the TutorialView's shared toast. The payload must be a
 * String, because onMsg casts it.
 */
package com.lanveria.tutorial;

import com.lanveria.common.AppMessage;

class TutorialTextMessage extends AppMessage {
	
	final TutorialView tutorialView;
	
	TutorialTextMessage(TutorialView tutorialView, int msgFlag, Object extra){
		super(msgFlag, extra);
		this.tutorialView = tutorialView;
	}
	
	@Override
	public void onMsg(int signal, Object msg){
		tutorialView.toast.setText((String)msg);
		tutorialView.toast.show();
	}
}
