/*
 * Runs a drawing loop on its own thread for a surface view, feeding a Renderer and pacing frames.
 * UI-side callbacks change flags under this object's lock and notify it. The loop waits while the
 * surface is missing, unfocused, paused or dirty, and returns once exiting is set. Frame and FPS
 * counters are kept on the surface view.
 */
package com.lanveria.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.dorraro.surface.RoomLayer;

class CanvasRenderThread extends Thread {
	private boolean exiting = false;

	private Renderer renderer;

	private SurfaceHolder holder;

	private int width = 0;

	private int height = 0;

	private boolean paused;

	private boolean focused;

	private boolean surfaceCreated;

	private boolean surfaceDirty;

	private Runnable pendingTask;

	final CanvasSurfaceView surfaceView;

	CanvasRenderThread(CanvasSurfaceView surfaceView, SurfaceHolder holder,
			Renderer renderer) {
		super();
		this.surfaceView = surfaceView;
		this.renderer = renderer;
		this.holder = holder;
		setName("CanvasThread");
		surfaceView.frameCount = 0;
	}

	/**
	 * Exiting overrides every other condition, so a waiting loop can wake and return.
	 */
	private boolean shouldWait() {
		return (paused || !focused || !surfaceCreated || surfaceDirty)
				&& !exiting;
	}

	public void setPendingTask(Runnable r) {
		synchronized (this) {
			this.pendingTask = r;
		}
	}

	public void setSize(int width, int height) {
		synchronized (this) {
			this.width = width;
			this.height = height;
			// Marks a size change; run() clears it under the same lock after copying width and
			// height.
			surfaceView.running = true;
		}
	}

	public void onPause() {
		synchronized (this) {
			paused = true;
		}
	}

	public void onResume() {
		synchronized (this) {
			paused = false;
			notify();
		}
	}

	public void onWindowFocusChanged(boolean hasWindowFocus) {
		synchronized (this) {
			focused = hasWindowFocus;
			if (focused) {
				notify();
			}
		}
	}

	public void clearPendingTask() {
		synchronized (this) {
			pendingTask = null;
		}
	}

	public void onSurfaceCreated() {
		synchronized (this) {
			surfaceCreated = true;
			surfaceDirty = false;
			LanveriaApp.getInstance().setSuppressUi(true);
			notify();
		}
	}

	public void onSurfaceDestroyed() {
		synchronized (this) {
			surfaceCreated = false;
			notify();
			LanveriaApp.getInstance().setSuppressUi(false);
		}
	}

	public void requestExitAndWait() {
		synchronized (this) {
			exiting = true;
			notify();
		}
		try {
			join();
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void run() {
		while (!exiting) {
			boolean isRequest = false;
			int w = 0;
			int h = 0;
			synchronized (this) {
				if (pendingTask != null) {
					// Runs on every pass while set, under the lock, until it is cleared or
					// replaced.
					pendingTask.run();
				}
				if (shouldWait()) {
					while (shouldWait()) {
						try {
							wait();
						} catch (InterruptedException e) {
						}
					}
				}
				if (exiting) {
					return;
				}
				isRequest = surfaceView.running;
				w = width;
				h = height;
				surfaceView.running = false;
			}
			if (isRequest) {
				// Called outside the lock with the size captured inside it, so UI callbacks are
				// not held up.
				renderer.onSizeChanged(w, h);
			}
			// Nothing is drawn until setSize has given a positive width and height.
			if (w > 0 && h > 0) {
				long startTime = SystemClock.uptimeMillis();
				surfaceView.frameCount++;
				surfaceView.fpsCount++;
				// 帧率计算，每秒一次
				if (startTime - surfaceView.lastDrawTime > 1000) {
					// fpsValue keeps the frames counted in the last window longer than one second.
					surfaceView.lastDrawTime = startTime;
					surfaceView.fpsValue = surfaceView.fpsCount;
					surfaceView.fpsCount = 0;
				}

				if (LanveriaApp.getInstance().isMonitorEnabled()
						&& RoomLayer.getGlobalFlag()) {
					// This canvas has no backing surface, so the frame is not posted to the
					// holder.
					Canvas canvas = new Canvas();
					canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					renderer.draw(canvas, surfaceView.frameCount,
							surfaceView.fpsValue, surfaceView.lastFpsTime);
				} else {
					// Holding the lock while drawing makes lifecycle calls wait until the frame is
					// posted.
					synchronized (this) {
						Canvas canvas = holder.lockCanvas();
						// A null canvas, for example while the surface is unavailable, skips this
						// frame.
						if (canvas != null) {
							canvas.drawColor(Color.TRANSPARENT,
									PorterDuff.Mode.CLEAR);
							renderer.draw(canvas, surfaceView.frameCount,
									surfaceView.fpsValue, surfaceView.lastFpsTime);
							try {
								holder.unlockCanvasAndPost(canvas);
							} catch (Exception e) {
								
							}
						}
					}
				}

				long costTime = SystemClock.uptimeMillis() - startTime;
				if (costTime < CanvasSurfaceView.frameDelay) {
					// If frameDelay were 40 and a frame took 15 ms, lastFpsTime becomes 25 and the
					// thread sleeps 25 ms; slower frames skip the sleep.
					surfaceView.lastFpsTime = CanvasSurfaceView.frameDelay - costTime;
					SystemClock.sleep(surfaceView.lastFpsTime);
				}
			}
		}
	}


}
