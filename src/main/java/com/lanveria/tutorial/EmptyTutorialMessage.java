/*
 * A message that keeps a TutorialView reference but ignores every signal and payload that reaches
 * onMsg.
 */
package com.lanveria.tutorial;

import com.lanveria.common.AppMessage;

class EmptyTutorialMessage extends AppMessage {
	final TutorialView tutorialView;
	
	EmptyTutorialMessage(TutorialView tutorialView, int msgFlag, Object extra){
		super(msgFlag, extra);
		this.tutorialView = tutorialView;
	}
	
	@Override
	public void onMsg(int signal, Object msg){
	}
}
