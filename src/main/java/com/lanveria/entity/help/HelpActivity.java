/*
 * Help screen that shows the game version, the user id when one is known, a support email address
 * picked by login method and a submit button. onCreate sets the layout and a raw background, then
 * calls initViews and then setListeners. setListeners needs both views that initViews finds.
 * appendAppInfo and appendDeviceInfo write the app name, version, uid and device model into a
 * StringBuilder given by the caller. The uid they use is the one initViews read.
 */
package com.lanveria.entity.help;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.BackgroundHelper;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.message.MessageManager;

/**
 * 帮助页面
 * 
 * 
 */
public class HelpActivity extends LanveriaActivity {

	private TextView emailView;
	private TextView phoneView;
	private Button submitButton;
	/**
	 * Set in initViews; 0 or below means no id is known, and both the id label and the "#ID" line
	 * are then left out.
	 */
	private int uid;

	/**
	 * Holds the background set on help_teacher in onCreate so onDestroy can recycle it.
	 */
	private BackgroundHelper imageLoader = new BackgroundHelper();

	/**
	 * Starts empty and gets one address appended per setEmailAddress call; with the single call
	 * from initViews it holds exactly one address.
	 */
	String emailAddresses = "";

	/**
	 * 应用信息，邮件里面拼接
	 * 
	 * @param email
	 */
	final void appendAppInfo(StringBuilder email) {
		// Gives one line such as "Android <app name>  V1.2<feedback text>"; the app name is
		// followed by a space and " V" adds another, so two spaces separate it from the version.
		email.append("Android ");
		email.append(getString(R.string.app_name) + " ");
		email.append(" V");
		email.append(getVersion());
		email.append(getString(R.string.email_feedback));
	}

	/**
	 * 设备信息，邮件里面拼接
	 * 
	 * @param email
	 */
	final void appendDeviceInfo(StringBuilder email) {
		final String lang = getString(R.string.device_version);
		final Build info = new Build();
		// Six newlines come first either way, leaving room above the device block; the id line
		// follows them only when uid is positive.
		if (uid > 0) {
			email.append("\n\n\n\n\n\n#ID: ");
			email.append(uid);
		} else {
			email.append("\n\n\n\n\n\n");
		}
		email.append("\n#" + lang);
		email.append(info.MODEL);
		email.append("   Android: ");
		email.append(Build.VERSION.RELEASE);

		email.append("\n#" + getString(R.string.version));
		email.append(" V" + getVersion());
	}

	private void setEmailAddress(TextView email) {
		// SINA is the only case that also shows the phone view, which therefore must already be
		// found; initViews looks it up just before calling this method. Any login method not
		// listed falls to the default address.
		switch (LanveriaApp.getLoginMethod()) {
		case FANTI:
			emailAddresses += "cs@game-help.example";
			break;
		case FB_EN:
			emailAddresses += "android.en@game-help.example";
			break;
		case FB_TL:
			emailAddresses += "android.tl@game-help.example";
			break;
		case FB_ID:
			emailAddresses += "android.id@game-help.example";
			break;
		case SINA:
			emailAddresses += "kefu@game-help.example";
			phoneView.setText("\n" + "客服电话：000000000000");
			phoneView.setVisibility(View.VISIBLE);
			phoneView.setLinkTextColor(Color.WHITE);
			break;
		case FB_SP:
			emailAddresses += "android.es@game-help.example";
			break;
		case FB_IT:
			emailAddresses += "android.it@game-help.example";
			break;
		case FB_PT:
			emailAddresses += "android.pt@game-help.example";
			break;
		case FB_DE:
			emailAddresses += "mobile.de@game-help.example";
			break;
		case FB_TR:
			emailAddresses += "android.tr@game-help.example";
			break;
		case FB_RU:
			emailAddresses += "android.ru@game-help.example";
			break;
		case FB_FR:
			emailAddresses += "android.fr@game-help.example";
			break;
		case FB_AR:
			emailAddresses += "android.ar@game-help.example";
			break;
		case FB_VN:
			emailAddresses += "android.vn@game-help.example";
			break;
		default:
			emailAddresses += "cms@game-help.example";
			break;
		}
		// setFlags replaces the paint's existing flags, so only underline and anti-aliasing are
		// left on.
		email.getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		email.setText(emailAddresses);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {

		((TextView) findViewById(R.id.help_content_42)).setText(String
				.format(getString(R.string.help_version), ScreenMetrics.getGameVersion()));

		TextView textView = (TextView) findViewById(R.id.help_content_43);
		// Read here rather than in onCreate so the id label and appendDeviceInfo use the same
		// value.
		uid = MessageManager.getInstance().getUid();
		if (uid > 0) {
			textView.setText(getString(R.string.help_userid) + "：" + uid);
		} else {
			textView.setVisibility(View.GONE);
		}

		emailView = (TextView) findViewById(R.id.email);
		phoneView = (TextView) findViewById(R.id.phone);
		// Must follow the phone lookup above, because the SINA case writes to phoneView.
		setEmailAddress(emailView);
		submitButton = (Button) findViewById(R.id.apet_btn);
	}

	/**
	 * 注册控件的监听器
	 */
	private void setListeners() {
		submitButton.setOnClickListener(new OpenSupportListener(this));
		emailView.setOnClickListener(new EmailFeedbackListener(this));
	}

	/**
	 * Returns the versionName from PackageManager; if the lookup throws, the stack trace is
	 * printed and "" is returned, so email lines then end in a bare " V".
	 */
	public String getVersion() {
		String version = "";
		try {
			PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return version;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_help);
		imageLoader.setBackgroundFromRaw(findViewById(R.id.help_teacher),
				R.drawable.teacher);
		com.umeng.analytics.b.n(this, "hall_help", "大厅-进入帮助");
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		initViews();
		setListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes setBackgroundFromRaw from onCreate on the same view id.
		imageLoader.recycleBackground(findViewById(R.id.help_teacher));
	}

}
