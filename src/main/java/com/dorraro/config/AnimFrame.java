/*
 * Holds one animation frame's bitmap and delay, chained to a following frame through next.
 */
package com.dorraro.config;

import android.graphics.Bitmap;

public class AnimFrame {
	public Bitmap bitmap;// 片帧的图
	public int delay;// 持续的帧率
	public AnimFrame next = null;

	public AnimFrame(Bitmap bitmap, int delay) {
		this.bitmap = bitmap;
		this.delay = delay;
	}
}
