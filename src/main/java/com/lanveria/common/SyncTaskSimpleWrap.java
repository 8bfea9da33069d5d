/*
 * Runs a BackgroundTask's onThreadRun on an AsyncTask worker thread, with an optional progress
 * dialog on the UI thread around it. onPreExecute creates the dialog from the task's tips,
 * doInBackground runs the work and logs any exception, and onPostExecute dismisses the dialog and
 * calls onAfterUIRun unless backPressed was set.
 */
package com.lanveria.common;

import android.app.Activity;
import android.os.AsyncTask;

public final class SyncTaskSimpleWrap extends AsyncTask<Void, Void, Void> {

	BackgroundTask callback;
	private Activity activity;
	private boolean showProgress;

	public SyncTaskSimpleWrap(Activity activity, BackgroundTask callback, boolean showProgress) {
		super();
		this.activity = activity;
		this.callback = callback;
		this.showProgress = showProgress;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// Exceptions are logged and swallowed, so onPostExecute still runs.
			callback.onThreadRun();
		} catch (Exception e) {
			AppLog.logErrorException(this, e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		// If the user backed out, onAfterUIRun is skipped and the dialog reference is dropped.
		if (callback.backPressed) {
			callback.progressDialog = null;
		} else {

			if (callback.progressDialog != null 
			    && activity != null && !activity.isFinishing()) {
				try {
					// Dismiss failures are ignored; onAfterUIRun runs either way.
					callback.progressDialog.dismiss();
					callback.progressDialog = null;
				} catch (Exception e) {
				}
			}
			callback.onAfterUIRun();
		}

	}

	@Override
	protected void onPreExecute() {
		if (callback.tips != null && callback.tips.length() > 0) {
			if(activity!=null && !activity.isFinishing()){
				callback.progressDialog = LanveriaProgressDialog.create(activity, callback.tips);
				// showProgress only decides whether a cancel listener is attached. The dialog is
				// created whenever tips is non-empty and the activity is not finishing.
				if (showProgress){
					callback.progressDialog.setCancelListener(new SyncTaskCancelCallback(this));
				}
			}
		}

	}
}
