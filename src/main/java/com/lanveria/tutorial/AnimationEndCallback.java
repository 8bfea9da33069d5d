/*
 * Queues into the shared TutorialData a final CardDealAnimation with no finish listener, so the
 * chain started by StepFinishCallback ends after this second animation.
 */
package com.lanveria.tutorial;

import com.lanveria.tutorial.animation.CardDealAnimation;
import com.lanveria.tutorial.animation.FinishListener;
import com.lanveria.tutorial.entity.TutorialData;

class AnimationEndCallback implements FinishListener {
	
	final StepFinishCallback stepCallback;
	
	AnimationEndCallback(StepFinishCallback stepCallback){
		this.stepCallback = stepCallback;
	}
	
	@Override
	public void finish(){
		CardDealAnimation animation = new CardDealAnimation(270, 2, null);
		TutorialData.getInstance().addAnimation(animation);
	}
}
