/*
 * Last step of a frame cycle: when handled, it puts the view back on its first frame and then
 * tells the listener that the cycle has ended.
 */
package com.lanveria.entity.tigermachine;

import android.view.View;

import com.lanveria.common.AppMessage;

class FinishMessage extends AppMessage {
	private final View view;
	private final int[] frames;
	private final OnFinishListener listener;
	final FrameTask task;
	
	FinishMessage(FrameTask task, int requestId, Object params, View view, int[] frames, OnFinishListener listener) {
		super(requestId, params);
		this.task = task;
		this.view = view;
		this.frames = frames;
		this.listener = listener;
	}
	
	@Override
	public void onMsg(int requestId, Object params) {
		// This runs before the listener, so listener code sees the reset view; frames must be
		// non-empty and the listener non-null, because neither is checked.
		view.setBackgroundResource(frames[0]);
		listener.onFinish();
	}
}
