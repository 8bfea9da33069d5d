package com.lanveria.tutorial;

import com.lanveria.tutorial.animation.CardDealAnimation;
import com.lanveria.tutorial.animation.FinishListener;
import com.lanveria.tutorial.entity.TutorialData;

class StepFinishCallback implements FinishListener {
	
	final TutorialView tutorialView;
	
	StepFinishCallback(TutorialView tutorialView){
		this.tutorialView = tutorialView;
	}
	
	@Override
	public void finish(){
		// Chains a second deal animation when the first one ends.
		CardDealAnimation animation = new CardDealAnimation(778, 1, new AnimationEndCallback(this));
		TutorialData.getInstance().addAnimation(animation);
	}
}
