/*
 * Fetches the initial user data with a System.loadInit request and lets MolLoader parse the reply
 * into MessageManager.
 */
package com.lanveria.entity.market.mol;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class LoadInitTask extends BackgroundTask {

	final MolLoader loader;

	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();
	PhpRequest secondPost = new PhpRequest();

	LoadInitTask(MolLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onAfterUIRun() {
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> postMap = new TreeMap<String, Object>();
		post.setMode(0);
		post.request(phpResult, "System.loadInit", postMap, 20000);

		// Parsing only runs when the request reports code 0; any other code is left as PhpRequest
		// set it.
		if (phpResult.resultCode == 0) {
			loader.parseUserInfo(phpResult);
		}
	}

	@Override
	public void onUIBackPressed() {
		// Back aborts both request objects so a pending call stops instead of finishing after the
		// user left.
		if (post != null) {
			post.abort();
		}

		if (secondPost != null) {
			secondPost.abort();
		}
	}
}
