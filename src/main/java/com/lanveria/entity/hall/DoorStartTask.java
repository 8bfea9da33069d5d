/*
 * Runnable posted 200 ms after the door guide page is inflated; it starts the frame animations on
 * both hole images and only then attaches the touch listener to them.
 */
package com.lanveria.entity.hall;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

class DoorStartTask implements Runnable {
	final GuideGalleryAdapter adapter;
	private final ImageView leftImage;
	private final ImageView rightImage;
	private final View.OnTouchListener touchListener;
	
	DoorStartTask(GuideGalleryAdapter adapter, ImageView leftImage,
			ImageView rightImage, View.OnTouchListener touchListener) {
		this.adapter = adapter;
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		this.touchListener = touchListener;
	}

	/**
	 * The casts rely on the adapter having set each background from R.anim.anim_list_left or
	 * R.anim.anim_list_right before posting this task.
	 */
	public void run() {
		((AnimationDrawable)leftImage.getBackground()).start();
		((AnimationDrawable)rightImage.getBackground()).start();
		leftImage.setOnTouchListener(touchListener);
		rightImage.setOnTouchListener(touchListener);				
	}
}
