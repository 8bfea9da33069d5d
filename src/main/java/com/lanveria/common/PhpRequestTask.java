/*
 * Background task that fetches the player's earned medal ids into MedalManager.medalIds on the
 * worker thread, then hands the request result to the given callback on the UI side. Pressing back
 * aborts the request in flight.
 */
package com.lanveria.common;

import android.app.Activity;

import com.lanveria.TaskCallback;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

class PhpRequestTask extends BackgroundTask {
	PhpRequest post = new PhpRequest();
	PhpResult phpResult = new PhpResult();
	private final TaskCallback callback;
	private final Activity activity;
	
	PhpRequestTask(final Activity activity, final TaskCallback callback) {
		super();
		this.activity = activity;
		this.callback = callback;
	}
	
	public void onUIBackPressed() {
		post.abort();
	}

	public void onAfterUIRun() {		
		phpResult.notifyCallback(callback);
	}

	public void onThreadRun() {
		MedalManager.medalIds = MedalManager.fetchMedals( activity, phpResult, post );
	}
	
}
