/*
 * Handles the result of a tutorial request. It writes rule text slot 8 in TutorialData, clears
 * finished animations and sets isChangeStep. Every error callback writes the view's ruleText back
 * unchanged; onSucceed first fills its zeros with the reward value.
 */
package com.lanveria.tutorial;

import com.lanveria.TaskCallback;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.lanveria.tutorial.entity.TutorialData;

class TutorialRequestCallback implements TaskCallback {
	final TutorialView tutorialView;
	
	TutorialRequestCallback(TutorialView tutorialView){
		this.tutorialView = tutorialView;
	}
	
	@Override
	public void onAbort(String error) {
		TutorialData.getInstance().getRuleTexts().set(8, tutorialView.ruleText);
		TutorialData.getInstance().removeFinishedAnimations();
		tutorialView.isChangeStep = true;
	}

	@Override
	public void onFailed() {
		TutorialData.getInstance().getRuleTexts().set(8, tutorialView.ruleText);
		TutorialData.getInstance().removeFinishedAnimations();
		tutorialView.isChangeStep = true;
	}

	@Override
	public void onJsonError(String error) {
		TutorialData.getInstance().getRuleTexts().set(8, tutorialView.ruleText);
		TutorialData.getInstance().removeFinishedAnimations();
		tutorialView.isChangeStep = true;
	}

	@Override
	public void onNetWorkError(String error) {
		TutorialData.getInstance().getRuleTexts().set(8, tutorialView.ruleText);
		TutorialData.getInstance().removeFinishedAnimations();
		tutorialView.isChangeStep = true;
	}

	@Override
	public void onSucceed() {
		
		// A result of -3 forces the value to "0". Otherwise a missing, empty or zero hintTitle
		// also becomes "0", and a nonzero one sets the money total from hintText.
		if(tutorialView.result == -3){
			tutorialView.hintTitle = "0";
		}
		else{
            // null is tested first, so the later equals call is never reached with a null
            // hintTitle.
            if(tutorialView.hintTitle == null || NumberUtil.getLong(tutorialView.hintTitle)==0 || tutorialView.hintTitle.equals("")){
                tutorialView.hintTitle = "0";
            }
            else{
                MessageManager.getInstance().setMoney(NumberUtil.getLong(tutorialView.hintText));
            }
		}
		
		if(tutorialView.ruleText != null){
			tutorialView.ruleText.replaceAll("0", new StringBuilder().append(tutorialView.hintTitle).toString());
			// Each "0" in ruleText is replaced by hintTitle, so "win 0" with hintTitle "500"
			// becomes "win 500"; that result fills slot 8.
			TutorialData.getInstance().getRuleTexts().set(8, tutorialView.ruleText.replaceAll("0", new StringBuilder().append(tutorialView.hintTitle).toString()));
		}
		
		TutorialData.getInstance().removeFinishedAnimations();
		
		tutorialView.isChangeStep = true;

	}
	
	@Override
	public void onUserDefineError(int error_no, String error) {
		TutorialData.getInstance().getRuleTexts().set(8, tutorialView.ruleText);
		TutorialData.getInstance().removeFinishedAnimations();
		tutorialView.isChangeStep = true;
	}
}
