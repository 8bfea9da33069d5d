/*
 * Timer tick of a frame cycle started by SlotAnimator.cycleFrames. Each run posts a frame message
 * and advances the animator's shared counters. Once the budget goes negative, it posts the finish
 * message and stops its own timer. The timer thread never touches the view; it only posts messages
 * whose onMsg does.
 */
package com.lanveria.entity.tigermachine;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

class FrameTask extends TimerTask {
	final SlotAnimator animator;
	
	private final OnFinishListener listener;
	private final int[] frames;
	private final View view;
	private final int frameCount;
	private final Timer timer;
	
	FrameTask(SlotAnimator animator, Timer timer, View view, int[] frames, int frameCount, OnFinishListener listener) {
		super();
		this.animator = animator;
		this.timer = timer;
		this.view = view;
		this.frames = frames;
		this.frameCount = frameCount;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		new FrameMessage(this, 1503, null, view, frames,
				frameCount).post();
		
		animator.frameIndex = animator.frameIndex + 1;
		animator.remainingFrames = animator.remainingFrames - 1;
		// The check comes after the decrement, so a budget of 5 yields six frame posts before the
		// finish, since the sixth run takes it to -1.
		if (animator.remainingFrames < 0) {
			new FinishMessage(this, 1501, null, view, frames,
					listener).post();
			
			if (timer != null) {
				timer.cancel();
			}
		}
	}
}
