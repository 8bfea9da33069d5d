/*
 * Loads one bitmap for a url, first from local storage and then by download, saving a downloaded
 * copy locally. Afterwards it posts itself to a handler, so complete() can put the image into one
 * or two views.
 */
package com.lanveria.thread.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.lanveria.common.LogConfig;
import com.lanveria.php.PhpRequest;
import com.lanveria.thread.ThreadTask;

/**
 * 图片加载异步任务
 */
public class ImageLoadTask implements ThreadTask{

	private Context context;
	private ImageView image;
	private ImageView secondaryImage;
	private Bitmap bitmap;
	private String url;
	private Handler handler;

	public ImageLoadTask(Context context, ImageView image1, ImageView image2, String url, Handler handler){
		this.context = context;
		this.image = image1;
		this.secondaryImage = image2;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void onFinished() {
		// The code 1 matches the only case BitmapLoadHandler handles.
		handler.sendMessage(handler.obtainMessage(1, this));
	}

	/**
	 * 异步任务执行完毕后在主线程中调用所刷新的界面资源
	 */
	public void complete(){
		// The tag check drops stale results. If a later task for the same view has set its tag to
		// url B, this task for url A no longer matches and shows nothing.
		if(bitmap!=null && url.equals(image.getTag())){
			image.setImageBitmap(bitmap);
			if (secondaryImage!= null) {
				secondaryImage.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public void execute() {
		image.setTag(url);
		if(bitmap == null){
			
			//从本地缓存中取图片
			bitmap =  LogConfig.loadBitmapFile(context, url);
			
			if(bitmap == null){
				bitmap = PhpRequest.downloadBitmap(url);
				LogConfig.saveBitmap(context, url, bitmap);
			}
		}
	}

}
