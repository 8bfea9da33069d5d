/*
 * Downloads one image on a worker thread and stores it under its URL in both the manager's
 * imageCache and BitmapCache, then reports to the callback on the UI thread.
 */
package com.lanveria.entity.DailyTasks;

import android.graphics.Bitmap;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.php.PhpRequest;

class DownloadImageTask extends BackgroundTask {

	final DailyTasksManager manager;
	private final String url;
	private final TaskCallback callback;
	
	DownloadImageTask(DailyTasksManager m, String url, TaskCallback cb)
	{
		super();
		manager = m;
		this.url = url;
		callback = cb;
	}
	
	@Override
	public void onAfterUIRun() {
		// onSucceed is called whatever loadBitmap returned.
		callback.onSucceed();
	}

	@Override
	public void onThreadRun() {		
		Bitmap bm = PhpRequest.loadBitmap(url);
		manager.imageCache.put(url, bm);
		BitmapCache.putUserBitmap(url, bm);
	}

	@Override
	public void onUIBackPressed() {
	}
	
}
