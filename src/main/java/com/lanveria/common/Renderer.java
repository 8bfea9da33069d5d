/*
 * CanvasRenderThread calls this on size changes and for each frame it draws.
 */
package com.lanveria.common;

import android.graphics.Canvas;

public interface Renderer {
	void onSizeChanged(int w, int h);

	void draw(Canvas canvas, int count,int fps,long state);
}
