package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.dorraro.config.land.CardLayout;

/**
 * 胜利星星动画
 */
public class WinnerAnimation extends RoomAnimation {

	private int left;
	private int top;
	private final int durationMs = 1600;// 动画一共持续1.6秒
	/**
	 * A negative value means not started. The clock starts on the first render, not at
	 * construction.
	 */
	private long startTime = -10;
	private int frameInterval;// 帧的间隔为 时间/帧数
	private int frame = 1;// 记录当前的帧下标

	// 下面的数组决定动画播放的资源（图片）和帧数
	private int[] starResources = { R.drawable.win_star1, R.drawable.win_star1,
			R.drawable.win_star2, R.drawable.win_star2, R.drawable.win_star3,
			R.drawable.win_star3, R.drawable.win_star4, R.drawable.win_star4,
			R.drawable.win_star5, R.drawable.win_star5, R.drawable.win_star6,
			R.drawable.win_star6, R.drawable.win_star7, R.drawable.win_star7,
			R.drawable.win_star8, R.drawable.win_star8, R.drawable.win_star9,
			R.drawable.win_star9, R.drawable.win_star10,
			R.drawable.win_star10, R.drawable.win_star11,
			R.drawable.win_star11, R.drawable.win_star12,
			R.drawable.win_star12, R.drawable.win_star13,
			R.drawable.win_star13, R.drawable.win_star14,
			R.drawable.win_star14, R.drawable.win_star15,
			R.drawable.win_star15, R.drawable.win_star16,
			R.drawable.win_star16, R.drawable.win_star17,
			R.drawable.win_star17, R.drawable.win_star18,
			R.drawable.win_star18, R.drawable.win_star19,
			R.drawable.win_star19, R.drawable.win_star20,
			R.drawable.win_star20, R.drawable.win_star21,
			R.drawable.win_star21, R.drawable.win_star22,
			R.drawable.win_star22, R.drawable.win_star23,
			R.drawable.win_star23, R.drawable.win_star24,
			R.drawable.win_star24 };
	private final int starWidth;
	private final int starHeight;

	public WinnerAnimation(int seat) {
		super();
		starWidth = NumberUtil.scaleWidth(226);
		starHeight = NumberUtil.scaleHeight(229);
		// 1600 / 48 entries = 33 ms per step, using integer division. Each image appears twice, so
		// there are 24 distinct images.
		frameInterval = durationMs / starResources.length;

		// 将星星居中放在座位位置上
		left = CardLayout.getStageXPrimary(seat)
				- (starWidth - CardLayout.getDialogPadding()) / 2 + 0;
		top = CardLayout.getStageXSecondary(seat)
				- (starHeight - CardLayout.getDialogRadius()) / 2 + 0;
	}

	@Override
	public void release() {
	}

	@Override
	public void render(Canvas canvas) {
		if (startTime < 0) {
			startTime = System.currentTimeMillis();
		}

		long time = System.currentTimeMillis() - startTime;

		Bitmap win_star = null;
		win_star = BitmapLoader.getInstance().getScaledBitmap(
				starResources[Math.max(frame - 2, 0)], starWidth, starHeight);
		if (time < durationMs) {
			// 状态为播放动画期间
			if (time > (frameInterval * frame)) {
				// 更换下一帧
				win_star = BitmapLoader.getInstance().getScaledBitmap(
						starResources[frame - 1], starWidth, starHeight);
				frame++;
			}
			if (win_star != null && !win_star.isRecycled()) {
				canvas.drawBitmap(win_star, left, top, null);
			}
		} else {
			// 动画播放完毕。将finished=true
			finished = true;
		}
	}
}
