/*
 * A delayed message that starts the second wave ring, but only if the search button is still held
 * when it fires, so a quick release leaves the ring hidden.
 */
package com.solratro;

import android.view.View;

class FirstWaveTask extends com.lanveria.common.AppMessage {

	final ShopListAdapter popupWindow;

	FirstWaveTask(final ShopListAdapter f, final int arg1, final Object arg2) {
		super(arg1, arg2);
		this.popupWindow = f;
	}

	@Override
	public void onMsg(final int arg1, final Object arg2) {
		if (this.popupWindow.pressing) {
			this.popupWindow.waveImage2.setVisibility(View.VISIBLE);
			this.popupWindow.waveImage2
					.startAnimation(this.popupWindow.waveAnimation2);
		}
	}
}
