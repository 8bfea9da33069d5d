/*
 * Background task that reports an earned medal to the server: onThreadRun sends the
 * Members.earnMedal request with the medal id and an earnlow flag, while both UI hooks do nothing.
 */
package com.lanveria.common;

import java.util.TreeMap;

import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

class EarnMedalTask extends BackgroundTask {
	PhpRequest post = new PhpRequest();
	PhpResult phpResult = new PhpResult();

	private final int medalId;

	EarnMedalTask(final int data) {
		super();
		this.medalId = data;
	}

	@Override
	public void onUIBackPressed() {
	}

	@Override
	public void onAfterUIRun() {
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("mdid", medalId);
		params.put("earnlow", "1");

		post.setMode(0);
		post.send(phpResult, "Members.earnMedal", params,
				9999 + 1);
	}
}
