/*
 * Consumes every touch on the view it is attached to; when built with expanded set, a press also
 * hides the guide.
 */
package com.lanveria.entity.hall;

import android.view.MotionEvent;
import android.view.View;

/**
 * 有条件的touch监听
 * 
 */
class ConditionalTouchListener implements View.OnTouchListener {
	final HallActivity activity;
	
	private final boolean expanded;
	
	ConditionalTouchListener(HallActivity hallActivity, boolean exp) {
		activity = hallActivity;
		expanded = exp;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (expanded) {
				activity.hideGuide();
			}
			break;
		}
		
		// Returning true for all actions keeps touches from reaching the views underneath, even
		// when expanded is false.
		return true;
	}
}
