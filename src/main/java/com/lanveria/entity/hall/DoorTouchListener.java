/*
 * Handles touches on the two door guide holes. Pressing shows a red still image, releasing shows a
 * hint toast and restarts the hole's frame animation, and cancelling just restarts the animation.
 * Releasing the left hole is the correct answer and schedules a DoorResetTask on the activity
 * handler after 2000 ms; that task sets answered, after which every touch is consumed and ignored.
 * Each event returns true, so the view keeps receiving the rest of the gesture.
 */
package com.lanveria.entity.hall;

import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;

class DoorTouchListener implements View.OnTouchListener {
	final GuideGalleryAdapter adapter;
	boolean answered;
	private final ImageView leftImage;
	private final ImageView rightImage;
	private final OpenDoorImageView doorView;
	private final TextView titleText;
	private final TextView tipsText;
	private final TextView winText;
	
	DoorTouchListener(GuideGalleryAdapter adapter, ImageView leftImage,
			ImageView rightImage, OpenDoorImageView doorView,
			TextView titleText, TextView tipsText, TextView winText) {
		this.adapter = adapter;
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		this.doorView = doorView;
		this.titleText = titleText;
		this.tipsText = tipsText;
		this.winText = winText;
	}

	public boolean onTouch(View view, MotionEvent event) {
		// Once answered, events are swallowed without touching the drawables.
		if (answered) {
			return true;
		}
		
		int resId = 0;
		ImageView hole = (ImageView) view;
		switch (event.getAction()) {
		// The running frame animation is stopped before its background is replaced by the pressed
		// image.
		case MotionEvent.ACTION_DOWN:
			if (hole == leftImage) {
				resId = R.drawable.home_index_left_red;
			} else {
				resId = R.drawable.home_index_right_red;
			}
			AnimationDrawable animation = (AnimationDrawable) hole.getBackground();
			animation.stop();
			hole.setBackgroundResource(resId);
			break;
		// The left hole gets the home_index_right text and the right hole gets home_index_wrong;
		// both are written into the toast's TextView, which the adapter created.
		case MotionEvent.ACTION_UP:
			TextView hintText = (TextView) adapter.hintToast.getView();
			if (hole == leftImage) {
				hintText.setText(adapter.context.getString(R.string.home_index_right));
				resId = R.anim.anim_list_left;
			} else {
				hintText.setText(adapter.context.getString(R.string.home_index_wrong));
				resId = R.anim.anim_list_right;
			}
			hole.setBackgroundResource(resId);
			AnimationDrawable animationDrawable = (AnimationDrawable) hole.getBackground();
			animationDrawable.start();
			adapter.hintToast.show();
			
			// Only the left hole leads to the door opening, so a wrong answer can be tried again.
			if (hole == leftImage) {
				Runnable r = new DoorResetTask(this, leftImage, rightImage, doorView, titleText, tipsText, winText);
				adapter.hallActivity.mHandler.postDelayed(r, 2000);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			hole.setBackgroundResource(hole == leftImage ? R.anim.anim_list_left : R.anim.anim_list_right);
			((AnimationDrawable) hole.getBackground()).start();
			break;
		default:
			break;
		}
		
		return true;
	}
}
