/*
 * Runs one share request on its own thread: run calls doShare on the owning ShareBase with the
 * captured activity, text, bitmap and listener.
 */
package com.lanveria.share.post;

import android.graphics.Bitmap;

import com.lanveria.common.LanveriaActivity;

class PostThread extends Thread {
	final ShareBase owner;

	private final LanveriaActivity activity;
	private final String text;
	private final Bitmap bitmap;
	private final ShareListener listener;

	PostThread(ShareBase outer, LanveriaActivity activity, String text, Bitmap bitmap, ShareListener listener) {
		owner = outer;
		this.activity = activity;
		this.text = text;
		this.bitmap = bitmap;
		this.listener = listener;
	}

	@Override
	public void run() {
		// Exceptions from doShare are printed and end the thread; no message is sent to the
		// listener from here.
		try {
			owner.doShare(activity, text, bitmap, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
