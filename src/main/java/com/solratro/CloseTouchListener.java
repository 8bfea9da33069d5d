/*
 * Touch listener that closes the CardTypePopupWindow it was created with on any touch event.
 */
package com.solratro;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时关闭弹窗
 */
class CloseTouchListener implements View.OnTouchListener {

	final CardTypePopupWindow owner;

	CloseTouchListener(CardTypePopupWindow cardTypePopupWindow) {
		this.owner = cardTypePopupWindow;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.close();
		// Returning true consumes the event, so the touched view gets no further handling for it.
		return true;
	}

}
