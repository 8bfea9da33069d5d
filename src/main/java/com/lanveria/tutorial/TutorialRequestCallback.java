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
		// Every failure path restores step 8 to the unfilled reward template and marks the request
		// done.
		TutorialData.getInstance().getStepTexts().set(8, tutorialView.rewardTemplate);
		TutorialData.getInstance().showCurrentStep();
		tutorialView.requestFinished = true;
	}

	@Override
	public void onFailed() {
		TutorialData.getInstance().getStepTexts().set(8, tutorialView.rewardTemplate);
		TutorialData.getInstance().showCurrentStep();
		tutorialView.requestFinished = true;
	}

	@Override
	public void onJsonError(String error) {
		TutorialData.getInstance().getStepTexts().set(8, tutorialView.rewardTemplate);
		TutorialData.getInstance().showCurrentStep();
		tutorialView.requestFinished = true;
	}

	@Override
	public void onNetWorkError(String error) {
		TutorialData.getInstance().getStepTexts().set(8, tutorialView.rewardTemplate);
		TutorialData.getInstance().showCurrentStep();
		tutorialView.requestFinished = true;
	}

	@Override
	public void onSucceed() {
		
		// Result code -3 forces a reward of "0" and leaves the money unchanged.
		if(tutorialView.resultCode == -3){
			tutorialView.rewardAmount = "0";
		}
		else{
            // The null check must come first, since the later checks dereference rewardAmount.
            if(tutorialView.rewardAmount == null || NumberUtil.getLong(tutorialView.rewardAmount)==0 || tutorialView.rewardAmount.equals("")){
                tutorialView.rewardAmount = "0";
            }
            else{
                MessageManager.getInstance().setMoney(NumberUtil.getLong(tutorialView.totalMoney));
            }
		}
		
		if(tutorialView.rewardTemplate != null){
			// replaceAll returns a new string, so this line has no effect; only the result set on
			// the next line is used.
			tutorialView.rewardTemplate.replaceAll("0", new StringBuilder().append(tutorialView.rewardAmount).toString());
			// Every "0" in the template is replaced, so a reward of 500 turns "0 coins" into "500
			// coins", but any other zero in the text is changed too.
			TutorialData.getInstance().getStepTexts().set(8, tutorialView.rewardTemplate.replaceAll("0", new StringBuilder().append(tutorialView.rewardAmount).toString()));
		}
		
		TutorialData.getInstance().showCurrentStep();
		
		// requestFinished is set only after the step text has been updated and shown.
		tutorialView.requestFinished = true;

	}
	
	@Override
	public void onUserDefineError(int error_no, String error) {
		TutorialData.getInstance().getStepTexts().set(8, tutorialView.rewardTemplate);
		TutorialData.getInstance().showCurrentStep();
		tutorialView.requestFinished = true;
	}
}
