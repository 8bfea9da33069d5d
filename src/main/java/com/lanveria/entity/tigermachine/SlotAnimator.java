/*
 * Drives the slot machine's two visual effects from one shared instance. Frame cycling is timed by
 * a Timer whose tasks post view updates as messages. The win celebration is built from three view
 * animations, and a delayed message hides their views. The frame counters are package fields so
 * that FrameTask and FrameMessage can read and change them.
 */
package com.lanveria.entity.tigermachine;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;

public class SlotAnimator {
	/**
	 * Tick period for cycleFrames in milliseconds, since it is passed to Timer.schedule; duration
	 * is divided by it.
	 */
	private final int frameInterval = 200;
	private RotateAnimation wobbleAnimation;
	private ScaleAnimation scaleAnimation;
	private RotateAnimation spinAnimation;
	/**
	 * This is never reset, so a new cycle keeps counting from where the last one stopped; only its
	 * value modulo the frame count matters.
	 */
	int frameIndex;
	/**
	 * Ticks left in the current cycle; each call to cycleFrames overwrites it.
	 */
	int remainingFrames;
	
	private static SlotAnimator instance;
	/**
	 * The single instance is created lazily on the first call.
	 */
	public static SlotAnimator getInstance() {
		if (instance != null) {
			return instance;
		}
		
		instance = new SlotAnimator();
		return instance;
	}
	
	/**
	 * 逐帧播放若干帧
	 * @param view
	 * @param frames
	 * @param duration
	 * @param listener
	 */
	public void cycleFrames(final View view, final int[] frames, final int duration, final OnFinishListener listener) {
		final int frameCount = frames.length;
		// With fewer than two frames nothing is scheduled and the listener is never called.
		if (frameCount < 2) {
			return;
		}
		
		final Timer timer = new Timer();
		// Integer division: a duration of 1000 gives a budget of 5, so six frames are posted, at
		// 10 ms and then every 200 ms, before the finish message.
		remainingFrames = duration / frameInterval;
		timer.schedule(new FrameTask(this, timer, view, frames, frameCount, listener), 10, frameInterval);
	}

	/**
	 * 动画效果
	 * @param arcView
	 * @param dollarView
	 * @param winText
	 * @param duration
	 */
	public void playWinAnimation(final ImageView arcView, ImageView dollarView, TextView winText, int duration) {
		// 圆弧旋转
		if (spinAnimation == null) {
			// The angle grows with the duration at one turn per 2000 ms, so 3000 spins 540
			// degrees. It is built only on the first call, so later durations don't change it.
			spinAnimation = new RotateAnimation(
		        0, duration * 360 / 2000, 
		        Animation.RELATIVE_TO_SELF, 0.5f, 
		        Animation.RELATIVE_TO_SELF, 0.5f);
			spinAnimation.setDuration(duration);
			spinAnimation.setInterpolator(new LinearInterpolator());
		}
		
		// "$"图标左右摆动
		if (wobbleAnimation == null) {
			wobbleAnimation = new RotateAnimation(
			        0, 25, 
			        Animation.RELATIVE_TO_SELF, 0.5f, 
			        Animation.RELATIVE_TO_SELF, 0.5f);
			wobbleAnimation.setDuration(250);
			// Duration 3000 gives 10 repeats, which is 11 swings of 250 ms, or 2750 ms in all,
			// before the views are hidden.
			wobbleAnimation.setRepeatCount(duration / 250 - 2);
			wobbleAnimation.setRepeatMode(Animation.REVERSE);
		}
		
		// 胜利金额缩放效果
		if (scaleAnimation == null) {
			scaleAnimation = new ScaleAnimation(
				0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
			// Repeat count 2 with reverse mode gives three runs of 600 ms: grow, shrink, grow.
			scaleAnimation.setDuration(600);
			scaleAnimation.setRepeatCount(2);
			scaleAnimation.setRepeatMode(Animation.REVERSE);
		}
		arcView.setVisibility(View.VISIBLE);
		arcView.startAnimation(spinAnimation);
		
		dollarView.setVisibility(View.VISIBLE);
		dollarView.setAnimation(wobbleAnimation);
		
		winText.setVisibility(View.VISIBLE);
		winText.startAnimation(scaleAnimation);
		
		// 计时停止动画
		new HideViewsMessage(this, 3932, null, arcView, dollarView, winText).post(duration);
	}

}
