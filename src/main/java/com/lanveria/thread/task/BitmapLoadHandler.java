/*
 * Takes messages with what equal to 1 that carry an ImageLoadTask, and calls that task's
 * complete() on the looper given at construction; other codes are ignored.
 */
package com.lanveria.thread.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class BitmapLoadHandler extends Handler{

	final BitmapCache owner;

	BitmapLoadHandler(BitmapCache owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
		{
			ImageLoadTask loadTask = (ImageLoadTask) msg.obj;
			if(loadTask != null) loadTask.complete();
		}
		break;
		}
	}

}
