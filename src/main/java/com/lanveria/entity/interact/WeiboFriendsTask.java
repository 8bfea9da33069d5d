/*
 * Loads one page of the user's mutual Weibo friends, using the stored token and user id. It parses
 * them into the helper in onThreadRun, then notifies the listener in onAfterUIRun.
 */
package com.lanveria.entity.interact;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.Prefs;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

class WeiboFriendsTask extends BackgroundTask {

	private final int page;
	PhpResult response = new PhpResult();
	PhpRequest post = new PhpRequest();
	final SocialInviteHelper owner;

	WeiboFriendsTask(SocialInviteHelper socialInviteHelper, int page) {
		owner = socialInviteHelper;
		this.page = page;
	}

	@Override
	public void onAfterUIRun() {
		// Called whether or not the request succeeded; listener must be set.
		owner.listener.onContactsLoaded();
	}

	@Override
	public void onThreadRun() {
		StringBuilder url = new StringBuilder(
				"https://api.weibo.com/2/friendships/friends/bilateral.json");
		String oauth = Prefs.getString("sina_token", "");
		// Each page asks for 10 friends. Values are joined into the query as they are, without
		// encoding.
		url.append("?source=" + owner.getChannel() + "&access_token=" + oauth
				+ "&uid=" + Prefs.getString("sina_userid", "")
				+ "&count=10&page=" + page);
		post.setUrl(url + "");
		post.requestUrl(response, url + "", 15000, true);
		// The reply is parsed without checking resultCode; a reply without "users" leaves the
		// Weibo list empty.
		owner.parseWeiboFriends(response.response);
	}

	@Override
	public void onUIBackPressed() {
	}

}
