/*
 * Base for share targets: share starts a PostThread that calls the subclass's doShare, and
 * subclasses report outcomes by sending SUCCESS or ERROR messages that carry the listener to
 * handler.
 */
package com.lanveria.share.post;

import android.graphics.Bitmap;
import android.os.Handler;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;

public abstract class ShareBase {
	protected static final String TAG = "Weibo";
	protected static final boolean DEBUG = LanveriaApp.getInstance().isTestMode();
	
	/**
	 * Handler's no-argument constructor binds to the Looper of the thread that builds the
	 * instance, so that thread needs a Looper, and listener callbacks run on it.
	 */
	protected final Handler handler = new ResultHandler(this);
	
	protected abstract void doShare(LanveriaActivity activity, String text, Bitmap bitmap, ShareListener listener);
	
	/**
	 * Returns at once; each call runs doShare on a new thread.
	 */
	public final void share(LanveriaActivity activity, String text, Bitmap bitmap, ShareListener listener, boolean needAuth) {
		PostThread thr = new PostThread(this, activity, text, bitmap, listener);
		thr.start();
	}
	
	protected abstract void postText(String text, String desc, ShareListener listener);
	protected abstract void postImage(String url, byte[] imageBuff, ShareListener listener);
	
	public abstract byte[] compressBitmap(Bitmap srcBitmap);
	public abstract String getLink(Bitmap bitmap);
}
