/*
 * Sets the tips text on a background task, clears its progress dialog, and runs it through
 * SyncTaskSimpleWrap with isShowCancel passed along.
 */
package com.lanveria.common;

import android.app.Activity;

public final class TipsTaskLauncher {
	public static void executeWithTips(final Activity activity,
			final String tips,
			final boolean isShowCancel,
			final BackgroundTask task){
        task.tips = tips;
        task.progressDialog = null;
        SyncTaskSimpleWrap wrap = new SyncTaskSimpleWrap(activity, task, isShowCancel);
        wrap.execute();
	}
}
