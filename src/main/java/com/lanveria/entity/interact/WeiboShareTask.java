/*
 * Posts a status with a link to Weibo. It uses the stored token as access_token and the channel
 * from getChannel as source. Success is reported through the listener, and failure shows a popup.
 */
package com.lanveria.entity.interact;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.Prefs;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

@SuppressWarnings("rawtypes")
class WeiboShareTask extends BackgroundTask {

	PhpResult response = new PhpResult();
	PhpRequest post = new PhpRequest();
	private final String status;
	private final String shareUrl;
	final SocialInviteHelper owner;

	WeiboShareTask(SocialInviteHelper socialInviteHelper, String status,
			String shareUrl) {
		owner = socialInviteHelper;
		this.status = status;
		this.shareUrl = shareUrl;
	}

	@Override
	public void onAfterUIRun() {
		// Success is reported through the listener's onContactsEmpty; there is no separate share
		// callback.
		if (response.resultCode == 0) {
			owner.listener.onContactsEmpty();
		} else {
			LanveriaApp.getInstance().showPopupMessage(
					owner.context.getResources().getString(
							R.string.invite_friend_tip6));
		}
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public void onThreadRun() {
		StringBuilder url = new StringBuilder(
				"https://api.weibo.com/2/statuses/upload_url_text.json");
		String oauth = Prefs.getString("sina_token", "");
		String channel = owner.getChannel();
		// The token, channel, status text and link are sent as form parameters in one post.
		TreeMap param = new TreeMap();
		param.put("source", channel);
		param.put("access_token", oauth);
		param.put("status", status);
		param.put("url", shareUrl);
		post.postUrl(url + "", response, param, 15000);
	}

	@Override
	public void onUIBackPressed() {
	}

}
