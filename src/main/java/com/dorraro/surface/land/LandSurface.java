/*
 * Holds the table's drawing layers and connects them to the activity's surface view, whose
 * renderer draws them each frame. init() builds the layers and sets ready. Until then, and again
 * after updateState() clears it, the renderer draws nothing. clearAll() hides the table and resets
 * the seat, room and match singletons. prepareCapture() points the renderer's canvas at a new
 * bitmap so that a frame can be shared.
 */
package com.dorraro.surface.land;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.CanvasSurfaceView;
import com.dorraro.RoomActivity;
import com.dorraro.message.MatchManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.dorraro.surface.RoomLayer;
import com.dorraro.surface.RoomRenderer;

/**
 * 管理界面的绘制
 */
public class LandSurface extends RoomLayer {
	/** Set while the cards of a new hand are being dealt. */
	public static boolean dealing;
	/**	 记录图片*/
	Bitmap screenshot = null;
	public CanvasSurfaceView surfaceView;
	private LandSurfaceRenderer drawCallback;
	LandTableDrawer chipLayer;

	LandOverlayPainter backgroundLayer;

	RoomRenderer overlay;

	/**	绘制底池的数据*/
	PoolPanel poolPanel;
	SeatRenderer handLayer;

	RoomActivity activity;

	/**	记录是否初始化完成*/
	boolean ready;

	/**
	 * Registers the renderer at once, but ready stays false, so frames return early until init()
	 * runs.
	 */
	public LandSurface(RoomActivity activity) {
		this.activity = activity;
		surfaceView = (CanvasSurfaceView) activity
				.findViewById(R.id.roomsurfaceview);
		drawCallback = new LandSurfaceRenderer(this);
		surfaceView.setRenderer(drawCallback);
		ready = false;
	}

	public LandSurface() {
	}

	@Override
	public void updateState() {
		// Starts and then stops rendering. Clearing ready afterwards keeps any later frame from
		// touching the layers.
		surfaceView.startRendering();
		surfaceView.stopRendering();
		ready = false;
		// handLayer is only created by init(), so it is null if init() never ran.
		if (handLayer != null) {
			handLayer.release();
		}
	}

	/**
	 * 清理桌面的底牌、桌面状态和玩家状态
	 */
	@Override
	public void clearAll() {
		// With the flag false, the renderer takes its clearing branch instead of drawing the
		// layers.
		setFlag(false);

		SeatManager.getInstance().clearAll();
		RoomState.getInstance().clearAll();
		MatchManager.getInstance().clearAll();
	}

	@Override
	public void init() {
		poolPanel = new PoolPanel();
		backgroundLayer = new LandOverlayPainter();
		handLayer = new SeatRenderer();
		handLayer.init();
		chipLayer = new LandTableDrawer(activity);
		overlay = new RoomRenderer();

		// ready is set last because the renderer dereferences every layer field once it sees ready
		// true.
		RoomState.getInstance().init();
		ready = true;//记录是否初始化完成
	}

	/**
	 * 初始化位图，用于实现分享功能
	 */
	public void prepareCapture(Canvas canvas) {
		// The bitmap matches the view's current size. Everything drawn on this canvas afterwards,
		// in the same frame, lands in screenshot.
		screenshot = Bitmap.createBitmap(surfaceView.getWidth(), surfaceView
				.getHeight(), Bitmap.Config.ARGB_4444);
		canvas.setBitmap(screenshot);
	}
}
