/*
 * Thread that drives the door-opening animation of an OpenDoorImageView by sending frame steps to
 * its handler and finishing with an end message.
 */
package com.lanveria.entity.hall;

/**
 * 开门动画线程
 * 
 */
class OpenDoorAnimThread extends Thread {
	final OpenDoorImageView view;
	private int frameCount = 90;

	OpenDoorAnimThread(OpenDoorImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// Runs half of frameCount, rounded up: 90 gives 45 steps 30 ms apart, about 1.35 s. An
		// interrupt is only logged and the steps continue.
		int num = (int) Math.ceil(frameCount * 1.0 / 2);
		int index = num;
		while (index-- > 0) {
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// 1: 推进一帧开门动画
			view.mHandler.sendEmptyMessage(1);
			view.postInvalidate();
		}
		// 2: 开门动画结束
		view.mHandler.sendEmptyMessage(2);
	}
}
