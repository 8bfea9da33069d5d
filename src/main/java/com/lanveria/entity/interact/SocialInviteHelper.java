/*
 * Holds invite and sharing state for one activity and starts the network work behind it: loading
 * the config, sending invites, loading and sharing Weibo friends, and loading Facebook friends.
 * Tasks and callbacks in this package run the requests and call back into the package-private
 * parse and apply methods, which fill the public fields and friend lists. They then close
 * progressDialog and notify listener. The lists are replaced on each parse, never appended to.
 */
package com.lanveria.entity.interact;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.LanveriaProgressDialog;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;
import com.facebook.Request;
import com.facebook.Session;
import com.solratro.InviteLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialInviteHelper {

	/**
	 * The defaults "10" and "100" match the fallbacks used by applyConfig.
	 */
	public String inviteNum = "10";
	public String inviteMoney = "100";
	public String content = "";
	public String url = "";
	/**
	 * An empty string means no reward was parsed; SendInviteTask checks for this.
	 */
	public String rewardMoney = "";
	public String imageUrl = "";

	LanveriaActivity context;
	private List<Map<String, String>> weiboFriends;
	private List<Map<String, String>> friends;
	/**
	 * loadFacebookFriends sets this field, and the Facebook message classes dismiss it and set it
	 * back to null.
	 */
	LanveriaProgressDialog progressDialog;

	/**
	 * Loads call this without a null check, so it must be set first.
	 */
	InviteLoadListener listener;

	public SocialInviteHelper(LanveriaActivity context) {
		super();
		this.context = context;
	}

	/**
	 * Reads ret.config and picks a subsection by type: 0 is text, 1–3 platform, 4 wx, 5 qq and 6
	 * qzone. For any other type, unit stays null and is passed to the getters as is.
	 */
	final void applyConfig(PhpResult response, int type) {
		JSONObject reply = JsonUtil.getJSONObject(response.json, "ret");
		JSONObject config = JsonUtil.getJSONObject(reply, "config");

		JSONObject unit = null;
		switch (type) {
		case 0:
			unit = JsonUtil.getJSONObject(config, "text");
			break;
		case 1:
		case 2:
		case 3:
			unit = JsonUtil.getJSONObject(config, "platform");
			break;
		case 4:
			unit = JsonUtil.getJSONObject(config, "wx");
			break;
		case 5:
			unit = JsonUtil.getJSONObject(config, "qq");
			break;
		case 6:
			unit = JsonUtil.getJSONObject(config, "qzone");
			// imageUrl is updated only for type 6; other types keep whatever value it already had.
			imageUrl = JsonUtil.getString(unit, "imgurl", "");
			break;
		default:
			break;
		}
		// All four fields are overwritten on every call, with defaults when a key is missing, so
		// values from an earlier type do not remain.
		inviteNum = JsonUtil.getString(unit, "num", "10");
		inviteMoney = JsonUtil.getString(unit, "money", "100");
		content = JsonUtil.getString(unit, "content", "");
		url = JsonUtil.getString(unit, "url", "");
	}

	/**
	 * Maps Weibo users to the keys used by the other lists: screen_name becomes name,
	 * profile_image_url becomes pic_square and id becomes uid. The list is replaced even when
	 * "users" is missing, which leaves it empty.
	 */
	final void parseWeiboFriends(String json) {
		weiboFriends = new ArrayList<Map<String, String>>();

		JSONObject reply = JsonUtil.parse(json);
		JSONArray users = JsonUtil.getJSONArray(reply, "users");
		if (users != null) {
			for (int i = 0; i < users.length(); i++) {
				JSONObject object = JsonUtil.getJSONObject(users, i);
				Map<String, String> friend = new HashMap<String, String>();
				friend.put("name",
						JsonUtil.getString(object, "screen_name", ""));
				friend.put("pic_square",
						JsonUtil.getString(object, "profile_image_url", ""));
				friend.put("uid", JsonUtil.getString(object, "id", ""));
				// Every friend starts out chosen.
				friend.put("choose", "true");
				weiboFriends.add(friend);
			}
		}
	}

	private List<Map<String, String>> pendingFriends;

	/**
	 * Counts only the list filled by parseFriends or parseFacebookFriends, not the Weibo friends.
	 */
	public int getFriendCount() {
		if (friends == null) {
			return 0;
		}
		return friends.size();
	}

	/**
	 * Reads ret.money, falling back to "" when it is missing.
	 */
	final void parseRewardMoney(PhpResult response) {
		JSONObject root = JsonUtil.getJSONObject(response.json, "ret");
		rewardMoney = JsonUtil.getString(root, "money", "");

	}

	/**
	 * Expects a top-level JSON array whose items carry name, uid and pic_square. The old list is
	 * discarded even if parsing yields nothing.
	 */
	final void parseFriends(String json) {
		friends = new ArrayList<Map<String, String>>();
		JSONArray array = JsonUtil.parseArray(json);
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = JsonUtil.getJSONObject(array, i);
				Map<String, String> friend = new HashMap<String, String>();
				friend.put("name", JsonUtil.getString(object, "name", ""));
				friend.put("uid", JsonUtil.getString(object, "uid", ""));
				friend.put("pic_square",
						JsonUtil.getString(object, "pic_square", ""));
				friend.put("choose", "true");
				friends.add(friend);
			}
		}
	}

	/**
	 * Reads the "data" array. Gender defaults to "male", and the picture URL comes from
	 * picture.data.url.
	 */
	final void parseFacebookFriends(JSONObject json) {
		try {
			friends = new ArrayList<Map<String, String>>();
			JSONArray array = JsonUtil.getJSONArray(json, "data");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = JsonUtil.getJSONObject(array, i);
					Map<String, String> friend = new HashMap<String, String>();
					friend.put("name", JsonUtil.getString(object, "name", ""));
					friend.put("gender",
							JsonUtil.getString(object, "gender", "male"));
					// A missing "picture" throws JSONException, which ends the loop. Friends
					// already added stay in the list.
					JSONObject picture = object.getJSONObject("picture");
					JSONObject data = JsonUtil.getJSONObject(picture, "data");
					friend.put("pic_square",
							JsonUtil.getString(data, "url", ""));
					friend.put("uid", JsonUtil.getString(object, "id", ""));
					friend.put("choose", "true");
					if (JsonUtil.getString(object, "installed", "") != null) {
						friend.put("installed", "true");
					} else {
						friend.put("installed", "false");
					}
					friends.add(friend);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The result is reported by WeiboShareTask through the listener or a popup.
	 */
	public void shareWeiboStatus(String status, String shareUrl) {
		TipsTaskLauncher.executeWithTips(context,
				context.getString(R.string.invite_friend_tip4), false,
				new WeiboShareTask(this, status, shareUrl));
	}

	/**
	 * start becomes the offset and friendCount the limit, so (20, 10) asks for friends 21 to 30.
	 * The dialog shown here is closed by FacebookFriendsDoneMsg.
	 */
	public void loadFacebookFriends(final int start, final int friendCount) {
		progressDialog = LanveriaApp.getInstance().showProgressDialog(context,
				context.getResources().getString(R.string.market_geting_data));
		Bundle params = new Bundle();
		// These fields match the keys parseFacebookFriends reads.
		params.putString("fields", "id,name,picture,gender,installed");
		params.putString("limit", String.valueOf(friendCount));
		params.putString("offset", String.valueOf(start));
		Request newMyFriendsRequest = Request.newMyFriendsRequestForDetail(
				Session.getActiveSession(), params,
				new FacebookFriendsCallback(this));
		Request
				.executeBatchAsync(newMyFriendsRequest);
	}

	/**
	 * Takes CHANNEL from the "SinaLogin" preferences and returns the part after the dash only when
	 * there is exactly one dash. For example, "x-123" gives "123", while "x-1-2", "x-" or a
	 * missing value give "".
	 */
	final String getChannel() {
		SharedPreferences sp = context.getSharedPreferences("SinaLogin", 0);
		String platform = sp.getString("CHANNEL", "");
		String channel = "";
		if (!"".equals(platform)) {
			String[] spl = platform.split("-");
			if (spl.length == 2) {
				channel = spl[1];
			}
		}
		return channel;
	}

	/**
	 * postTask may be null; SendInviteTask then shows the reward popup itself.
	 */
	public void sendInvite(TaskCallback postTask, int count, int type,
			String[] siteIds) {
		TipsTaskLauncher.executeWithTips(context,
				context.getString(R.string.market_geting_data), false,
				new SendInviteTask(this, type, siteIds, count, postTask));
	}

	public void setListener(InviteLoadListener listener) {
		this.listener = listener;
	}

	/**
	 * Started with an empty tip text.
	 */
	public void loadInviteConfig(TaskCallback postTask, int configType) {
		TipsTaskLauncher.executeWithTips(context, "", false,
				new InviteConfigTask(this, configType, postTask));

	}

	public void loadWeiboFriends(int page) {
		TipsTaskLauncher.executeWithTips(context,
				context.getResources().getString(R.string.market_geting_data),
				true, new WeiboFriendsTask(this, page));
	}

	/**
	 * Never returns null. Before any parse, each call returns a new empty list, so additions to it
	 * are not kept.
	 */
	public List<Map<String, String>> getWeiboFriends() {
		return weiboFriends == null ? new ArrayList<Map<String, String>>()
				: weiboFriends;
	}

	public List<Map<String, String>> getFriends() {
		return friends == null ? new ArrayList<Map<String, String>>() : friends;
	}
}
