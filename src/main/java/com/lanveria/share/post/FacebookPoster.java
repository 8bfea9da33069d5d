/*
 * Shares a bitmap as a Facebook photo upload. doShare stores the activity, bitmap and listener in
 * fields, then either calls postPhoto directly on the main thread or posts a PostTask that calls
 * it. postPhoto uploads at once when the active session already holds publish_actions. Otherwise
 * it asks for that permission and records POST_PHOTO as pending. The session callback then leads
 * to onSessionStateChange, which retries the upload through handlePendingAction on a token update
 * or reports ERROR. Listeners hear of results only through messages on the shared handler.
 */
package com.lanveria.share.post;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Log;

import com.lanveria.common.LanveriaActivity;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;

import java.io.ByteArrayOutputStream;

public class FacebookPoster extends ShareBase {

	/**
	 * Created lazily by getInstance, which is synchronized so that concurrent first calls build a
	 * single instance.
	 */
	private static FacebookPoster sInstance = null;
	
	public static synchronized FacebookPoster getInstance() {
		if (sInstance == null) {
			sInstance = new FacebookPoster();
		}
		
		return sInstance;
	}
	
	/**
	 * Receives state changes for the publish-permission request and forwards them to
	 * onSessionStateChange.
	 */
	private Session.StatusCallback callback = new SessionStatusCallback(this);
	/**
	 * Records the upload to retry once the permission request completes; NONE means nothing is
	 * waiting.
	 */
	private PendingAction pendingAction = PendingAction.NONE;
	
	/**
	 * 是否有发布的权限
	 * @return
	 */
	private boolean hasPublishPermission() {
	    Session session = Session.getActiveSession();
	    // With no active session the result is false.
	    return session != null && session.getPermissions().contains("publish_actions");
	}
	
	/**
	 * 处理将要执行的动作
	 */
	private void handlePendingAction() {
		Log.i("xxx", "handlePendingAction pendingAction = " + pendingAction);
		// The pending action is cleared before it is acted on, so a later call or state change
		// cannot repeat the same upload.
		PendingAction previouslyPendingAction = pendingAction;
	    pendingAction = PendingAction.NONE;
	    
	    switch (previouslyPendingAction) {
	        case NONE:
	            break;
	        case POST_PHOTO:
	            // Permission is checked again because the updated token may still lack
	            // publish_actions; in that case the listener gets ERROR rather than a second
	            // permission request.
	            if (hasPublishPermission()) {
	            	postPhoto(mActivity, mBitmap, listener);
	            } else {
	            	if (listener != null)
	            		handler.sendMessage(handler.obtainMessage(ShareListener.ERROR, listener));
	            }
	        break;
	    }
	}
	
	/**
	 * These fields carry the request from doShare to PostTask and handlePendingAction, which run
	 * later and read them back.
	 */
	LanveriaActivity mActivity;
	Bitmap mBitmap;
	ShareListener listener;
	
	/**
	 * 发布图片
	 * @param activity
	 * @param bitmap
	 * @param listener
	 */
	void postPhoto(Activity activity, Bitmap bitmap, ShareListener listener) {
	    Log.i("xxx", "postNew hasPublishPermission = " + hasPublishPermission() + ",Session = " + Session.getActiveSession() + ",bitmap = " + bitmap);
		// With permission, the upload runs asynchronously and UploadCallback reports the outcome;
		// without it, the photo stays in the fields and POST_PHOTO marks it for retry after the
		// grant.
		if (hasPublishPermission()) {
			Session session = Session.getActiveSession();
		    Request request = Request.newUploadPhotoRequest(session, bitmap, new UploadCallback(this, listener));
		    request.executeAsync();
		} else {
		    requestPublishPermission(activity);
		    pendingAction = PendingAction.POST_PHOTO;
		}
	}
	
	/**
	 * SessionState回调时一些处理
	 * @param session 将要处理的session
	 * @param state 将要处理的状态
	 * @param exception 处理是否发生异常
	 */
	void onSessionStateChange(Session session, SessionState state, Exception exception) {
	    // A cancelled or refused authorization while an action waits ends the share with ERROR and
	    // drops the pending action.
	    if (pendingAction != PendingAction.NONE &&
	            (exception instanceof FacebookOperationCanceledException ||
	            exception instanceof FacebookAuthorizationException)) {
	        Log.i("xxx", "onSessionStateChange exception session = " + session);
	        if (listener != null)
				handler.sendMessage(handler.obtainMessage(ShareListener.ERROR, listener));
	        pendingAction = PendingAction.NONE;
	    } else if (state == SessionState.OPENED_TOKEN_UPDATED) {
	        handlePendingAction();
	    } else {
	    	Log.i("xxx", "onSessionStateChange exception error");
	    	pendingAction = PendingAction.NONE;
	    	if (listener != null)
				handler.sendMessage(handler.obtainMessage(ShareListener.ERROR, listener));
	    }
	}
	
	@Override
	protected void doShare(LanveriaActivity activity, String text, Bitmap bitmap, ShareListener listener) {
		mActivity = activity;
		mBitmap = bitmap;
		this.listener = listener;
		// share runs doShare on a PostThread, so this call usually arrives off the main thread;
		// PostTask then calls postPhoto with the stored fields.
		if (Looper.myLooper() != Looper.getMainLooper())
			new PostTask(this, 100102, null).post();
		else
			postPhoto(mActivity, mBitmap, this.listener);
	}

	@Override
	protected void postText(String text, String desc, ShareListener listener) {
	}

	@Override
	public void postImage(final String url, final byte[] imageBuff, final ShareListener listener) {
		
	}

	@Override
	public byte[] compressBitmap(Bitmap srcBitmap) {
		byte[] imageBuffer = null;
		// A recycled bitmap cannot be compressed, so a one-byte array is returned instead of null.
		if (srcBitmap.isRecycled()) {
			return new byte[1];
		} else {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			try {		    	
		    	// PNG is lossless, so the quality of 100 has no effect; the source bitmap is
		    	// recycled afterwards, and callers must not draw it again.
		    	srcBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);	    	
				srcBitmap.recycle();
			} catch (Exception e) {
				e.printStackTrace();
			}
			imageBuffer = output.toByteArray();
		}
		return imageBuffer;
	}

	@Override
	public String getLink(Bitmap bitmap) {
		return null;
	}
	
	/**
	 * 请求发布权限
	 * @param activity
	 */
	public void requestPublishPermission(Activity activity) {
	    Session session = Session.getActiveSession();
	    // Only an open session can be asked for more permissions; otherwise the method returns
	    // with no effect.
	    if (session != null && session.isOpened()) {
	        Log.i("xxx", "requestPublishPermission");
	        // The helper is built on mActivity rather than the activity argument and registered as
	        // the activity-result receiver so the permission result reaches the SDK;
	        // SessionStatusCallback unregisters it.
	        UiLifecycleHelper uiHelper = new UiLifecycleHelper(mActivity, null);
	        mActivity.setOnActivityResultInterface(new ActivityResultForwarder(this, uiHelper));
	        Log.i("xxx", "requestPublishPermission 2222222222222");
	        Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(activity, "publish_actions");
	        newPermissionsRequest.setCallback(callback);
	        session.requestNewPublishPermissions(newPermissionsRequest);
	    }
	}
}
