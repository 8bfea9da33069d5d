/*
 * Draws one seat's speech bubble bitmap with a line of text above the point x, y. If the text fits
 * the slot width, it is drawn in place; if not, it scrolls along a horizontal path. The
 * constructor works out all the geometry once, from the measured text width, the slot width
 * LandConfig.landPosDC and x, y. Each render call draws a frame and moves a time-based offset. It
 * sets finished once that offset reaches -textWidth or the seat has no player.
 */
package com.dorraro.animation.land;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.ScreenMetrics;
import com.dorraro.animation.RoomAnimation;
import com.dorraro.config.land.LandConfig;
import com.dorraro.message.SeatManager;

public class LandRoomAnimation extends RoomAnimation {
	private String tips;
	/** 背景宽度 */
	private int bubbleWidth = LandConfig.landPosDC;
	private int bubbleHeight = 0;
	private int bubbleLeft;
	/** 一段滚动的文字要滚动的距离 */
	private float scrollDistance;
	private int baseY;
	private int textWidth;
	private int textSize;
	private long frameTime;
	private long previousFrameTime;
	/**
	 * Milliseconds taken to move the offset by scrollDistance, so the speed is scrollDistance per
	 * 6000 ms.
	 */
	private final long duration = 6000L;
	private Path path;
	private float scrollOffset;
	public int seatIndex;
	private boolean textFits;
	private int textX;
	private int imageId;
	private final int padding = NumberUtil.scaleWidth(20);

	/**
	 * @param seatIndex
	 *            座位号
	 * @param imageId
	 *            背景
	 * @param tips
	 *            文字
	 */
	public LandRoomAnimation(int seatIndex, int imageId, String tips, int x, int y) {
		this.imageId = imageId;
		this.tips = tips;
		this.seatIndex = seatIndex;
		Paint paint = new Paint();
		/** 字的高度 */
		int currScreenDC = ScreenMetrics.getScreenWidth();
		this.textSize = currScreenDC / 24;
		paint.setTextSize(textSize);
		// 字的宽度
		textWidth = (int) paint.measureText(tips) + 1;
		// Text narrower than the slot minus padding gets a bubble of text width plus padding, at
		// least scaleWidth(140), centred in the slot; e.g. slot 300 and text 180 give bubble 200
		// at x + 50.
		if (textWidth < LandConfig.landPosDC - padding) {
			bubbleWidth = textWidth + padding;
			this.scrollDistance = textWidth + padding;// 水平方向
			this.textFits = true;
			if (bubbleWidth < NumberUtil.scaleWidth(140))
				bubbleWidth = NumberUtil.scaleWidth(140);
			bubbleLeft = (LandConfig.landPosDC - bubbleWidth) / 2 + x;
			textX = bubbleLeft + padding / 2;
		} else {
			// Text too wide keeps the full slot-wide bubble at x, and it scrolls along a path slot
			// minus padding long.
			this.scrollDistance = LandConfig.landPosDC;// 水平方向
			this.textFits = false;
			bubbleLeft = x;
			textX = bubbleLeft + padding / 2;
		}
		// 基准行位置
		this.textSize = currScreenDC / 24;
		int offset = NumberUtil.scaleHeight(28);
		bubbleHeight = textSize + offset;// dialog实际高度
		// The text baseline sits about textSize above y, and render draws the bubble a further
		// textSize + scaleHeight(10) above that baseline.
		baseY = padding / 5 + y - textSize;
		path = new Path();
		path.moveTo(textX, baseY);
		path.lineTo(textX + scrollDistance - padding, baseY);
		// For FB_AR, render passes -scrollOffset, so starting at textWidth puts the text one text
		// width before the path start and moves it forward; otherwise it starts at the path start
		// and moves back.
		switch (LanveriaApp.getLoginMethod()) {
		case FB_AR:
			scrollOffset = textWidth;
			break;
		default:
			scrollOffset = 0;
			break;
		}
		this.previousFrameTime = 0;
		// Stamping the construction time makes the first frame's delta the time since
		// construction.
		this.frameTime = System.currentTimeMillis();
	}

	@Override
	public void release() {
	}

	@Override
	public void render(Canvas canvas) {
		//座位无人，停止播放表情动画
		if(SeatManager.getInstance().getPlayer(seatIndex)== null){
			finished = true;
			path = null;
			return;
		}

		previousFrameTime = frameTime;
		frameTime = System.currentTimeMillis();
		Paint paint = DrawUtils.getPaint();
		paint.setAntiAlias(false);
		paint.setColor(Color.BLACK);
		int currScreenDC = ScreenMetrics.getScreenWidth();
		paint.setTextSize(currScreenDC / 24);
		paint.setTypeface(Typeface.SERIF);
		Bitmap dialog = BitmapLoader.getInstance().getSizedResourceBitmap(
				imageId, bubbleWidth, bubbleHeight);
		if (dialog != null) {
			canvas.drawBitmap(dialog, bubbleLeft, baseY - textSize
					- NumberUtil.scaleHeight(10), null);
		}
		if (textFits) {
			canvas.drawText(tips, textX, baseY, paint);
		} else {
			switch (LanveriaApp.getLoginMethod()) {
			case FB_AR:
				canvas.drawTextOnPath(tips, path, -scrollOffset, 0, paint);
				break;
			default:
				canvas.drawTextOnPath(tips, path, scrollOffset, 0, paint);
				break;
			}
		}
		// The offset also shrinks while the text is static, so static text ends too; e.g.
		// textWidth 200 and padding 20 end after 200 / 220 * 6000 ≈ 5455 ms.
		float distance = scrollDistance * (frameTime - previousFrameTime)
				/ duration;
		scrollOffset -= distance;
		if (scrollOffset <= -textWidth) {
			finished = true;
			path = null;
		}
	}
}
