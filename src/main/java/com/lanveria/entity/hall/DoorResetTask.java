/*
 * Runnable posted two seconds after the left hole is released; it locks the door guide against
 * further touches, clears both hole backgrounds, starts the door opening animation and blanks the
 * title, tips and win texts.
 */
package com.lanveria.entity.hall;

import android.widget.ImageView;
import android.widget.TextView;

class DoorResetTask implements Runnable {
	final DoorTouchListener touchListener;
	private final ImageView leftImage;
	private final ImageView rightImage;
	private final OpenDoorImageView doorView;
	private final TextView titleText;
	private final TextView tipsText;
	private final TextView winText;
	
	DoorResetTask(DoorTouchListener touchListener, ImageView leftImage,
			ImageView rightImage, OpenDoorImageView doorView,
			TextView titleText, TextView tipsText, TextView winText) {
		this.touchListener = touchListener;
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		this.doorView = doorView;
		this.titleText = titleText;
		this.tipsText = tipsText;
		this.winText = winText;
	}

	@Override
	public void run() {
		// Set first, so any touch that arrives during the opening animation returns early in
		// DoorTouchListener.onTouch.
		touchListener.answered = true;
		leftImage.setBackgroundDrawable(null);
		rightImage.setBackgroundDrawable(null);
		doorView.startOpenAnimation();
		
		titleText.setText("");
		tipsText.setText("");
		winText.setText("");
	}
}
