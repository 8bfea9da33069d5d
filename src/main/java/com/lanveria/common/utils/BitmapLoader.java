package com.lanveria.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * 对图片资源进行缓存
 * 
 * 
 */
public class BitmapLoader {
	private static BitmapLoader instance;

	private BitmapLoader() {

	}

	/**
	 * Every cache call in this class holds this one lock, so those calls run one at a time.
	 */
	private byte[] lock = new byte[0];

	private Bitmap getCachedBitmap(int tag, int id, int width, int height,
			Matrix matrix) {
		synchronized (lock) {
			Long rkey = packKey4(tag, id, width, height);
			Object key;
			if (matrix != null) {
				// With a matrix the key becomes a String, so it never matches the Long key of the
				// same bitmap without a matrix.
				key = rkey + matrix.toShortString();
			} else {
				key = rkey;
			}

			return SoftCache.getOrLoad(key, new ScaledBitmapLoader(this, tag,
					width, height, matrix));
		}
	}

	/**
	 * Packs four values 16 bits apart. Each of id, width and height must fit in 16 bits, or it
	 * overlaps the field before it. Example: 1, 2, 3, 4 gives 0x0001000200030004.
	 */
	private long packKey4(final int tag, final int id, final int width,
			final int height) {
		long k = tag;
		k = (k << 16) | id;
		k = (k << 16) | width;
		k = (k << 16) | height;
		return k;
	}

	private long packKey3(final int tag, final int id, final int size) {
		long k = tag;
		k = (k << 16) | id;
		k = (k << 16) | size;
		return k;
	}

	private Bitmap getResourceBitmap(final int tag, final int res, int width,
			int height) {
		synchronized (lock) {
			return SoftCache.getOrLoad(
					Long.valueOf(packKey4(tag, res, width, height)),
					new DrawableBitmapLoader(this, tag, width, height));
		}

	}

	/**
	 * Created lazily on the first call.
	 */
	public static BitmapLoader getInstance() {
		if (instance != null) {
			return instance;
		}

		instance = new BitmapLoader();
		return instance;
	}

	/**
	 * 
	 * @param isFromRes true:表示从资源文件获取
	 * @param type 缓存标记
	 * @param id 图片资源的res id
	 * @param width 图片的显示宽度
	 * @param height 图片的显示高度
	 * @param str 添加的文字
	 * @param args 绘制文字的参数
	 */
	public Bitmap getBitmapWithText(boolean isFromRes, int type, int id,
			int width, int height, final String str, final int[] args) {
		Bitmap bitmap = null;
		if (isFromRes) {
			bitmap = getResourceBitmap(type, id, width, height);
		} else {
			bitmap = getCachedBitmap(type, id, width, height, null);
		}

		Canvas canvas = null;
		// Text is drawn onto a mutable copy, so the cached bitmap stays clean for other callers.
		if (str != null && bitmap != null && !bitmap.isRecycled()) {
			bitmap = bitmap.copy(bitmap.getConfig(), true);
			canvas = new Canvas();
			canvas.setBitmap(bitmap);
			new TextDrawer(args).drawText(canvas, str);
		}
		return bitmap;
	}

	public Bitmap getMatrixBitmap(final int tag, final int resId,
			final int needRecycle, final Matrix m) {
		synchronized (lock) {
			Long rkey = packKey3(tag, resId, needRecycle);
			Object key;
			if (m != null) {
				key = rkey + m.toShortString();
			} else {
				key = rkey;
			}

			return SoftCache.getOrLoad(key, new MatrixBitmapLoader(this, tag,
					resId, needRecycle, m));
		}

	}

	public Bitmap getFileBitmap(String filePath) {
		synchronized (lock) {
			// Keyed by path alone, so a changed file at the same path returns the earlier bitmap
			// while that one stays cached.
			return SoftCache.getOrLoad(filePath, new FileBitmapLoader(this,
					filePath));
		}

	}

	public Bitmap getBitmapById(final int id) {
		// The id goes in the tag slot, with resId and needRecycle both 0.
		return getScaledBitmap(id, 0, 0);
	}

	public Bitmap getBitmapByIdUnscaled(final int id) {
		return getSizedResourceBitmap(id, 0, 0);
	}

	public Bitmap getScaledBitmap(final int tag, final int resId,
			final int needRecycle) {
		return getMatrixBitmap(tag, resId, needRecycle, null);
	}

	public Bitmap getSizedResourceBitmap(int tag, final int res, int needRecycle) {
		synchronized (lock) {
			return SoftCache.getOrLoad(Long.valueOf(packKey3(tag, res,
					needRecycle)), new ResourceBitmapLoader(this, tag, res,
					needRecycle));
		}

	}

}
