package com.lanveria.login.androidmarket.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.lanveria.login.androidmarket.AccountLoginCallback;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

/**
 * The Facebook button of the login screen. A click opens the Facebook session (signing in when
 * needed), reads the signed-in user, and then logs in to the game with that account: the
 * Facebook user id becomes the sitemid, the access token goes as mbig, the name as mnick. A
 * failure on the Facebook side goes to the OnErrorListener.
 */
public class LoginButton extends Button {

	private AccountLoginCallback loginCallback;
	private OnErrorListener onErrorListener;

	public LoginButton(Context context) {
		super(context);
		init();
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LoginButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	public void setLoginCallback(AccountLoginCallback callback) {
		this.loginCallback = callback;
	}

	public void setOnErrorListener(OnErrorListener listener) {
		this.onErrorListener = listener;
	}

	private void login() {
		setEnabled(false);
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			requestUser(session);
			return;
		}
		Session.openActiveSession((Activity) getContext(), true, new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				if (exception != null) {
					session.removeCallback(this);
					error(exception instanceof FacebookException ? (FacebookException) exception
							: new FacebookException(exception));
				} else if (state.isOpened()) {
					session.removeCallback(this);
					requestUser(session);
				}
			}
		});
	}

	private void requestUser(final Session session) {
		Request.newMeRequest(session, new Request.GraphUserCallback() {
			@Override
			public void onCompleted(GraphUser user, Response response) {
				if (user == null) {
					error(response.getError() != null ? response.getError() : new FacebookException("no user"));
					return;
				}
				LoginAndroidMarketActivity activity = (LoginAndroidMarketActivity) getContext();
				activity.loginManager.accountLogin(user.getId(), session.getAccessToken(), user.getName(),
						loginCallback, null);
			}
		}).executeAsync();
	}

	private void error(FacebookException ex) {
		if (onErrorListener != null) {
			onErrorListener.onError(ex);
		} else {
			setEnabled(true);
		}
	}
}
