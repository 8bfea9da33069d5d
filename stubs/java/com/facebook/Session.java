package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Stand-in for: Facebook Android SDK 3.x Session. There is no Facebook here: opening a session
 * signs in the local test user ({@link #testUserId}, {@link #testUserName}) at once, without a
 * login screen, unless {@link #refuseLogin} is set (then the open fails with
 * CLOSED_LOGIN_FAILED). The test user's friends ({@link #testUserFriends}) are those a test
 * gives. The token of a signed-in user is kept while the process lives (the "cache");
 * closeAndClearTokenInformation forgets it.
 */
public class Session {

	/** Status change callback, called on the main thread. */
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	/** A request for more permissions of an open session. */
	public static class NewPermissionsRequest {
		final Activity activity;
		final List<String> permissions = new ArrayList<String>();
		StatusCallback callback;

		public NewPermissionsRequest(Activity activity, String... permissions) {
			this.activity = activity;
			for (String p : permissions) {
				this.permissions.add(p);
			}
		}

		public NewPermissionsRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static String testUserId = "100000000000001";
	public static String testUserName = "Test User";
	public static boolean refuseLogin = false;
	/** The test user's friends as the Graph API has them (id, name, gender, picture, installed); none unless a test sets them. */
	public static List<JSONObject> testUserFriends = new ArrayList<JSONObject>();

	private static Session activeSession;
	private static String cachedToken;

	private SessionState state = SessionState.CREATED;
	private String accessToken = "";
	private final List<String> permissions = new ArrayList<String>();
	final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();

	public Session(Context context) {
		if (cachedToken != null) {
			state = SessionState.CREATED_TOKEN_LOADED;
		}
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/** Opens a new active session; with allowLoginUI false only a cached token opens it. */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		if (callback != null) {
			session.addCallback(callback);
		}
		if (allowLoginUI || session.state == SessionState.CREATED_TOKEN_LOADED) {
			session.open();
		}
		return session;
	}

	/** Opens the active session from the cached token only; null when there is none. */
	public static Session openActiveSessionFromCache(Context context) {
		if (cachedToken == null) {
			return null;
		}
		Session session = new Session(context);
		setActiveSession(session);
		session.open();
		return session;
	}

	private void open() {
		change(SessionState.OPENING, null);
		if (refuseLogin) {
			change(SessionState.CLOSED_LOGIN_FAILED, new FacebookAuthorizationException("login refused"));
			return;
		}
		accessToken = "token-" + testUserId;
		cachedToken = accessToken;
		permissions.add("basic_info");
		change(SessionState.OPENED, null);
	}

	private void change(final SessionState newState, final Exception e) {
		state = newState;
		final List<StatusCallback> list = new ArrayList<StatusCallback>(callbacks);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (StatusCallback c : list) {
					c.call(Session.this, newState, e);
				}
			}
		});
	}

	public void addCallback(StatusCallback callback) {
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public String getAccessToken() {
		return accessToken;
	}

	public List<String> getPermissions() {
		return permissions;
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		permissions.addAll(request.permissions);
		if (request.callback != null) {
			addCallback(request.callback);
		}
		change(SessionState.OPENED_TOKEN_UPDATED, null);
	}

	public void closeAndClearTokenInformation() {
		cachedToken = null;
		accessToken = "";
		permissions.clear();
		change(SessionState.CLOSED, null);
	}

	public void close() {
		change(SessionState.CLOSED, null);
	}

	@Override
	public String toString() {
		return "{Session state:" + state + "}";
	}
}
