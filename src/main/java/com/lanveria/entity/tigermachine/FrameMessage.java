/*
 * Shows one frame of a cycle on the view, picked from the animator's shared frame counter as it
 * stands when the message is handled.
 */
package com.lanveria.entity.tigermachine;

import android.view.View;

import com.lanveria.common.AppMessage;

class FrameMessage extends AppMessage {
	private final View view;
	private final int[] frames;
	private final int frameCount;
	final FrameTask task;
	
	FrameMessage(FrameTask task, int requestId, Object params, View view, int[] frames,
			int frameCount) {
		super(requestId, params);
		this.task = task;
		this.view = view;
		this.frames = frames;
		this.frameCount = frameCount;
	}
	
	@Override
	public void onMsg(int requestId, Object params) {
		// The modulo wraps a counter that keeps growing: with 3 frames, counter 7 picks frames[1].
		int index = task.animator.frameIndex % frameCount;
			view.setBackgroundResource(frames[index]);
	}
}
