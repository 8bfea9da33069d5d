/*
 * Decides what follows a finished spin. In normal mode it re-enables the lever and updates the
 * most-win value. It then spins again in auto play, or else unlocks the select wheel. In free mode
 * it posts the reward message with a 1000 delay.
 */
package com.solratro;

import com.lanveria.entity.tigermachine.OnFinishListener;

class SpinFinishListener implements OnFinishListener {

	final HallTigerPopup owner;

	SpinFinishListener(final HallTigerPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		if (!this.owner.freeMode) {
			this.owner.lagan.setLeverEnabled(true);
			this.owner.updateMostWin(this.owner.betAmount);
			if (this.owner.autoPlay)
				this.owner.postSpin();
			else {
				this.owner.selectTigerWheel.setEnabled(true);
			}
		} else {
			new RewardMessageHandler(this, 91549, null).post(1000);
		}
	}
}
