/*
 * Draws one seat's speech bubble bitmap centred on x with its bottom at y, plus a line of text. If
 * the text fits the maximum width, it shows static and ends after six seconds. If not, it scrolls
 * along a path inside the bubble and ends when the scroll offset reaches -textWidth. The
 * constructor fixes the size, screen-clamped position and text placement once. The frame
 * timestamps are updated differently in the two modes, so render works out elapsed time
 * differently for each.
 */
package com.dorraro.animation.port;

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
import com.dorraro.config.SignalLevelConfig;
import com.dorraro.message.SeatManager;

public class PortRoomAnimation extends RoomAnimation {
	private String tips;
	/** 最大宽度 */
	private int maxWidth = NumberUtil.scaleHeight(250);
	/** 最小宽度（当文字很少时宽度）**/
	private int minWidth = NumberUtil.scaleHeight(120);
	/** 背景宽度 */
	private int bubbleWidth;
	/** 背景高度 */
	private int bubbleHeight;
	/** 背景位置 */
	private int bubbleTop;
	private int bubbleLeft;
	/** 文本起始位置 */
	private float textX;
	private float textY;
	private int textWidth;
	private int textHeight;
	private Path path;
	/** 文字滚动偏移 */
	private float scrollOffset;
	private int textSize;
	private long frameTime;
	private long previousFrameTime;
	private final long duration = 6000L;
	public int seatIndex;
	/** 文字是否一页显示完全 */
	private boolean textFits;
	private int imageId;
	/** 文字外围垂直方向填充 */
	private final int verticalPadding = NumberUtil.scaleHeight(10);
	/** 文字外围水平方向填充 */
	private final int horizontalPadding = NumberUtil.scaleHeight(6);
	/** 背景与文字外围之间填充 */
	private final int bubblePadding = NumberUtil.scaleWidth(9);

	/**
	 * @param seatIndex
	 *            座位号
	 * @param imageId
	 *            背景
	 * @param tips
	 *            文字
	 * @param x
	 *            背景水平中心位置
	 * @param y
	 *            背景底部位置
	 */
	public PortRoomAnimation(int seatIndex, int imageId, String tips, int x, int y) {
		this.imageId = imageId;
		this.tips = tips;
		this.seatIndex = seatIndex;
		/** 字的大小 */
		textSize = SignalLevelConfig.gapTiny;

		Paint paint = new Paint();
		paint.setTextSize(textSize);

		// 字的宽度
		textWidth = (int) paint.measureText(tips) + 1;
		textHeight = textSize;

		// 判断字否一页放得下
		if (textWidth <= maxWidth - horizontalPadding * 2) {
			bubbleWidth = textWidth + horizontalPadding * 2 + NumberUtil.scaleWidth(30);
			if (bubbleWidth < minWidth)
				bubbleWidth = minWidth;
			textFits = true;
		} else {
			bubbleWidth = maxWidth;
			textFits = false;
		}

		// 居中显示
		bubbleLeft = x - bubbleWidth / 2;
		if (bubbleLeft < 0) {
			bubbleLeft = 0;
		} else {
			int screenMax = ScreenMetrics.getScreenWidth() - bubbleWidth;

			if (bubbleLeft > screenMax) {
				bubbleLeft = screenMax;
			}
		}
		if (bubbleTop < 0)
			bubbleTop = 0;

		// Height holds one text line, bubblePadding above and below, and verticalPadding; the
		// bubble then rises from its bottom at y.
		bubbleHeight = textHeight + bubblePadding * 2 + verticalPadding;
		bubbleTop = y - bubbleHeight;

		if (textFits) {
			// Static text is centred horizontally, with its baseline one text height below the top
			// padding.
			textX = bubbleLeft + (bubbleWidth - textWidth) / 2f;
			textY = bubbleTop + bubblePadding + textHeight;
		} else {
			// The scroll path runs the bubble width minus horizontal padding on each side, at the
			// same baseline as static text.
			path = new Path();
			path.moveTo(bubbleLeft + horizontalPadding, bubbleTop + bubblePadding
					+ textHeight);
			path.lineTo(bubbleLeft + bubbleWidth - horizontalPadding, bubbleTop
					+ bubblePadding + textHeight);
			switch (LanveriaApp.getLoginMethod()) {
			case FB_AR:
				scrollOffset = textWidth;
				break;
			default:
				scrollOffset = 0;
				break;
			}
		}
		// Both stamps start at construction, so static text measures its lifetime from here.
		this.previousFrameTime = this.frameTime = System.currentTimeMillis();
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
		// Only scrolling text moves previousFrameTime forward. For static text it stays at the
		// construction time, so the check below sees total elapsed time and ends after 6000 ms.
		if (!textFits)
			previousFrameTime = frameTime;
		frameTime = System.currentTimeMillis();
		Paint paint = DrawUtils.getPaint();
		paint.setAntiAlias(false);
		paint.setColor(Color.BLACK);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.SERIF);

		Bitmap dialog = BitmapLoader.getInstance().getSizedResourceBitmap(
				imageId, bubbleWidth, bubbleHeight);
		if (dialog != null) {
			canvas.drawBitmap(dialog, bubbleLeft, bubbleTop, null);
		}
		if (textFits) {
			canvas.drawText(tips, textX, textY, paint);
			if(frameTime - previousFrameTime >= 6 * 1000){
				finished = true;
			}
		} else {
			// FB_AR draws at -scrollOffset, so the text moves from one text width before the path
			// start towards its end, instead of backward from the start.
			switch (LanveriaApp.getLoginMethod()) {
			case FB_AR:
				canvas.drawTextOnPath(tips, path, -scrollOffset, 0, paint);
				break;
			default:
				canvas.drawTextOnPath(tips, path, scrollOffset, 0, paint);
				break;
			}
			// The speed is textWidth per 6000 ms, so a start at 0 reaches -textWidth after 6000
			// ms, and the FB_AR start at textWidth takes 12000 ms.
			float distance = (float) textWidth * (frameTime - previousFrameTime)
					/ duration;
			scrollOffset -= distance;
			if (scrollOffset <= -textWidth) {
				finished = true;
				path = null;
			}
		}
	}
}
