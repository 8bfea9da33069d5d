package com.facebook;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for: Facebook Android SDK 3.x Request. Answers on the main thread from the local test
 * user of Session: "me" is that user, the friends are its friends (Session.testUserFriends, the
 * page that "offset" and "limit" ask for), a photo upload is kept in
 * {@link #uploadedPhotos} and returns its id. A
 * request without an open session answers with an error.
 */
public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public interface GraphUserListCallback {
		void onCompleted(List<GraphUser> users, Response response);
	}

	private final Session session;
	private final String kind;
	private final Object callback;
	/** the friends request's "offset" and "limit" */
	private Bundle params = new Bundle();

	private Request(Session session, String kind, Object callback) {
		this.session = session;
		this.kind = kind;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, "me", callback);
	}

	public static Request newMyFriendsRequest(Session session, GraphUserListCallback callback) {
		return new Request(session, "friends", callback);
	}

	public static Request newMyFriendsRequestForDetail(Session session, Bundle params, GraphUserListCallback callback) {
		Request r = new Request(session, "friends", callback);
		r.params = params;
		return r;
	}

	/** The photos uploaded with an open session, in order. */
	public static final List<Bitmap> uploadedPhotos = new ArrayList<Bitmap>();

	private Bitmap photo;

	public static Request newUploadPhotoRequest(Session session, Bitmap image, Callback callback) {
		Request r = new Request(session, "photo", callback);
		r.photo = image;
		return r;
	}

	public static void executeBatchAsync(Request... requests) {
		for (Request r : requests) {
			r.executeAsync();
		}
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				deliver();
			}
		});
	}

	private void deliver() {
		boolean open = session != null && session.isOpened();
		FacebookException error = open ? null : new FacebookException("session not open");
		JSONObject json = new JSONObject();
		try {
			if (open && kind.equals("me")) {
				json.put("id", Session.testUserId);
				json.put("name", Session.testUserName);
			} else if (open && kind.equals("friends")) {
				List<JSONObject> friends = new ArrayList<JSONObject>(Session.testUserFriends);
				int offset = Integer.parseInt(params.getString("offset", "0"));
				int limit = Integer.parseInt(params.getString("limit", String.valueOf(friends.size())));
				JSONArray data = new JSONArray();
				for (int i = offset; i < friends.size() && i < offset + limit; i++) {
					data.put(friends.get(i));
				}
				json.put("data", data);
			} else if (open) {
				uploadedPhotos.add(photo);
				json.put("id", String.valueOf(uploadedPhotos.size()));
			}
		} catch (JSONException e) {
			error = new FacebookException(e);
		}
		Response response = new Response(open ? json : null, error);
		if (callback instanceof GraphUserCallback) {
			((GraphUserCallback) callback).onCompleted(open ? user(json) : null, response);
		} else if (callback instanceof GraphUserListCallback) {
			List<GraphUser> users = new ArrayList<GraphUser>();
			JSONArray data = json.optJSONArray("data");
			for (int i = 0; data != null && i < data.length(); i++) {
				users.add(user(data.optJSONObject(i)));
			}
			((GraphUserListCallback) callback).onCompleted(open ? users : null, response);
		} else if (callback instanceof Callback) {
			((Callback) callback).onCompleted(response);
		}
	}

	private static GraphUser user(final JSONObject json) {
		return new GraphUser() {
			@Override
			public String getId() {
				return json.optString("id");
			}

			@Override
			public String getName() {
				return json.optString("name");
			}

			@Override
			public JSONObject getInnerJSONObject() {
				return json;
			}
		};
	}
}
