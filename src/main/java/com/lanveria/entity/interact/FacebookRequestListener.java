/*
 * Turns AsyncFacebookRunner callbacks into posted app messages. A completed response is parsed
 * into the helper's friend list and followed by a success message. Each error kind posts its own
 * message class with its own code. All of these messages close the helper's progress dialog when
 * delivered, and only the success message also notifies the listener.
 */
package com.lanveria.entity.interact;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class FacebookRequestListener implements AsyncFacebookRunner.RequestListener {
	final SocialInviteHelper owner;

	private FacebookRequestListener(SocialInviteHelper socialInviteHelper) {
		owner = socialInviteHelper;
	}

	@Override
	public void onComplete(String response, Object state) {
		// Parsing happens before the message is posted, so the friend list is already filled when
		// onContactsLoaded runs.
		owner.parseFriends(response);
		(new FacebookSuccessMsg(this, 111, null)).post();
	}

	@Override
	public void onIOException(IOException e, Object state) {
		(new FacebookIoErrorMsg(this, 986, null)).post();
	}

	@Override
	public void onFileNotFoundException(FileNotFoundException e, Object state) {
		(new FacebookFileNotFoundMsg(this, 985, null)).post();
	}

	@Override
	public void onMalformedURLException(MalformedURLException e, Object state) {
		(new FacebookMalformedUrlMsg(this, 984, null)).post();
	}

	public void onFacebookError(FacebookError e) {
		(new FacebookErrorMsg(this, 987, null)).post();
	}

	@Override
	public void onFacebookError(FacebookError e, Object state) {
		(new FacebookErrorWithObjMsg(this, 983, null)).post();
	}
}
