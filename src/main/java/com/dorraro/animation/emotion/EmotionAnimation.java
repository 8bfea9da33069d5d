/*
 * Plays an emotion as a horizontal strip of frames. loadFrames decodes an image file, counts
 * frames of baseSize width, redraws the strip so each frame becomes a chipAreaWidth square, and
 * picks a loop count from the frame count. The caller then calls draw repeatedly: every
 * frameInterval milliseconds the strip moves one frame left behind a one-frame clip at (posX,
 * posY), and the loops left are returned. end releases the bitmap.
 */
package com.dorraro.animation.emotion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lanveria.common.utils.ScreenMetrics;
import com.dorraro.config.SignalLevelConfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 表情包播放动画.
 * 
 */
public class EmotionAnimation {
	private Bitmap bitmap;
	/**
	 * Integer division: a 1280x720 screen gives (1 + 1) / 2 = 1, while 640x400 gives (0 + 0) / 2 =
	 * 0, which halves decoding below.
	 */
	private final int scale = (ScreenMetrics.getScreenWidth() / 800 + ScreenMetrics
			.getScreenHeight() / 480) / 2;
	/**
	 * Frame width in the decoded bitmap; with scale 0 the image is sampled by 2, so frames are 80
	 * wide instead of 160.
	 */
	private final int baseSize = 160 / (scale < 1 ? 2 : 1);
	private int frameInterval = 100;
	private int posX = 0;
	private int posY = 0;
	private int frameCount;
	private int loopCount = 0;
	private long lastFrameTime;
	/**
	 * X of the strip's left edge; starting at posX and moving one frame width left per step.
	 */
	private int offsetX = 0;
	private int totalWidth = 0;

	/**
	 * Instantiates a new emotion animation.
	 * 
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	public EmotionAnimation(int x, int y) {
		posX = x;
		posY = y;
	}

	/**
	 * Decoding errors are swallowed. Frame slicing and rescaling run in finally only when the file
	 * opened. When decoding gives null, the width read throws and is caught, leaving bitmap
	 * unchanged.
	 */
	private void loadBitmap(String resUrl) {
		InputStream is = null;
		try {
			is = new FileInputStream(resUrl);

			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inSampleSize = scale < 1 ? 2 : 1;
			bitmap = BitmapFactory.decodeStream(is, null, opt);
		} catch (Exception e) {

		} finally {
			if (is != null) {
				try {
					is.close();
					// For example, a 650-wide decoded strip with baseSize 160 gives 4 frames, and
					// the leftover 10 pixels are ignored.
					frameCount = bitmap.getWidth() / baseSize;

					totalWidth = SignalLevelConfig.chipAreaWidth * frameCount;
					
					// The new strip holds frameCount squares of chipAreaWidth side, so each frame
					// is scaled to fit one square.
					Bitmap btmp = Bitmap.createBitmap(SignalLevelConfig.chipAreaWidth
							* frameCount, SignalLevelConfig.chipAreaWidth,
							Bitmap.Config.ARGB_4444);

					Canvas canvas = new Canvas(btmp);
					Paint paint = new Paint();
					paint.setFilterBitmap(true);
					paint.setAntiAlias(true);
					Rect src = new Rect(0, 0, bitmap.getWidth(),
							bitmap.getHeight());
					RectF dest = new RectF(0, 0, SignalLevelConfig.chipAreaWidth
							* frameCount, SignalLevelConfig.chipAreaWidth);
					canvas.drawBitmap(bitmap, src, dest, paint);

					// The decoded source is recycled once copied, and the scaled strip takes its
					// place.
					if (btmp != bitmap) {
						bitmap.recycle();
						bitmap = null;
					}
					bitmap = btmp;
				} catch (IOException e) {

				} catch (NullPointerException e) {

				}
			}
		}
	}

	public void end() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	/**
	 * Returns the loop count, or 0 for a null or empty path or when no bitmap is loaded. Fewer
	 * frames get more loops, e.g. 5 frames give 5 loops, while 0 or more than 9 frames give 1.
	 */
	public int loadFrames(String imagePath) {
		if(imagePath == null || "".equals(imagePath)){
			return 0;
		}
		loadBitmap(imagePath);
		if (bitmap != null) {
			switch (frameCount) {
			case 9:
				loopCount = 1;
				break;
			case 8:
				loopCount = 2;
				break;
			case 7:
				loopCount = 2;
				break;
			case 6:
				loopCount = 3;
				break;
			case 5:
				loopCount = 5;
				break;
			case 4:
			case 3:
			case 2:
			case 1:
				loopCount = 8;
				break;
			default:
				loopCount = 1;
				break;
			}
			// Starts with the first frame inside the clip.
			offsetX = posX;
			return loopCount;
		}
		return 0;
	}

	/**
	 * The first call only stamps the time, so the first frame stays shown for a full interval.
	 */
	public int draw(Canvas canvas) {
		if (0 == lastFrameTime) {
			lastFrameTime = System.currentTimeMillis();
		}
		if (System.currentTimeMillis() - lastFrameTime >= frameInterval) {
			lastFrameTime = System.currentTimeMillis();
			if (loopCount > 0) {
				// With chipAreaWidth 50, 4 frames (totalWidth 200) and posX 0, offsetX goes -50,
				// -100, -150, -200; at -200 the sum equals posX, so it snaps back to 0 and one
				// loop is used up.
				offsetX -= SignalLevelConfig.chipAreaWidth;
				if (offsetX + totalWidth == posX) {
					offsetX = posX;
					loopCount--;
				}
			}else{
				// With no loops left, the last frame is held: 0 + 50 - 200 = -150 shows the fourth
				// frame.
				offsetX = posX + SignalLevelConfig.chipAreaWidth - totalWidth;
			}
		}
		canvas.save();

		// Only one frame square is visible; the rest of the strip is clipped away.
		canvas.clipRect(posX, posY, posX + SignalLevelConfig.chipAreaWidth, posY
				+ SignalLevelConfig.chipAreaWidth);
		if (bitmap != null && !bitmap.isRecycled()) {
			canvas.drawBitmap(bitmap,offsetX, posY, null);
		}
		canvas.restore();

		// A result of 0 tells the caller the animation has finished its loops.
		return loopCount;
	}
}
