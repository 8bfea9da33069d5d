/*
 * Draws one frame of the table for the surface view. Nothing is drawn until the surface is ready.
 * When the surface flag is off, the canvas is cleared. Otherwise the background, hands, chips,
 * pool and overlay layers are painted in that order, each one timed. If sharing is enabled, the
 * frame is first redirected into a capture bitmap. After the layers are drawn, a message is posted
 * that shares that bitmap.
 */
package com.dorraro.surface.land;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.os.SystemClock;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.Renderer;

public class LandSurfaceRenderer implements Renderer {

	/**
	 * 绘制过滤器
	 */
	private PaintFlagsDrawFilter drawFilter;

	final LandSurface surface;

	public LandSurfaceRenderer(LandSurface surface) {
		super();
		this.surface = surface;
		// Clears no paint flags and adds anti-aliasing and bitmap filtering to every draw on the
		// canvas.
		drawFilter = new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}

	@Override
	public void draw(Canvas bitmapCanvas, int status, int fps, long deltaTime) {
		// The filter is applied before the ready check, so it is in place even on frames that draw
		// nothing.
		bitmapCanvas.setDrawFilter(drawFilter);
		if (!surface.ready)
			return;

		if (surface.getFlag()) {
			// 初始化位图，用于实现分享功能
			if (LanveriaApp.getLoginMethod().supportsShare() && LandSurface.getGlobalFlag())
				surface.prepareCapture(bitmapCanvas);

			// Later layers paint over earlier ones, so this order fixes what appears on top.
			long overlayPaintStart = SystemClock.uptimeMillis();
			surface.backgroundLayer.drawOverlay(bitmapCanvas);
			long overlayPaintDelta = SystemClock.uptimeMillis()
					- overlayPaintStart;

			long deltaGif = SystemClock.uptimeMillis();
			surface.handLayer.drawTable(bitmapCanvas);
			long gifPaintDelta = SystemClock.uptimeMillis() - deltaGif;

			long deltaChip = SystemClock.uptimeMillis();
			surface.chipLayer.drawTable(bitmapCanvas);
			long chipPaintDelta = SystemClock.uptimeMillis() - deltaChip;

			// 绘制底池
			long deltaPool = SystemClock.uptimeMillis();
			surface.poolPanel.draw(bitmapCanvas);
			long poolPaintDelta = SystemClock.uptimeMillis() - deltaPool;

			long textPaintStart = SystemClock.uptimeMillis();
			surface.overlay.draw(bitmapCanvas);
			long textPaintDelta = SystemClock.uptimeMillis() - textPaintStart;
			Paint paint = DrawUtils.getPaint();
			paint.setColor(Color.RED);
			paint.setTextSize(20);
			// Test mode prints fps/deltaTime and then the five layer times in milliseconds, for
			// example "60/16  004/002/001/003/000".
			if (LanveriaApp.getInstance().isTestMode()) {
				bitmapCanvas
						.drawText(String.format(
								"%02d/%02d  %03d/%03d/%03d/%03d/%03d", fps,
								deltaTime, overlayPaintDelta, gifPaintDelta,
								chipPaintDelta, poolPaintDelta, textPaintDelta),
								1, 20, paint);
			}
			// 如果已经截屏，则分享
			if (LanveriaApp.getLoginMethod().supportsShare() && LandSurface.getGlobalFlag()
					&& surface.screenshot != null) {
				// Clearing the global flag first stops the next frames from capturing again. The
				// bitmap stays in surface.screenshot until the posted task takes it.
				surface.setGlobalFlag(false);
				new ScreenshotShareTask(this, 478, null).post();
			}
		} else {
			// CLEAR mode writes fully transparent pixels, so the surface is cleared.
			bitmapCanvas.drawColor(0x0000, PorterDuff.Mode.CLEAR);
		}

	}

	@Override
	public void onSizeChanged(int w, int h) {
	}

}
