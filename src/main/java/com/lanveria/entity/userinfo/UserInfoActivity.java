/*
 * Shows and edits the signed-in player's profile and switches between that profile panel and a
 * goods tab. onCreate builds a UserInfoManager, binds views in init and fills the profile through
 * showUserPanel and refreshUserInfo. It then wires one shared click listener and opens the goods
 * tab when the launching intent asks for it; dataManager must exist first because the goods tab
 * loads through it. Profile values come from the MessageManager singleton, which
 * handleUserInfoResponse and needSavePhoto update. Some views are shown or made clickable only
 * when PHPCMDConstants.CURRENT_SID equals "79".
 */
package com.lanveria.entity.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.PhotoPopupHelper;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GameConfig;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.ScreenUtils;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.db.GameDataStore;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.hall.ImagePicker;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.lanveria.message.SessionManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class UserInfoActivity extends LanveriaActivity{

	public UserInfoManager dataManager;

	public boolean isActivityAlive() {
		boolean result = true;
		if (this == null || isFinishing()) {
			result = false;
		}
		return result;
	}

	private ImagePicker resultHandlerTarget;

	/**
	 * Runs a UserInfoLoadTask with the callback through TipsTaskLauncher on this activity; bool
	 * true uses the php_loading_market text as the tip, false passes a null message.
	 */
	public void showLoading(Activity activity, final TaskCallback callback, boolean bool) {

		String message = null;
		if (bool) {
			message = LanveriaApp.getInstance().getString(R.string.php_loading_market);
		}
		TipsTaskLauncher.executeWithTips(this, message, true, new UserInfoLoadTask(this, callback));

	}

	ImageView userPhoto;// 用户头像

	Button uploadPhotoButton;// 上传用户头像
	TextView nicknameText;// 昵称
	EditText nicknameEdit;// 编辑框
	private TextView idText;// ID
	private TextView moneyText;// 金钱
	private TextView levelText;// 等级
	private TextView winRateText;// 胜率
	private TextView bestCardText;// 牌型
	private TextView cityText;// 地区
	ImageView sexImage;// 性别
	ImageView chooseSexImage;// 选择性别
	RelativeLayout myGoodsLine;// 我的商品
	ListView myGoodsList;// 商品列表
	public Button userGoodButton;// 用户商品按钮
	Button messagesButton;// 交易记录按钮
	Button okButton;// 确定按钮
	ImageView closeButton;// 关闭按钮
	private ImageView vipImage;//Vip等级图标
	private TextView vipText;// VIP有效期
	Button editUserInfoButton;// 编辑按钮
	ImageView editSexImage;// 编辑性别
	ViewGroup nicknameEditLayout;// 编辑布局
	ViewGroup chooseSexLayout;// 选择性别布局
	ViewGroup editSexBackground;// 编辑性别背景
	RelativeLayout emptyPanel;// 空消息提示条
	private RelativeLayout userInfoPanel;// 用户资料面版
	Button goMarketButton;// 我要购买按钮

	PhotoPopupHelper resultHandler;// 结果处理器

	boolean showingInfo = true;// 是否编辑
	String[] titles = null;// 牌型

	String maleAvatarUrl;// 男默认头像
	String femaleAvatarUrl;// 女默认头像
	String sex = "0";// 性别
	boolean pendingSave = false;// 提示消息

	/**
	 * Holds the last value passed to setVisibleState, normally stateUserInfo (1) or stateMarket
	 * (2).
	 */
	private int visibleState;
	/**
	 * 查看用户信息
	 */
	private final int stateUserInfo = 1;
	/**
	 * 查看我的商品
	 */
	private final int stateMarket = 2;

	/**
	 * Walks the reply as ret, then aUser, then mvars. Only when all three objects exist is
	 * MessageManager updated with the aUser object, and resultCode is left as it was. If any level
	 * is missing, resultCode is set to -2 instead.
	 */
	final void handleUserInfoResponse(PhpResult result) {
		JSONObject ret = JsonUtil.getJSONObject(result.response, "ret");
		if (ret != null) {
			JSONObject user = JsonUtil.getJSONObject(ret, "aUser");
			if (user != null) {
				JSONObject userinfo = JsonUtil.getJSONObject(user, "mvars");
				if (userinfo != null) {
					MessageManager.getInstance().updateUser(user);
					return;
				}
			}
		} 
		result.resultCode = -2;
	}

	/**
	 * Text is invalid when it is null or holds an ampersand, question mark, single quote or double
	 * quote; for example "Tom's" fails while "Tom" passes.
	 */
	final boolean isInvalidText(String text) {
		return (text == null) || (text.contains("&")) || (text.contains("?")) || (text.contains("'")) || (text.contains("\""));
	}

	MessageManager userInfoManager;

	/**
	 * stateUserInfo shows and refreshes the profile panel. stateMarket hides it, moves the tab
	 * highlight to the goods button and requests the prop lists with a PaymentListCallback. Any
	 * other value is only recorded.
	 */
	final void setVisibleState(int state) {
		AppLog.logInfoMessage(this, "-----isVisible--------------->" + state);
		visibleState = state;
		switch (state) {
		case stateUserInfo:
			showUserPanel();
			if (PHPCMDConstants.CURRENT_SID.equals("79")) {
				editUserInfoButton.setVisibility(View.VISIBLE);
			}
			break;
		case stateMarket:
			userInfoPanel.setVisibility(View.INVISIBLE);
			if (PHPCMDConstants.CURRENT_SID.equals("79")) {
				editUserInfoButton.setVisibility(View.INVISIBLE);
			}

			ScreenUtils.switchTab(messagesButton, userGoodButton);
			dataManager.loadPropLists(new PaymentListCallback(this));
		}

	}

	private void handleIntent(Intent intent) {
		// A missing "market" extra reads as 0 and leaves the profile panel that onCreate already
		// showed; only 1 opens the goods tab.
		int i = intent.getIntExtra("market", 0);		
		if (i == 1) {
			setVisibleState(stateMarket);
		}
	}

	private void init() {
		resultHandler = new PhotoPopupHelper(this);
		Resources itemName = getResources();// 获取资源类对象
		// Eleven card-type names in order; refreshUserInfo reads titles[bestCardType - 1], so type
		// 1 gives user_zp and type 11 gives user_hjths.
		titles = new String[] {
				itemName.getString(R.string.user_zp),
				itemName.getString(R.string.user_gp),
				itemName.getString(R.string.user_dz),
				itemName.getString(R.string.user_ld),
				itemName.getString(R.string.user_st),
				itemName.getString(R.string.user_sz),
				itemName.getString(R.string.user_th),
				itemName.getString(R.string.user_hl),
				itemName.getString(R.string.user_sty),
				itemName.getString(R.string.user_ths),
				itemName.getString(R.string.user_hjths), };
		
		userPhoto = (ImageView) findViewById(R.id.user_photo);//用户头像
		uploadPhotoButton = (Button) findViewById(R.id.upload_photo);//上传用户头像
		nicknameText = (TextView) findViewById(R.id.nickname);//昵称
		nicknameEdit = (EditText) findViewById(R.id.nickname_edit);//编辑框
		nicknameEditLayout = (ViewGroup) findViewById(R.id.nickname_edit_layout);//编辑布局
		idText = ((TextView) findViewById(R.id.id_text));//ID
		moneyText = ((TextView) findViewById(R.id.money_text));//金钱
		levelText = ((TextView) findViewById(R.id.level_text));//等级
		winRateText = ((TextView) findViewById(R.id.shenglv_text));//胜率
		bestCardText = ((TextView) findViewById(R.id.bestcard_text));//牌型
		cityText = (TextView) findViewById(R.id.city_text);//地区
		sexImage = (ImageView) findViewById(R.id.sex_img);//性别

		okButton = (Button) findViewById(R.id.ok_button);//确定按钮
		closeButton = (ImageView) findViewById(R.id.close);//关闭按钮
		myGoodsLine = ((RelativeLayout) findViewById(R.id.line_my_goods));//我的商品
		myGoodsList = ((ListView) findViewById(R.id.my_goods_list));//商品列表
		// A cache colour hint of 0 keeps the list background visible while the list scrolls.
		myGoodsList.setCacheColorHint(0);
		myGoodsList.setFocusable(false);
		myGoodsList.setItemsCanFocus(false);
		myGoodsList.setDivider(null);
		messagesButton = (Button) findViewById(R.id.messages_user);//交易记录按钮
		userGoodButton = (Button) findViewById(R.id.user_good);//用户商品按钮
		emptyPanel = (RelativeLayout) findViewById(R.id.empty_panel);//空消息提示
		userInfoPanel = (RelativeLayout) findViewById(R.id.userinfo);//用户资料
		goMarketButton = (Button) findViewById(R.id.go_market);//我要购买
		
		vipImage = (ImageView) findViewById(R.id.vip_img);//VIP图标
		vipText = (TextView) findViewById(R.id.viptext);// VIP有效期
		
		editUserInfoButton = (Button) findViewById(R.id.edit_userinfo);//编辑用户资料
		editSexImage = (ImageView) findViewById(R.id.edit_sex_img);//编辑性别
		chooseSexLayout = (ViewGroup) findViewById(R.id.choose_sex_layout);//编辑布局
		editSexBackground = (ViewGroup) findViewById(R.id.edit_sex_bg);//编辑性别背景
		chooseSexImage = (ImageView) findViewById(R.id.choose_sex);//选择性别

		// Default avatar URLs are set only for FANTI, SINA and FB_TL logins; any other login
		// method leaves both null.
		if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {//台湾
			 maleAvatarUrl = "http://cdn-tw.example/cloudfront/images/0s.jpg";//男默认头像
			 femaleAvatarUrl = "http://cdn-tw.example/cloudfront/images/1s.jpg";//女默认头像
		}else if(LanveriaApp.getLoginMethod() == LoginMethod.SINA){//新浪
			 maleAvatarUrl = "http://cache-cn.example/cloudfront/images/0b.jpg";//男默认头像
			 femaleAvatarUrl = "http://cache-cn.example/cloudfront/images/1b.jpg";//女默认头像
		}else if(LanveriaApp.getLoginMethod() == LoginMethod.FB_TL){//FB
			 maleAvatarUrl = "http://cdn-fb.example/cloudfront/images/0s.jpg";//男默认头像
			 femaleAvatarUrl = "http://cdn-fb.example/cloudfront/images/1s.jpg";//女默认头像
		}
	}

	/**
	 * Puts the profile back into display mode: nickname shown, edit layout hidden, OK button gone
	 * and showingInfo true. It also sets userInfoManager, which needSavePhoto uses, so it has to
	 * run before a photo is saved; onCreate does this through showUserPanel.
	 */
	final void refreshUserInfo() {
		userInfoManager = MessageManager.getInstance();
		sex = userInfoManager.getSex();
		userPhoto.setImageBitmap(userInfoManager.getAvatar());//用户头像
		nicknameText.setText(userInfoManager.getMnick());//昵称
		nicknameEdit.setText(userInfoManager.getMnick());
		nicknameEdit.setSelection(userInfoManager.getMnick().length());

		nicknameText.setVisibility(View.VISIBLE);
		nicknameEditLayout.setVisibility(View.INVISIBLE); 
		if (PHPCMDConstants.CURRENT_SID.equals("79")) {//判读渠道号
			editUserInfoButton.setVisibility(View.VISIBLE);
		} else {
			editUserInfoButton.setVisibility(View.GONE);
		}
		sexImage.setVisibility(View.VISIBLE);
		okButton.setVisibility(View.GONE);
		showingInfo = true;
		idText.setText("" + userInfoManager.getMid());
		// Sex "1" shows the female icon and offers the male one in the chooser; any other value
		// shows male and offers female, and selectedSex starts equal to the stored sex.
		if (userInfoManager.getSex().equals("1")) {//判断性别
			sexImage.setImageResource(R.drawable.sex_women);
			editSexImage.setBackgroundResource(R.drawable.sex_women);
			chooseSexImage.setBackgroundResource(R.drawable.sex_man);
			selectedSex = "1";
		} else {
			sexImage.setImageResource(R.drawable.sex_man);
			editSexImage.setBackgroundResource(R.drawable.sex_man);
			chooseSexImage.setBackgroundResource(R.drawable.sex_women);
			selectedSex = "0";
		}
		moneyText.setText("$" + GameConfig.formatWithCommas(userInfoManager.getMmoney()));
		GameDataStore database = new GameDataStore();
		String expLevelDesc = database.getExpLevelDesc(String.valueOf(userInfoManager.getLevel()));
		// These four login methods prefix the level description with "LV."; other methods show it
		// bare.
		if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI || LanveriaApp.getLoginMethod() == LoginMethod.FB_IT || LanveriaApp.getLoginMethod() == LoginMethod.FB_PT
				|| LanveriaApp.getLoginMethod() == LoginMethod.FB_RU) {
			levelText.setText("LV." + expLevelDesc);
		} else {
			levelText.setText(expLevelDesc);
		}
		// The percentage is wins divided by games played, times 100 and truncated: 30 wins in 120
		// games gives 25.
		String formatWinning = String.format(getResources().getString(R.string.function_winrate_text), userInfoManager.getWinCount(),
				userInfoManager.getLoseCount(),
				(int) ((double) userInfoManager.getWinCount() * 1 / userInfoManager.getGameCount() * 100));
		winRateText.setText(formatWinning);
		int levelNum = userInfoManager.getBestCardType();
		// Only types 1 to 11 index titles; any other type hides the best-card text, and so does an
		// empty title.
		if (levelNum <= 0 || levelNum > 11) {
			bestCardText.setVisibility(View.GONE);
		} else {
			String string = titles[levelNum - 1];
			SessionManager.getInstance().refresh();
			if (string.length() < 1) {
				bestCardText.setVisibility(View.GONE);
			} else {
				bestCardText.setText(string);
			}
		}
		if (userInfoManager.getCity() == null || userInfoManager.getCity().trim().equals("")) {
			cityText.setText(LanveriaApp.getInstance().getString(R.string.userinfo_secret));
		} else {
			cityText.setText(userInfoManager.getCity());
		}

		// 设置VIP信息
		int vip = userInfoManager.getMvip();
		// The VIP badge and expiry text show only when mvip is above 0 and the expiry time is
		// positive. The expiry is in seconds and is multiplied by 1000 for Date. The "#" in
		// vip_time_to becomes the formatted date, day first with a trailing letter for FB_RU and
		// year first elsewhere.
		if (vip <= 0) {
			vipImage.setVisibility(View.GONE);
			vipText.setVisibility(View.GONE);
		} else {
			if (userInfoManager.getVipExpireTime() > 0) {
				vipImage.setVisibility(View.VISIBLE);
				vipText.setVisibility(View.VISIBLE);
				if (LanveriaApp.getLoginMethod() == LoginMethod.FB_RU) {
					String fdate = new SimpleDateFormat("dd.MM.yyyyг").format(new Date(userInfoManager.getVipExpireTime() * 1000L));	
				    setVipIcon(userInfoManager.getMvip());
					vipText.setText(getString(R.string.vip_time_to).replace("#", fdate));
				} else {
					String fdate = new SimpleDateFormat("yyyy/MM/dd").format(new Date(userInfoManager.getVipExpireTime() * 1000L));	
                    setVipIcon(userInfoManager.getMvip());
					vipText.setText(getString(R.string.vip_time_to).replace("#", fdate));
				}
			} else {
				vipImage.setVisibility(View.GONE);
				vipText.setVisibility(View.GONE);
			}
		}

		// For channels other than "79", the OK and upload-photo buttons stay hidden.
		if (!PHPCMDConstants.CURRENT_SID.equals("79")) {
			okButton.setVisibility(View.GONE);
			uploadPhotoButton.setVisibility(View.GONE);
			AppLog.logDebugMessage(this, "UserInfoActivity getSexID:" + MessageManager.getInstance().getSex());
		}
	}

	/**
	 * One UserInfoClickListener handles every view wired here, and the shared TouchFeedback gives
	 * press feedback; the photo itself is clickable only when CURRENT_SID is "79".
	 */
	private void setListener() {// 监听器
		UserInfoClickListener userInfoClickListener = new UserInfoClickListener(this);
		TouchFeedback l = TouchFeedback.getInstance();

		okButton.setOnClickListener(userInfoClickListener);
		okButton.setOnTouchListener(l);

		uploadPhotoButton.setOnClickListener(userInfoClickListener);
		uploadPhotoButton.setOnTouchListener(l);

		if (PHPCMDConstants.CURRENT_SID.equals("79")) {//判读渠道号
			userPhoto.setOnClickListener(userInfoClickListener);
			userPhoto.setOnTouchListener(l);
		}

		userGoodButton.setOnClickListener(userInfoClickListener);
		messagesButton.setOnClickListener(userInfoClickListener);
		closeButton.setOnClickListener(userInfoClickListener);

		// 触摸状态
		closeButton.setOnTouchListener(l);

		editUserInfoButton.setOnClickListener(userInfoClickListener);
		editUserInfoButton.setOnTouchListener(l);

		editSexBackground.setOnClickListener(userInfoClickListener);
		editSexBackground.setOnTouchListener(l);

		chooseSexLayout.setOnClickListener(userInfoClickListener);
		chooseSexLayout.setOnTouchListener(l);
	}

	/**
	 * Highlights the info tab over the goods tab, hides the goods empty-state views and reloads
	 * every profile field.
	 */
	private void showUserPanel() {//显示个人
		userInfoPanel.setVisibility(View.VISIBLE);
		ScreenUtils.switchTab(userGoodButton, messagesButton);

		hideEmptyViews();
		refreshUserInfo();
	}

	@Override
	public void callStartActivityForResult(Intent intent, int requestCode) {// 开始活动返回结果
		startActivityForResult(intent, requestCode);
	}

	final void hideEmptyViews() {//隐藏空试图
		myGoodsLine.setVisibility(View.INVISIBLE);
		emptyPanel.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 设置VIP图标
	 */
	public void setVipIcon(int vipGrade) {
		// Grades 1, 2, 3, 5, 6 and 7 each get their own badge; any other grade hides the badge
		// even though refreshUserInfo made it visible just before the call.
		switch (vipGrade) {
		case 1:
			vipImage.setImageResource(R.drawable.function_vip_blue);
			break;
		case 2:
			vipImage.setImageResource(R.drawable.function_vip_silver);
			break;		
		case 3:
			vipImage.setImageResource(R.drawable.function_vip_gold);
			break;
		case 5:
			vipImage.setImageResource(R.drawable.function_vip_violet);
			break;
		case 6:
			vipImage.setImageResource(R.drawable.function_vip_whitegold);
			break;
		case 7:
			vipImage.setImageResource(R.drawable.function_vip_elite);
			break;
		default:
			vipImage.setVisibility(View.GONE);
			break;
		}

	}

	@Override
	public void needSavePhoto(int type, Bitmap bitmap) {
		// Type 1 with a non-null, non-recycled bitmap stores and saves it through MessageManager,
		// then shows it and uploads the path read back under "UserImage". If that path is null,
		// the photo is neither shown nor uploaded. Type 2 shows the photo_pick_err banner, and
		// other types do nothing.
		if (1 == type) {
			if (bitmap != null && !bitmap.isRecycled()) {
				userInfoManager.setAvatar(bitmap);
				userInfoManager.saveAvatar(bitmap);
				String photoPath = BitmapCache.getUserStringPlain("UserImage");

				if (photoPath != null) {
					userPhoto.setImageBitmap(bitmap);
					dataManager.uploadPhoto(photoPath);// 上传头像
				}
			}

		} else if (2 == type) {
			LanveriaApp.getInstance().showBanner(getString(R.string.photo_pick_err));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results reach the photo popup only while it exists; with no popup the result is dropped.
		if (resultHandler.popupView != null)
			resultHandler.popupView.onActivityResult(requestCode, resultCode, data);
	}

	/** The hall finished itself when it opened this screen: closing goes back to it. */
	@Override
	public void back() {
		backTo(HallActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermessage);
		MobclickAgent.onEvent(this, "hall_personalInfo", "大厅-进入个人信息");
		dataManager = new UserInfoManager(this);

		// Reporting session 100015 gets start_time here and end_time, ret_code 0 and ret_msg
		// "succ" after setup, with times in whole seconds since the epoch.
		UploadReporter.sessionFor(100015).recordParam(100015, "start_time", System.currentTimeMillis() / 1000L, false, new int[0]);

		// init must come first because showUserPanel and setListener use the views it binds.
		init();
		showUserPanel();
		setListener();
		handleIntent(getIntent());

		UploadReporter.sessionFor(100015).recordParam(100015, "end_time", System.currentTimeMillis() / 1000L, false, new int[0]);
		UploadReporter.sessionFor(100015).recordParam(100015, "ret_code", 0, false, new int[0]);
		UploadReporter.sessionFor(100015).recordParam(100015, "ret_msg", "succ", true, new int[0]);
	}
	
	/**
	 * Holds the sex chosen in the editor; refreshUserInfo resets it to "1" or "0" from the stored
	 * sex.
	 */
	String selectedSex = "";

}
