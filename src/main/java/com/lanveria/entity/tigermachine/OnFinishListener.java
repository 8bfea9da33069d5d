package com.lanveria.entity.tigermachine;

/**
 * Called after a frame cycle ends, with the view back on its first frame.
 */
public interface OnFinishListener {
	public void onFinish();
}
