/*
 * Draws a single chip bitmap moving in a straight line from one seat to another over 2000 ms of
 * wall-clock time. The constructor resolves both seats through RoomState and reads their
 * coordinates from the portrait board layout or the landscape card layout, then stamps the start
 * time. Each render call interpolates the position from the elapsed time and marks the animation
 * finished once 2000 ms have passed.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BitmapLoader;
import com.dorraro.config.SignalLevelConfig;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.RoomState;

public class ChipFlyAnimation extends RoomAnimation {
	
	private int startX;
	private int endX;
	private int startY;
	private int endY;
	private long startTime;
	private long currentTime;
	boolean finished2 = false;

	public ChipFlyAnimation(int beginSeat, int endSeat) {

		if (LanveriaApp.getInstance().isPortraitMode()) {
			// 竖屏
			startX = PortConfig.getBoardLayout().getSeatX(
					RoomState.getInstance().resolveSeat(beginSeat));
			endX = PortConfig.getBoardLayout().getSeatX(
					RoomState.getInstance().resolveSeat(endSeat));
			startY = PortConfig.getBoardLayout().getSeatY(
					RoomState.getInstance().resolveSeat(beginSeat));
			endY = PortConfig.getBoardLayout().getSeatY(
					RoomState.getInstance().resolveSeat(endSeat));
		}else {
			//横屏
			startX = CardLayout.getStageXPrimary(RoomState.getInstance().resolveSeat(beginSeat));
			endX = CardLayout.getStageXPrimary(RoomState.getInstance().resolveSeat(endSeat));
			startY = CardLayout.getStageXSecondary(RoomState.getInstance().resolveSeat(beginSeat));
			endY = CardLayout.getStageXSecondary(RoomState.getInstance().resolveSeat(endSeat));
		}

		startTime = System.currentTimeMillis();
	}

	@Override
	public void release() {
	}

	@Override
	public void render(Canvas canvas) {
		int dx = endX - startX;
		int dy = endY - startY;
		// The bitmap is fetched on every frame, scaled to the panel size; a null bitmap skips
		// drawing but the timing still runs.
		Bitmap chip = BitmapLoader.getInstance().getScaledBitmap(
				R.drawable.message, SignalLevelConfig.panelWidth,
				SignalLevelConfig.panelHeight);
		currentTime = System.currentTimeMillis();
		long time = currentTime - startTime;
		// A negative elapsed time, caused by the clock moving backwards, draws nothing and never
		// finishes until the clock passes start plus 2000.
		if (time >= 0 && time < 2000) 
		{
			// Because time is a long, dx * time is computed in long arithmetic. For example,
			// startX 100, endX 300 and time 500 give 200*500/2000+100 = 150.
			long tempX = dx * time / 2000 + startX;
			long tempY = dy * time / 2000 + startY;

			if (chip != null) {
				canvas.drawBitmap(chip, tempX, tempY, null);
			}
		}
		if (time>=2000) {
			finished = true;
		}
	}

}
