package com.lanveria.share.post;

import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;

class UploadCallback implements Request.Callback {
	final FacebookPoster owner;
private final ShareListener listener;
	
	UploadCallback(FacebookPoster outer, ShareListener listener) {
		owner = outer;
		this.listener = listener;
	}
	
	@Override
	public void onCompleted(Response response) {
		Log.i("xxx", "postNew onCompleted");
		// A completion with an error is reported as ERROR through the handler, any other as
		// SUCCESS.
		if (listener != null)
			owner.handler.sendMessage(owner.handler.obtainMessage(
					response.getError() == null ? ShareListener.SUCCESS : ShareListener.ERROR, listener));
	}
}
