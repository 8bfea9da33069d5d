/*
 * Ends the win animation by hiding the arc, dollar and text views together;
 * SlotAnimator.playWinAnimation posts it delayed by the animation's duration.
 */
package com.lanveria.entity.tigermachine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.common.AppMessage;

class HideViewsMessage extends AppMessage {
	private final ImageView dollarView;
	private final TextView textView;
	final SlotAnimator anim;
	private final ImageView arcView;

	HideViewsMessage(SlotAnimator anim, int requestId, Object params, ImageView arcView, ImageView dollarView, TextView textView) {
		super(requestId, params);
		this.anim = anim;
		this.arcView = arcView;
		this.dollarView = dollarView;
		this.textView = textView;
	}

	@Override
	public void onMsg(int requestId, Object params) {
		// GONE rather than INVISIBLE also frees the space these views take in the layout.
		arcView.setVisibility(View.GONE);
		dollarView.setVisibility(View.GONE);
		textView.setVisibility(View.GONE);
	}
}
