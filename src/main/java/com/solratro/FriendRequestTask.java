/*
 * Sends a friend request for the popup's shown user from a background thread. It posts the user's
 * uid as "tmid" to "Members.friendRequest" with a 10000 timeout. The result stays in phpResult,
 * since both UI callbacks are empty.
 */
package com.solratro;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class FriendRequestTask extends BackgroundTask {

	PhpRequest post = new PhpRequest();
	PhpResult phpResult = new PhpResult();
	final AddFriendClickListener listener;

	FriendRequestTask(AddFriendClickListener addFriendClickListener) {
		listener = addFriendClickListener;
	}

	@Override
	public void onAfterUIRun() {

	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("tmid", listener.parent.userInfo.getUid());
		post.setMode(0);
		post.request(phpResult, "Members.friendRequest", params, 10000);
	}

	@Override
	public void onUIBackPressed() {

	}

}
