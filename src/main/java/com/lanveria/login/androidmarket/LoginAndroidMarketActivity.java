/*
 * Login screen for the market build. On create it resolves the channel id and name into static
 * fields, connects the Facebook SDK helper to the lifecycle, builds the views and starts the login
 * manager. Work from elsewhere arrives through LoginMessageHandler, which calls showNotice,
 * showUpdateDialog or a button click. The fields it reads (loginManager, guestButton,
 * fbLoginButton and the notice views) must therefore be set before messages are handled. The
 * listener classes in this package keep a reference to the activity and act on its fields. A
 * successful login opens HallActivity and finishes this screen.
 */
package com.lanveria.login.androidmarket;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.admobile.util.LanveriaADUtil;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ForcePushActivity;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.ConfigActionUtil;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.PhoneUtils;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.VersionUtils;
import com.lanveria.common.utils.ViewImageHelper;
import com.lanveria.entity.counter.CounterManager;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.login.androidmarket.widget.LoginButton;
import com.lanveria.message.MessageManager;
import com.lanveria.message.PayManager;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.solratro.StandardSmallPopup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAndroidMarketActivity extends LanveriaActivity {

	/**
	 * Created in onCreate; onResume, onPause and onActivityResult forward to it, so it must exist
	 * before any of those run.
	 */
	private UiLifecycleHelper facebookHelper;
	/**
	 * Built in the constructor so it is ready when facebookHelper is created in onCreate.
	 */
	private Session.StatusCallback sessionCallback;

	/**
	 * Handles message codes 0 (notice), 1 (update dialog) and 2 (auto-login click); see
	 * LoginMessageHandler.
	 */
	public Handler handler;

	/**
	 * Dialog id handled by onCreateDialog; the dialog it builds has one button, and that button
	 * finishes the activity.
	 */
	public static final int DIALOG_NOT_SUPPORT = 101;
	/**
	 * Popup id under which the add-shortcut prompt is opened.
	 */
	public static final int POPUP_ADD_SHORTCUT = 102;

	public MarketLoginManager loginManager;

	private ViewGroup hostLayout, changeAccountLayout; // login_change_lay is click view

	public LoginButton fbLoginButton;

	Button guestButton;

	private RelativeLayout helpLayout;
	private RelativeLayout settingLayout;

	private ImageView logoImage;

	private ImageView switchAccountIcon;

	private TextView versionText; // 版本号

	private TextView noticeTitleView; // 公告标题

	private TextView noticeContentView; // 公告内容

	/**
	 * showNotice sets this to true even when parsing the notice fails.
	 */
	public boolean noticeLoaded = true;

	/**
	 * Sets the background images in onCreate and releases them in onDestroy.
	 */
	public ViewImageHelper imageHelper = new ViewImageHelper();

	/**
	 * Static, so the values parsed by readChannelConfig are shared by every instance; the default
	 * 1 stays when no config contains a dash.
	 */
	public static int channelId = 1; // 渠道ID

	public static String channelName = ""; // 渠道名称

	/**
	 * Static, so the phone number and operator are saved once per process, unlike
	 * windowFocusHandled, which is kept per instance.
	 */
	private static boolean firstFocus = true; // 系统信息只采集一次

	public LoginAndroidMarketActivity() {
		sessionCallback = new SessionStatusCallback(this);

		handler = new LoginMessageHandler(this);
	}

	/**
	 * Finishes this screen and then every other activity through the inherited finishAllActivitys.
	 */
	@Override
	public void back() {
		finish();
		finishAllActivitys();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		facebookHelper = new UiLifecycleHelper(this, sessionCallback);

		facebookHelper.onCreate(savedInstanceState);

		// 读取渠道配置
		readChannelConfig(this);
		// 保存渠道配置
		saveChannelConfig();

		// 设置Tapjoy相关
		com.tapjoy.h.bM(false);
		new CounterManager(this).start();

		// Every findViewById in init, addEvent and initNoticeViews depends on this layout, so
		// those calls must come after it.
		setContentView(R.layout.login_market);

		imageHelper.setBackground(findViewById(R.id.login), R.drawable.login_bgp, true);
		imageHelper.setBackground(findViewById(R.id.logoImg), R.drawable.login_logo);
		imageHelper.setBackground(findViewById(R.id.login_guest), R.drawable.guest_btn);

		// init creates loginManager and the login buttons, which addEvent and loginWithCallback
		// below need; running them earlier would leave those references null.
		init();
		addEvent();
		initNoticeViews();

		loginManager.loginWithCallback(this, null);
		// The promotion report runs only when the actid, appid and toappid extras are all present
		// and non-empty; otherwise nothing is sent.
		Intent intent = getIntent();
		if (null != intent) {
			String actid = intent.getStringExtra("actid");
			String appid = intent.getStringExtra("appid");
			String toappid = intent.getStringExtra("toappid");
			if (null != actid && null != appid && null != toappid && !actid.equals("") && !appid.equals("")
					&& !toappid.equals("")) {
				TipsTaskLauncher.executeWithTips(this, null, false, new ReportRunningTask(this,actid, appid, toappid));
			}
		}
		// 首次登录,记录信息
		if (ForcePushActivity.isShowing) {
			// Uploads statistics at once and schedules further uploads, but only while
			// ForcePushActivity.isShowing is true.
			StatUploader.upload();
			LanveriaApp.getInstance().uploader.scheduleUpload();
		}
	}

	/**
	 * 读取渠道配置
	 * 
	 * @param context
	 */
	private void readChannelConfig(Context context) {
		// Sources are tried in order: the saved "CHANNEL" preference, then the CHANNEL manifest
		// meta-data, then channel_config.txt in assets when the meta-data is absent or equals
		// "1-init".
		try {
			// 先从配置文件中读取
			SharedPreferences prefs = getSharedPreferences("THLogin", MODE_PRIVATE);
			String channelConfig = prefs.getString("CHANNEL", "");
			// 配置文件中读取不到,再从Manifest文件中读取
			if ("".equals(channelConfig)) {
				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
				Object channel = appInfo.metaData.get("CHANNEL");

				if (null == channel || channel.toString().equals("1-init")) {
					channelConfig = readChannelFromAssets(context);
				} else {
					channelConfig = channel.toString();
				}

			}
			// The value is split on dashes: "12-abc" yields channelId 12 and channelName "abc". A
			// string without a dash, such as an empty file, keeps the current static values.
			if (null != channelConfig && channelConfig.contains("-")) {
				channelId = Integer.valueOf(channelConfig.split("-")[0]);
				channelName = channelConfig.split("-")[1];
			}
		} catch (Exception e) {
			// Any exception here, such as a non-numeric id, leaves the static values as they were
			// before it was thrown.
			e.printStackTrace();
		}
	}

	/**
	 * 从assets目录读取渠道号和渠道名信息
	 * 
	 */
	public static String readChannelFromAssets(Context context) {
		// Returns "" when the asset cannot be opened, and readChannelConfig then finds no dash in
		// it.
		AssetManager am = context.getAssets();
		InputStream in = null;
		try {
			in = am.open("channel_config.txt");
		} catch (IOException e) {
			AppLog.logWarnTag("tag", e.getMessage());
			return "";
		}

		return readStreamToString(in);

	}

	/**
	 * Relies on init having already found switchAccountIcon, changeAccountLayout and guestButton.
	 */
	private void addEvent() {
		switchAccountIcon.setOnTouchListener(TouchFeedback.getListener());
		changeAccountLayout.setOnClickListener(new ChangeAccountClickListener(this));
		guestButton.setOnTouchListener(TouchFeedback.getListener());
		guestButton.setOnClickListener(new GuestLoginListener(this));
	}

	/**
	 * 读入流
	 * 
	 * @param in
	 * @return
	 */
	public static String readStreamToString(InputStream in) {
		// Reads in 1024-byte chunks until the end of the stream, then decodes with the platform
		// default charset.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		try {
			while ((len = in.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			baos.close();
			in.close();
		} catch (IOException e) {
			// 读取出错时返回已读到的内容
		}

		return baos.toString();
	}

	/**
	 * The dialog is not cancelable, so it stays until one of its two buttons is pressed; the
	 * cancel button gets updateType and the update button gets the URL.
	 */
	final void showUpdateDialog(String desc, int updateType, String updateUrl) {
		new AlertDialog.Builder(this).setTitle(R.string.update_title).setMessage(desc)
				.setPositiveButton(R.string.update_select, new UpdateNowListener(this, updateUrl))
				.setNegativeButton(R.string.cancel, new UpdateCancelListener(this, updateType)).setCancelable(false)
				.create().show();
	}

	/**
	 * 显示公告
	 */
	final void showNotice(String notice) {
		noticeLoaded = true;
		// Expects a JSON object with "title", "content" and "time"; content and time are joined
		// with fixed full-width spaces.
		try {
			JSONObject noticeJson = new JSONObject(notice);
			noticeTitleView.setText(noticeJson.getString("title"));
			noticeContentView.setText("\u3000\u3000" + noticeJson.getString("content") + "\u3000"
					+ noticeJson.getString("time"));
			// Moves the logo down by 70 dp to make room for the notice area.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoImage.getLayoutParams();
			layoutParams.setMargins(0, NumberUtil.dipToPx(70), 0, 0);
			logoImage.setLayoutParams(layoutParams);
			findViewById(R.id.notice_lay).setVisibility(View.VISIBLE);
		} catch (JSONException e) {
			// When a key is missing the method stops here: text set before the failure remains,
			// but the notice layout is not made visible.
			e.printStackTrace();
		}
	}

	private void init() {

		loginManager = new MarketLoginManager(this);

		changeAccountLayout = (ViewGroup) findViewById(R.id.login_change_lay);
		switchAccountIcon = (ImageView) findViewById(R.id.login_qiehuan1);

		// The update check is skipped when the activity was started with the logout action or when
		// auto-login is set.
		if (!"com.lanveria.intent.action.LOGOUT".equals(getIntent().getAction()) && !PayManager.getInstance().autoLogin) {
			loginManager.checkUpdate();
		}

		fbLoginButton = (LoginButton) findViewById(R.id.login_fb);
		fbLoginButton.setOnTouchListener(TouchFeedback.getListener());// 点击反馈
		fbLoginButton.setLoginCallback(new AccountLoginCallback(this));// 登陆响应
		fbLoginButton.setOnErrorListener(new FacebookErrorListener(this));// 响应异常
		// Writes FirstRun as false on the first launch; later launches find it false and skip the
		// write.
		SharedPreferences fblogin = getSharedPreferences("FacebookSDK", Context.MODE_PRIVATE);
		if (fblogin.getBoolean("FirstRun", true)) {
			SharedPreferences.Editor editor = fblogin.edit();
			editor.putBoolean("FirstRun", false);
			editor.commit();
		}

		guestButton = (Button) findViewById(R.id.login_guest);

	}

	private void initNoticeViews() {
		noticeTitleView = (TextView) findViewById(R.id.notice_title);
		noticeContentView = (TextView) findViewById(R.id.notice);
		helpLayout = (RelativeLayout) findViewById(R.id.login_help);
		settingLayout = (RelativeLayout) findViewById(R.id.login_setting);
		logoImage = (ImageView) findViewById(R.id.logoImg);

		versionText = (TextView) findViewById(R.id.loginVer);

		// Shows the version name with a "V" prefix, so version name 1.2.0 is displayed as
		// "V1.2.0".
		versionText.setText("V" + VersionUtils.getVersionName());

		settingLayout.setOnTouchListener(TouchFeedback.getListener());
		settingLayout.setOnClickListener(new SettingClickListener(this));
		helpLayout.setOnTouchListener(TouchFeedback.getListener());
		helpLayout.setOnClickListener(new HelpClickListener(this));

	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding the result lets the Facebook SDK complete a login flow that returns to this
		// activity.
		facebookHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the images of the views given backgrounds in onCreate, plus fbLoginButton.
		imageHelper.release(findViewById(R.id.login));
		imageHelper.release(findViewById(R.id.logoImg));
		imageHelper.release(fbLoginButton);
		imageHelper.release(findViewById(R.id.login_guest));

	}

	final void onLoginSuccess() {

		UploadReporter.getInstance(100003).report(100003, "ret_code", 0, true, new int[0]);
		// 登录成功
		LanveriaADUtil.push(this, LanveriaApp.getInstance().buildPaymentParams("3"), 3);

		// The push with "7" is sent in addition to the one with "3", and only when the first-login
		// flag equals 1.
		if (1 == MessageManager.getInstance().getFirstLoginFlag()) {
			LanveriaADUtil.push(this, LanveriaApp.getInstance().buildPaymentParams("7"), 7);
		}
		// Finishing right after starting HallActivity removes the login screen from the back
		// stack.
		Intent i = new Intent(this, HallActivity.class);
		i.putExtra("is_login", true);
		startActivity(i);
		finish();
	}

	private void applyConfigAction() {
		int actionSwitch = MessageManager.getInstance().getConfigActionSwitch();
		String actionName = MessageManager.getInstance().getConfigActionName();
		String actionValue = MessageManager.getInstance().getConfigActionValue();
		// The action is applied only when the switch equals 1 and both name and value are non-null
		// and non-empty.
		if (actionSwitch == 1 && actionName != null && !"".equals(actionName) && actionValue != null
				&& !"".equals(actionValue)) {
			ConfigActionUtil.apply(LanveriaApp.getInstance(), actionName, actionValue);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {

		case DIALOG_NOT_SUPPORT:
			dialog = new AlertDialog.Builder(this).setMessage(getText(R.string.not_support))
					.setPositiveButton(R.string.quit_game, new QuitDialogListener(this)).create();
			break;

		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	/**
	 * 选项菜单
	 */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {

		// The extra menu item with id 6 appears only in debug builds.
		if (LanveriaApp.getInstance().isDebug()) {
			menu.add(0, 6, 6, "切换FB AppID");
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		facebookHelper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		facebookHelper.onPause();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Switch on the ID of the item, to get what the user selected.

		if (LanveriaApp.getInstance().isDebug()) {
			// Item 4 shows the inherited test alert and item 6 does nothing; other ids go to the
			// superclass, yet true is returned in every case, debug or not.
			switch (item.getItemId()) {
			case 4:
				showTestAlert();
				break;
			case 6:
				break;

			default:
				super.onOptionsItemSelected(item);
			}
			return true;
		} else {
			return true;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Calls the inherited closePopupExceptSome on every stop.
		closePopupExceptSome();
	}

	/**
	 * Makes the auto-login or shortcut prompt run only on the first focus gain of each activity
	 * instance.
	 */
	private boolean windowFocusHandled = false;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus && !windowFocusHandled) {
			windowFocusHandled = true;
			if (PayManager.getInstance().autoLogin) {
				// Message 2 makes LoginMessageHandler click the guest or the Facebook button,
				// depending on PayManager.autoLoginType.
				handler.sendEmptyMessage(2);
			} else {
				showShortcutPrompt();
			}
		}
		super.onWindowFocusChanged(hasFocus);
		if (firstFocus) {
			firstFocus = false;
			PhoneUtils.savePhoneNumber();
			PhoneUtils.saveOperator();

		}
	}

	/**
	 * 显示添加快捷方式的提示框
	 */
	private void showShortcutPrompt() {
		// The flag is cleared before the popup opens, so the prompt is offered at most once while
		// the preference persists, whatever the user answers.
		if (Prefs.getBoolean(Prefs.createShortcutKey, true)) {
			Prefs.putBoolean(Prefs.createShortcutKey, false);
			openPopupWindow(POPUP_ADD_SHORTCUT,
					new StandardSmallPopup(this, 3, getString(R.string.add_shortcut), new ShortcutListener(this)));
		}
	}

	/**
	 * 配置文件中没有渠道信息时,保存当前的渠道号码和渠道名
	 */
	private void saveChannelConfig() {
		// Runs after readChannelConfig so that it stores the parsed statics; it writes "id-name",
		// e.g. "12-abc", only when nothing is saved yet, and the next launch reads this preference
		// first.
		SharedPreferences prefs = getSharedPreferences("THLogin", MODE_PRIVATE);
		String channelConfig = prefs.getString("CHANNEL", "");

		if ("".equals(channelConfig)) {
			SharedPreferences.Editor editer = prefs.edit();
			editer.putString("CHANNEL", channelId + "-" + channelName);
			editer.commit();
		}
	}

	// 创建桌面快捷方式
	public boolean createDesktopShortcut(Context appContext, String pkgName) {
		// Returns true once a shortcut broadcast is sent, and false when pkgName has no launcher
		// activity.
		boolean ret = false;
		PackageManager pm = appContext.getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);

		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> resolveinfoList = pm.queryIntentActivities(mainIntent, PackageManager.GET_ACTIVITIES);

		String shortcutName = "unknown";
		String className = null;
		int shortcutIconRes = 0;

		for (int i = 0; i < resolveinfoList.size(); ++i) {
			ResolveInfo resolveInfo = resolveinfoList.get(i);
			// The first launcher activity found for the package supplies the label, the class name
			// and the icon resource.
			if (resolveInfo.activityInfo.packageName.equals(pkgName)) {
				shortcutName = resolveInfo.loadLabel(pm).toString();
				className = resolveInfo.activityInfo.name;
				shortcutIconRes = resolveInfo.activityInfo.applicationInfo.icon;
				break;
			}
		}

		if (className != null) {
			Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
			// Setting "duplicate" to false asks the launcher not to add a second identical
			// shortcut.
			shortcutIntent.putExtra("duplicate", false);

			ComponentName componentName = new ComponentName(pkgName, className);
			Intent launcherIntent = new Intent(Intent.ACTION_MAIN);

			launcherIntent.setComponent(componentName);
			launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launcherIntent);
			Context context = null;
			// The app's own package uses the given context directly; another package needs a
			// package context to resolve its icon, and if that fails the shortcut is still sent
			// without an icon.
			if (appContext.getPackageName().equals(pkgName)) {
				context = appContext;
			} else {
				try {
					context = appContext.createPackageContext(pkgName, Context.CONTEXT_INCLUDE_CODE
							| Context.CONTEXT_IGNORE_SECURITY);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
			if (null != context) {
				Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource
						.fromContext(context, shortcutIconRes);
				shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
			}
			appContext.sendBroadcast(shortcutIntent);
			ret = true;
		}

		return ret;
	}

	public void setLoginButtonsEnabled(final boolean enabled) {
		// The enabled state is applied later in ToggleLoginButtonsTask.onMsg, after the message is
		// posted with id 345, not directly here.
		new ToggleLoginButtonsTask(this, 345, null, enabled).post();
	}
}
