/*
 * A SurfaceView that forwards its surface and lifecycle events to a CanvasRenderThread, which
 * draws using the supplied Renderer. setRenderer must be called before the surface is created or
 * any lifecycle method runs, because every callback delegates to renderThread. The holder uses a
 * translucent format so content beneath can show through.
 */
package com.lanveria.common;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 此类实现SurfaceHolder 的监听.<br/>
 * 
 */

public class CanvasSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {
	private SurfaceHolder holder;   //surface持有者
	private CanvasRenderThread renderThread;   // 需要绘制的线程

	boolean running = true;
	long lastDrawTime = 0;

	int frameCount = 0;
	int fpsCount = 0;
	int fpsValue = 0;
	long lastFpsTime = 0;

	/**
	 * 刷频
	 */
	public static int frameDelay = 1000 / 30;  // 30 fps 帧

	public CanvasSurfaceView(Context context) {
		super(context);
		init();
	}

	public CanvasSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * init() - 初始化SurfaceView.
	 */

	private void init() {
		// Registering this view as the callback routes surfaceCreated, surfaceChanged and
		// surfaceDestroyed into the render thread.
		holder = getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
		holder.setFormat(PixelFormat.TRANSLUCENT);
	}

	/**
	 * 设置渲染器<br/>
	 * 
	 * @param renderer
	 */
	public void setRenderer(Renderer renderer) {
		// Each call creates and starts a new thread; any previous render thread is not stopped
		// here.
		renderThread = new CanvasRenderThread(this, holder, renderer);
		renderThread.start();
	}

	/**
	 * 将Runnable 交给渲染线程执行。
	 * 
	 * @param runnable
	 */
	public void queueEvent(Runnable runnable) {
		// The runnable is handed to the render thread rather than run on the calling thread.
		renderThread.setPendingTask(runnable);
	}

	public SurfaceHolder getSurfaceHolder() {
		return holder;
	}

	/**
	 * 从窗口移除时结束渲染线程
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Detaching stops the render thread through requestExitAndWait, the same call
		// stopRendering uses.
		renderThread.requestExitAndWait();
	}

	/**
	 * When the activity is paused.
	 */
	public void onPause() {
		renderThread.onPause();
	}

	public void onResume() {
		renderThread.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		renderThread.onWindowFocusChanged(hasWindowFocus);
	}

	public void startRendering() {
		// Only clears the pending task; it does not create a new thread after stopRendering.
		renderThread.clearPendingTask();
	}

	public void stopRendering() {
		renderThread.requestExitAndWait();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// New surface dimensions go to the render thread on every size or format change.
		renderThread.setSize(w, h);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		renderThread.onSurfaceCreated();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Surface will be destroyed when we return
		renderThread.onSurfaceDestroyed();
	}
}
