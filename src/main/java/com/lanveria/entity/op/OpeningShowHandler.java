/*
 * Fades the activity's start button in or out in answer to the message codes the gallery listener
 * posts.
 */
package com.lanveria.entity.op;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanveria.androidmarkettaiyuroyal.R;

class OpeningShowHandler extends Handler {

	final OpeningShowActivity activity;

	OpeningShowHandler(OpeningShowActivity aThis) {
		activity = aThis;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// Showing always sets the button visible and replays the fade-in, even if it is
			// already shown.
			case OpeningShowActivity.MSG_SHOW_START:
				activity.startButton.setVisibility(View.VISIBLE);
				Animation alphaIn = AnimationUtils
						.loadAnimation(activity, R.anim.fade_in);
				activity.startButton.startAnimation(alphaIn);
				break;
			case OpeningShowActivity.MSG_HIDE_START:
			case OpeningShowActivity.MSG_HIDE_START_FINAL:
				// Hiding is skipped when the button is not shown, so moving between earlier pages
				// does not replay the fade-out.
				if (activity.startButton.isShown()) {
					Animation alphaOut = AnimationUtils.loadAnimation(activity,
							R.anim.fade_out);
					activity.startButton.startAnimation(alphaOut);
					activity.startButton.setVisibility(View.GONE);
				}
				break;
		}
	}
}
