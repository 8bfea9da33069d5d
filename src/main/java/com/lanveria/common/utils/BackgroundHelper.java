/*
 * Decodes a raw image resource into a bitmap and installs it as a view's background, optionally
 * tinted by a color filter, and later recycles that bitmap when the background is dropped.
 * setBackground and release only forward to setBackgroundFromRaw and recycleBackground. The
 * recycle methods cast the current background to BitmapDrawable, so they fit views whose
 * background was set by the setters here. Call them only once the view no longer needs to draw
 * that background.
 */
package com.lanveria.common.utils;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lanveria.common.LanveriaApp;

import java.io.IOException;
import java.io.InputStream;

/**
 * 更换背景图片
 * 
 */
public class BackgroundHelper {

	/**
	 * 设置带颜色滤镜的背景图片
	 * 
	 * @param view
	 *            待设置背景的view
	 * @param colorFilter
	 *            颜色滤镜
	 */
	public void setFilteredBackground(View view, int resId, ColorMatrixColorFilter colorFilter) {
		InputStream input = LanveriaApp.getInstance().getResources().openRawResource(resId);
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 keeps no alpha channel and uses two bytes per pixel, half of ARGB_8888, so any
		// transparent areas of the source image come out opaque.
		opt.inPreferredConfig = Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		Bitmap bitmap = BitmapFactory.decodeStream(input, null, opt);
		// The stream is closed only after decodeStream has read it. A close failure is logged and
		// the decoded bitmap is still used.
		try {
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		BitmapDrawable drawable = new BitmapDrawable(LanveriaApp.getInstance().getResources(), bitmap);
		drawable.setColorFilter(colorFilter);
		view.setBackgroundDrawable(drawable);
	}

	/**
	 * 根据资源ID获得背景图片
	 * 
	 * @param view
	 *            待设置图片的view
	 * @param resId
	 */
	public void setBackgroundFromRaw(View view, int resId, boolean... arg) {
		InputStream input = LanveriaApp.getInstance().getResources().openRawResource(resId);
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// 解析位图的颜色信息为ARGB_8888
		if (arg != null && arg.length > 0 && arg[0]) {
			opt.inPreferredConfig = Config.ARGB_8888;
		} else {
			opt.inPreferredConfig = Config.RGB_565;
		}
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 生成压缩位图
		Bitmap bitmap = BitmapFactory.decodeStream(input, null, opt);
		try {
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		view.setBackgroundDrawable(new BitmapDrawable(LanveriaApp.getInstance().getResources(), bitmap));
	}

	/**
	 * 回收背景图集
	 * */
	public void recycleBackgrounds(View... views) {
		for (View view : views) {
			try {
				BitmapDrawable bitmap = (BitmapDrawable) view.getBackground();
				// The drawable is detached from the view before its bitmap is recycled, so the
				// view will not draw a recycled bitmap. setCallback(null) also drops the
				// drawable's link back to the view.
				view.setBackgroundResource(0);
				bitmap.setCallback(null);
				bitmap.getBitmap().recycle();
				System.gc();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 回收背景图片
	 * 
	 * @param view
	 *            待回收的view
	 */
	public void recycleBackground(View view) {
		try {
			BitmapDrawable bitmap = (BitmapDrawable) view.getBackground();
			view.setBackgroundResource(0);
			bitmap.setCallback(null);
			bitmap.getBitmap().recycle();
			System.gc();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	public void setBackground(View view, int resId, boolean... argb8888) {
		setBackgroundFromRaw(view, resId, argb8888);
	}

	public void release(View view) {
		recycleBackground(view);
	}
}
