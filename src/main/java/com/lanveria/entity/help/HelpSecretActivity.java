/*
 * Settings-side help screen that shows the game version and user id and hosts one button plus
 * three tappable rows. The button and all three rows share one SecretTabClickListener and one
 * lazily created TouchFeedback. openPolicyPage opens AboutActivity2 with a url extra chosen by its
 * argument and the login method, then closes this screen. back goes to SetActivity instead of any
 * earlier screen.
 */
package com.lanveria.entity.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.entity.set.AboutActivity2;
import com.lanveria.entity.set.SetActivity;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;

/**
 * 帮助页面中秘诀
 * 
 */
public class HelpSecretActivity extends LanveriaActivity {

	private TextView versionView;
	private TextView userIdView;
	ImageButton secretButton;
	private SecretTabClickListener secretClickListener;
	RelativeLayout secretLayout2;
	RelativeLayout secretLayout3;
	RelativeLayout secretLayout4;
	private int uid;

	/**
	 * When i equals 1 it picks from one set of three pages, and any other value picks from a
	 * second set. Within each set SINA and FANTI get their own page and every other login method
	 * gets a shared default. For example, i = 2 with FANTI takes the FANTI page from the second
	 * set.
	 */
	final void openPolicyPage(int i) {
		Intent intent = new Intent(this, AboutActivity2.class);
		if (i == 1) {
			if (LanveriaApp.getLoginMethod() == LoginMethod.SINA) {
				intent.putExtra("url",
						"http://www.game-site.example/PrivacyPolicy1.html");
			} else if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {
				intent.putExtra("url",
						"http://www.game-site.example/mobile/PrivacyPolicy2.html");
			} else {
				intent.putExtra("url",
						"http://www.game-site.example/information.html");
			}
		} else {
			if (LanveriaApp.getLoginMethod() == LoginMethod.SINA) {
				intent.putExtra("url",
						"http://www.game-site.example/termsofservice1.html");
			} else if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {
				intent.putExtra("url",
						"http://www.game-site.example/mobile/termsofservice2.html");
			} else {
				intent.putExtra("url",
						"http://www.game-site.example/termsofservice.html");
			}
		}
		// finish right after starting means returning from AboutActivity2 does not land back on
		// this screen.
		startActivity(intent);
		finish();
	}

	@Override
	public void back() {
		// Whatever the base class does runs first; the explicit SetActivity start then makes
		// Settings the screen left on top.
		super.back();
		startActivity(new Intent(this, SetActivity.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_secret);
		secretButton = (ImageButton) findViewById(R.id.secret_btn);
		// One listener instance serves the button and all three rows, so it has to tell the tap
		// source apart itself.
		secretClickListener = new SecretTabClickListener(this);
		TouchFeedback secretFeedBackListener = TouchFeedback
				.getLazyInstance();
		secretButton.setOnClickListener(secretClickListener);
		secretButton.setOnTouchListener(secretFeedBackListener);
		// 版本号
		versionView = (TextView) findViewById(R.id.game_version);
		String versionTipString = String.format(
				getString(R.string.help_version), ScreenMetrics.getGameVersion());
		versionView.setText(versionTipString);

		userIdView = (TextView) findViewById(R.id.gamehelp_id);
		uid = MessageManager.getInstance().getUid();
		// A uid of 0 or below hides the id line instead of showing an empty id.
		if (uid > 0) {
			userIdView.setText(getString(R.string.help_userid) + "：" + uid);
		} else {
			userIdView.setVisibility(View.GONE);
		}

		// 隐私条款
		secretLayout2 = (RelativeLayout) findViewById(R.id.help_secretRelativeLayout2);
		// For FB_TL the row is only hidden; it still gets the listeners below, but a hidden view
		// receives no taps.
		if (LanveriaApp.getLoginMethod() == LoginMethod.FB_TL) {
			secretLayout2.setVisibility(View.GONE);
		}
		secretLayout3 = (RelativeLayout) findViewById(R.id.help_secretRelativeLayout3);
		secretLayout4 = (RelativeLayout) findViewById(R.id.help_secretRelativeLayout4);
		secretLayout2.setOnClickListener(secretClickListener);
		secretLayout2.setOnTouchListener(secretFeedBackListener);
		secretLayout3.setOnClickListener(secretClickListener);
		secretLayout3.setOnTouchListener(secretFeedBackListener);
		secretLayout4.setOnClickListener(secretClickListener);
		secretLayout4.setOnTouchListener(secretFeedBackListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
