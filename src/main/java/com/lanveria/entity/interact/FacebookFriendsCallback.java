/*
 * Receives the result of the batched my-friends Graph request started by loadFacebookFriends. It
 * has the helper rebuild its friend list from the raw JSON. It then posts a done message, which
 * closes the progress dialog and notifies the listener.
 */
package com.lanveria.entity.interact;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import java.util.List;

import org.json.JSONObject;

class FacebookFriendsCallback implements Request.GraphUserListCallback {
	final SocialInviteHelper owner;

	FacebookFriendsCallback(SocialInviteHelper socialInviteHelper) {
		owner = socialInviteHelper;
	}

	@Override
	public void onCompleted(List<GraphUser> users, Response response) {
		// With a null response no message is posted, so the dialog stays open and the listener is
		// never notified.
		if (response != null) {
			GraphObject go = response.getGraphObject();
			// A missing graph object still posts the done message, but the friend list keeps its
			// previous contents.
			if (go != null) {
				JSONObject jso = go.getInnerJSONObject();
				owner.parseFacebookFriends(jso);
			}
			(new FacebookFriendsDoneMsg(FacebookFriendsCallback.this, 111, null))
					.post();
		}
	}
}
