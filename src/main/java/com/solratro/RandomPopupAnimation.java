/*
 * Picks one of five popup animation styles at random, each with equal chance.
 */
package com.solratro;

import com.lanveria.androidmarkettaiyuroyal.R;

import java.util.Random;

public class RandomPopupAnimation {

	public int getRandomAnimationStyle() {
		// nextInt(10) gives 0–9 and each style covers two values; for example, 5 selects
		// PopupAnimation_ld.
		int time = new Random().nextInt(10);
		int animation = R.style.PopupAnimation_td;
		if (time < 2) {
			animation = R.style.PopupAnimation_td;
		} else if (time >= 2 && time < 4) {
			animation = R.style.PopupAnimation_tr;
		} else if (time >= 4 && time < 6) {
			animation = R.style.PopupAnimation_ld;
		} else if (time >= 6 && time < 8) {
			animation = R.style.PopupAnimation_lr;
		} else if (time >= 8 && time < 10) {
			animation = R.style.PopupAnimation_bs;
		}
		return animation;
	}

}
