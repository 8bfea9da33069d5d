/*
 * Keeps one lazily created lookup of soft-referenced bitmaps keyed by url. When a url has no live
 * entry, it queues an ImageLoadTask on TaskThread, and that task's completion comes back through a
 * BitmapLoadHandler on the application's main looper.
 */
package com.lanveria.thread.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.lanveria.common.LanveriaApp;
import com.lanveria.thread.TaskThread;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache {

	private static BitmapCache instance;
	private HashMap<String , SoftReference<Bitmap>> bitmaps = new HashMap<String , SoftReference<Bitmap>>();
	/**
	 * Bound to the main looper, so each task's complete() runs there and can update the image
	 * views.
	 */
	private Handler mHandler = new BitmapLoadHandler(this, LanveriaApp.getInstance().getMainLooper());
	
	private BitmapCache(){

	}

	public static BitmapCache getInstance(){
		if(instance == null){
			instance = new BitmapCache();
		}
		return instance;
	}

	/**
	 * 异步加载图片
	 * @param imageView1 显示图片的控件
	 * @param imageView2 同时显示该图片的第二个控件，可为null
	 * @param url 图片地址url
	 * @return 存在该资源则直接返回，不存在则异步加载并返回null
	 */
	public Bitmap loadBitmap(Activity context, ImageView imageView1, ImageView imageView2, String url){
		// The collector may have cleared the soft reference; a null from get() falls through to a
		// fresh load instead of returning null early.
		if(bitmaps.containsKey(url)){
			Bitmap bitmap = bitmaps.get(url).get();
			if(bitmap != null){
				return bitmap;
			}
		}

		ImageLoadTask loadTask = new ImageLoadTask(context, imageView1, imageView2, url, mHandler);
		TaskThread.getInstance().addTask(loadTask);

		return null;
	}

}
