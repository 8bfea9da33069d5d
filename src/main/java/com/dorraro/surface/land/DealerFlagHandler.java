/*
 * Builds a dealer-flag bubble when its message fires. It renders the localized dealer-flag string
 * onto a notice background bitmap and queues a bubble animation at the position given at
 * construction. The owner reference is stored but not read here.
 */
package com.dorraro.surface.land;

import android.graphics.Bitmap;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.AppMessage;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.dorraro.animation.BubbleAnimation;
import com.dorraro.message.SeatManager;

class DealerFlagHandler extends AppMessage{
	private final int posX;
	private final int posY;

	final SeatRenderer owner;

	DealerFlagHandler(SeatRenderer owner, int i, Object j, int k, int l) {
		super(i, j);
		this.owner = owner;
		posX = k;
		posY = l;
	}

	@Override
	public void onMsg(int i, Object j) {
		// A new bitmap is requested on every message. Both width and height go through scaleX, so
		// the 110 by 50 unit box keeps its shape as the screen width changes.
		Bitmap bitmap = BitmapLoader.getInstance().getBitmapWithText(true,
				R.drawable.noitcebg, R.string.dealerflag,
				NumberUtil.scaleX(110), NumberUtil.scaleX(50),
				LanveriaApp.getInstance().getString(R.string.dealerflag),
				null);
		BubbleAnimation bubbleAnimation = new BubbleAnimation(posX, posY, bitmap, 0xff, NumberUtil.scaleX(16));
		SeatManager.getInstance().addAnimation(bubbleAnimation);
	}
}
