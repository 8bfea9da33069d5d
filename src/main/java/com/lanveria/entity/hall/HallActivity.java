/*
 * Runs the main hall (lobby) screen. onCreate takes the shared MessageManager state, binds every
 * view in init, and starts network loads through a HallDataLoader with callback objects. It then
 * wires every tap to one HallClickListener in addEvent. Window focus changes drive most popups:
 * game results, comeback gifts, pending pushes and delayed promos. Each navigation method starts
 * another activity and then finishes this one. Two background threads, a 30-second Timer and an
 * optional bankruptcy countdown run beside the UI, and helpers built with this instance read and
 * write its package-private fields.
 */
package com.lanveria.entity.hall;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.CommonConfig;
import com.lanveria.admobile.util.LanveriaADUtil;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ForcePushActivity;
import com.lanveria.common.GameConfig;
import com.lanveria.common.MedalManager;
import com.lanveria.common.PopupQueue;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.BackgroundHelper;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.BitmapCropper;
import com.lanveria.common.utils.BitmapUtils;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.Route;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadConfig;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.entity.DailyTasks.DailyTasksActivity;
import com.lanveria.entity.billboard.BillboardActivity;
import com.lanveria.entity.halllist.HallListActivity;
import com.lanveria.entity.huodong.HuoDongGallery;
import com.lanveria.entity.huodong.HuoDongGalleryAdpter;
import com.lanveria.entity.huodong.HuodongGalleryInfo;
import com.lanveria.entity.huodong.ManyGameHuoDongActivity;
import com.lanveria.entity.interact.InteractActivity;
import com.lanveria.entity.match.MatchActivity;
import com.lanveria.entity.pushpay.PushPayManager;
import com.lanveria.entity.sound.SoundPoolManager;
import com.lanveria.entity.userinfo.UserInfoActivity;
import com.lanveria.giftpacks.GiftPackManager;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.lanveria.message.MessageQuota;
import com.lanveria.message.PayManager;
import com.lanveria.newpay.manager.PayCatalogManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpHelper;
import com.lanveria.tutorial.TutorialActivity;
import com.lanveria.tutorial.entity.TutorialData;
import com.message.socket.Msg_SocketService;
import com.message.socket.manager.MessageHandler;
import com.solratro.GameResultPopup;
import com.solratro.GiftChoosePopup;
import com.solratro.GiftHeavenPopup;
import com.solratro.HallFunMenuPopup;
import com.solratro.LotteryPopup;
import com.solratro.MessageDialogPopup;
import com.solratro.PopupMessage;
import com.solratro.StandardSmallPopup;
import com.solratro.TickListener;
import com.solratro.HallTigerPopup;
import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

public class HallActivity extends LanveriaActivity {
	/**
	 * Popup ids are passed to openPopupWindow and PopupQueue. onResume closes every open popup
	 * except a fixed list that includes several of these values, so changing a value also changes
	 * whether that popup survives a resume.
	 */
	public static final int POPUP_HALL_107 = 107;
	public static final String IS_LOGIN_EXTRA = "is_login";
	public static final int POPUP_TOAST_ID = 104;
	public static final int POPUP_FIRST_LOGIN = 105;
	public static final int POPUP_ENTER_ID = 101;
	public static final int POPUP_PUSH_ID = 102;
	public static final int POPUP_EXIT_CONFIRM = 103;
	public static final int POPUP_LEAVE_ROOM = 200;
	public static final int POPUP_GAME_RESULT = 126;
	public static final int POPUP_HALL_106 = 106;

	public static final int POPUP_HALL_138 = 138;
	public static final int POPUP_EVALUATE = 139;
	public static final int POPUP_HALL_133 = 133;
	public static final int POPUP_HALL_188 = 188;
	public static final int POPUP_HALL_192 = 192;
	public static final int POPUP_HALL_193 = 193;
	public static final int POPUP_HALL_194 = 194;
	public static final int POPUP_HALL_195 = 195;

	public static final int POPUP_HALL_333 = 333;
	public static final int POPUP_HALL_1392 = 1392;
	public static final int POPUP_HALL_1393 = 1393;

	public static final int POPUP_HALL_196 = 196;
	public static final int POPUP_HALL_197 = 197;
	public static final int POPUP_HALL_198 = 198;
	public static final int POPUP_HALL_199 = 199;

	public static final int POPUP_HALL_208 = 208;

	/**
	 * isAlive turns true at the end of onCreate and false after super.onDestroy. hasCreated is set
	 * in onCreate. exitOnResume is only consulted in onResume when hasCreated is still false.
	 * headDimmed records the bankrupt state so initUserInfo can re-dim a replaced avatar.
	 */
	boolean isAlive = false;
	boolean hasCreated = false;
	boolean exitOnResume = false;
	boolean headDimmed = false;

	/**
	 * This is static, so it is shared by every instance in the process. The room-notice check in
	 * onWindowFocusChanged therefore runs once per process, not once per hall screen.
	 */
	private static boolean firstFocus = true;

	/**
	 * These are per instance. firstWindowFocus gates the saved and pending push checks, and
	 * windowFocusHandled gates the one-time room entry or gift branch. Each fires on the first
	 * focus gain of this activity only.
	 */
	private boolean firstWindowFocus = true;
	private boolean windowFocusHandled = false;

	public Intent msgServiceIntent;

	public ArrayList<String> textList = new ArrayList<>();
	public int textIndex = 0;
	public ArrayList<Map<String, Integer>> mapList = new ArrayList<>();
	public Map<String, String> paramMap = new HashMap<>();
	public String lastText = "";
	public int textCount = 0;

	/**
	 * 数据接收和上报控制器
	 */
	HallDataLoader netController;

	/**
	 * 自己昵称
	 */
	private TextView nicknameText;
	/**
	 * 货币数量
	 */
	private TextView coinNumText;

	/**
	 * Made visible by checkBankruptcy when money is below the time limit. Its background switches
	 * between the wait drawable and the finish drawable.
	 */
	ImageView bankruptWaitIcon;

	// 充值中心菜单项
	ViewGroup rechargeCenterLayout;
	// 每日任务菜单项
	ViewGroup dailyTaskLayout;
	// 活动Banner图片左右切换器
	HuoDongGallery huodongGallery;

	ImageView galleryLeftArrow;
	ImageView galleryRightArrow;
	ImageView huodongDefaultImage;
	private LinearLayout galleryPointLayout;
	/**
	 * 互动消息
	 */
	private ImageView interactMsgTips;

	/**
	 * 活动消息
	 */
	ImageView huodongMsgTips;

	/**
	 * 目前在线玩家人数
	 */
	private TextView playersNumText;
	/**
	 * 玩家人数加载图标
	 */
	private ProgressBar playerNumLoading;

	/**
	 * Its background drawable holds the rounded avatar set by setHeadBitmap. dimHeadImage and
	 * undimHeadImage apply and remove a color filter on that same drawable.
	 */
	ImageView functionHead;
	private ImageView functionVip;

	private ImageView functionHeadSetting;
	/**
	 * Read from prefs in onCreate. scheduleDelayedPromo posts its message only while this is below
	 * 3 and suppressPromo is false.
	 */
	int happySquareOpenedTimes;
	boolean suppressPromo;
	boolean popupCheckReady = false;
	boolean galleryTouched = false;

	// Filled by HallDataLoader.parseContinueGift for the daily-login popup.
	public List<String> dayChips = new ArrayList<String>();
	List<Map<String, Integer>> regGiftItems = new ArrayList<Map<String, Integer>>();
	Map<String, String> regGiftInfo = new HashMap<String, String>();
	int regGiftConf;
	String tips;
	int continueState;

	/**
	 * 波纹动画 1
	 */
	private ImageView waveOne;
	/**
	 * 波纹动画 2
	 */
	private ImageView waveTwo;
	/**
	 * 波纹动画 3
	 */
	private ImageView waveThree;

	/**
	 * Builds an HTML font tag around the text with no escaping. For example, ("10", "#ff0000")
	 * gives <font color="#ff0000">10</font>.
	 */
	static String wrapColoredText(String text, String color) {
		return "<font color=\"" + color + "\">" + text + "</font>";
	}

	/**
	 * Runs once until hideGuide clears guideShown. With animate true it cancels the 30-second
	 * refresh timer so PopupCheckTask stops while the guide is up. onCreate calls this with false
	 * before it creates the timer, so that timer still starts later in onCreate.
	 */
	final void showGuide(boolean animate) {
		if (guideShown) {
			return;
		}
		if (animate) {
			if (null != refreshTimer) {
				refreshTimer.cancel();
				refreshTimer = null;
			}
		}
		// The animate flag goes on to the touch listener on the guide background, so how touches
		// there behave depends on how the guide was opened.
		guideQuickStartBg.setOnTouchListener(new ConditionalTouchListener(
				this, animate));
		guideQuickStartLayout.setVisibility(View.VISIBLE);

		animateQuickStartButton(true);
		startWaveAnimations();
		guideShown = true;
	}

	/**
	 * Casts the button background to AnimationDrawable. A null background is skipped, but any
	 * other drawable type would throw ClassCastException. The layout must therefore keep a frame
	 * animation there.
	 */
	private void animateQuickStartButton(boolean enable) {

		AnimationDrawable animationDrawable = (AnimationDrawable) guideQuickStartButton.getBackground();
		if (animationDrawable != null) {
			if (enable) {
				animationDrawable.start();
			} else {
				animationDrawable.stop();
			}
		}
	}

	/**
	 * Called from onWindowFocusChanged, so the girl-eyes and quick-start frame animations run only
	 * while the window has focus. Both backgrounds must be AnimationDrawable or null, for the same
	 * cast reason as above.
	 */
	private void animateMenuButtons(boolean enable) {

		AnimationDrawable anim1 = (AnimationDrawable) girlEyesView.getBackground();
		if (anim1 != null) {
			if (enable) {
				anim1.start();
			} else {
				anim1.stop();
			}
		}

		AnimationDrawable anim2 = (AnimationDrawable) quickStartButton.getBackground();

		if (anim2 != null) {
			if (enable) {
				anim2.start();
			} else {
				anim2.stop();
			}
		}
	}

	/**
	 * Each of the three ripple views is made visible and given its own animation set loaded from
	 * resources. The three can therefore use different timing for a staggered ripple behind the
	 * guide button.
	 */
	private void startWaveAnimations() {
		waveOne.setVisibility(View.VISIBLE);
		Animation waveOneAnim = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.wave1);
		waveOne.setAnimation(waveOneAnim);
		waveOneAnim.start();
		waveTwo.setVisibility(View.VISIBLE);
		Animation waveTwoAnim = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.wave2);
		waveTwo.setAnimation(waveTwoAnim);
		waveTwoAnim.start();
		waveThree.setVisibility(View.VISIBLE);
		Animation waveThreeAnim = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.wave3);
		waveThree.setAnimation(waveThreeAnim);
		waveThreeAnim.start();
	}

	private TranslateAnimation createTranslateAnimation(int fromX, int toX, int fromY, int toY) {
		return null;
	}

	Button quickStartButton;
	/**
	 * 游戏大厅按钮
	 */
	Button hallListButton;

	Button happySquareButton;
	ViewGroup happySquareLayout;
	/**
	 * 老虎机Icon
	 */
	ViewGroup tigerMachineLayout;
	ImageView tigerMachineIcon;

	/**
	 * 比赛入口
	 */
	ViewGroup matchLayout;
	ImageView matchIcon;

	ViewGroup faceToFaceLayout;
	ImageView faceToFaceIcon;

	ImageView happySquareHalf;

	/**
	 * 道具商城
	 */
	ViewGroup propsMarketLayout;
	/**
	 * 活动按钮
	 */
	ViewGroup huodongLayout;
	/**
	 * 互动按钮
	 */
	ViewGroup interactLayout;
	/**
	 * 排行榜按钮
	 */
	ViewGroup billboardLayout;
	/**
	 * 成就列表按钮
	 */
	ViewGroup achievementLayout;
	/**
	 * 更多选项按钮
	 */
	ImageView moreOptionsIcon;

	ImageView menuMsgTips;
	/**
	 * 气泡1
	 */
	ImageView bubbleOne;
	/**
	 * 气泡2
	 */
	ImageView bubbleTwo;
	/**
	 * 气泡3
	 */
	ImageView bubbleThree;

	ImageView menuMask;

	/**
	 * Fades from full opacity to half.
	 */
	Animation fadeAnimation = new AlphaAnimation(1.0f, 0.5f);

	private BackgroundHelper backgroundHelper = new BackgroundHelper();

	private HallClickListener clickListener;

	private ImageView girlEyesView;

	private boolean isLoginFlow = false;

	/**
	 * Registered in onCreate for the close-system-dialogs broadcast and unregistered in onDestroy.
	 * These two calls must stay paired, or unregisterReceiver throws.
	 */
	private BatteryReceiver newReceiver = new BatteryReceiver(this);
	private Animation layShowAnim;
	private Animation btnDismissAnim;

	/**
	 * Message 503 marks push-pay state 2 and reloads the push-pay offer. Messages 501 and 502 both
	 * show a push-pay toast, but 502 adds 10 to the code (arg1 3 becomes 13) so the two ranges
	 * stay apart. The broadcast always reaches the superclass afterwards.
	 */
	@Override
	protected void onHandleBroadcast(int message, int arg1, String arg2) {
		if (message == 503) {
			MessageManager.getInstance().setPushPayState(2);
			loadPushPayData();
		} else if (message == 501 || message == 502) {
			int toastMsg = arg1;
			if(message == 502){
				toastMsg = arg1 + 10;
			}
			payPushManager.showToast(toastMsg, arg2);
		}
		super.onHandleBroadcast(message, arg1, arg2);
	}
	/**
	 * Created with the activity but only started in setupGallery. A Java Thread can be started at
	 * most once, so setupGallery must not run twice on one instance.
	 */
	private Thread galleryThread = new Thread(new AutoScrollRunner(this));

	/**
	 * onUserInteraction clears this on any touch or key event, and this class only ever clears it.
	 * pushThread is built with this instance.
	 */
	boolean isIdle = true;
	/**
	 * Started at the very end of onCreate, after every view and the refresh timer exist.
	 */
	private Thread pushThread = new Thread(new IdleCheckRunnable(this));

	boolean hasPendingLoad = false;
	private Animation layDismissAnim;
	private Animation btnShowAnim;
	/**
	 * 轮播条是否在工作
	 */
	boolean galleryRunning = false;
	/**
	 * 当前选中的Gallery的项目的索引
	 */
	private int currentGalleryIndex;

	/**
	 * Used by initUserInfo: the cached online count is reused if a refresh came within this
	 * window.
	 */
	private static final long ONE_MINUTE_MILLIS = 60000;
	/**
	 * Both the first delay and the period of the refresh timer.
	 */
	private static final int THIRTY_SECONDS_MILLIS = 30000;

	public int pendingRoomId;
	public int pendingRoomFlags;
	Gallery homeIndexGallery;

	/**
	 * 新手引导相关布局
	 */
	private RelativeLayout guideQuickStartLayout;
	Button guideQuickStartButton;

	private ImageView guideQuickStartBg;
	private Timer refreshTimer;

	Handler mHandler = new EmptyHandler(this);

	/**
	 * Expects gameData's banner list to be loaded. loadHuodong calls this only with a non-empty
	 * cached list.
	 */
	final void setupGallery() {
		List<HuodongGalleryInfo> gameHuodongs = gameData.getHuodongList();
		this.huodongGallery.setAdapter(new HuoDongGalleryAdpter(this,
				gameHuodongs));
		if (gameHuodongs != null) {
			// Starts at size*100: with 4 banners that is position 400. This leaves room to move
			// left, and because 400 % 4 == 0 it lines up with dot 0, which the loop below
			// highlights.
			huodongGallery.setSelection(gameHuodongs.size() * 100);
		}

		// The arrows were disabled in init and become usable only once banners exist.
		huodongDefaultImage.setVisibility(View.GONE);
		galleryLeftArrow.setEnabled(true);
		galleryRightArrow.setEnabled(true);
		// 上次轮播图切换的时间为当前时间
		this.lastGalleryMoveTime = System.currentTimeMillis();
		// 轮播条开始工作
		this.galleryRunning = true;
		// Gallery auto-scroll starts here, after lastGalleryMoveTime is set, so the first
		// automatic move is timed from now.
		this.galleryThread.start();
		// 轮播条触摸监听
		this.huodongGallery.setOnTouchListener(new TouchPressListener(this));
		// 轮播图片点击监听
		this.huodongGallery.setOnItemClickListener(new BannerItemClickListener(
				this, gameHuodongs));
		// 轮播图点的切换监听
		huodongGallery.setOnItemSelectedListener(new PageSelectedListener(this));

		if (gameHuodongs != null) {
			final int len = gameHuodongs.size();
			// 轮播图片下面的小点ImageView的布局参数
			LinearLayout.LayoutParams llp;
			// 轮播图片下面的小点ImageView
			ImageView point;
			// One dot per banner: a square of scaleHeight(6) with a left margin of scaleWidth(4).
			// Only the first dot starts selected, matching currentGalleryIndex 0.
			for (int i = 0; i < len; i++) {
				point = new ImageView(this);
				// 初始化布局参数，代表它的大小
				llp = new LinearLayout.LayoutParams(NumberUtil.scaleHeight(6),
						NumberUtil.scaleHeight(6));
				// 设置点与点的外边距
				llp.setMargins(NumberUtil.scaleWidth(4), 0, 0, 0);
				point.setLayoutParams(llp);

				if (i == 0) {
					// 当这个点是第一个点时，将它作为当前选中的
					point.setBackgroundResource(R.drawable.houdong_gallery_cur);
				} else {
					// 其余的点为未选中
					point.setBackgroundResource(R.drawable.houdong_gallery_no);
				}
				// 将小点添加到布局中
				this.galleryPointLayout.addView(point);
			}
		}
	}

	GiftPackManager giftPackManager;
	/**
	 * 显示游戏中的首次登陆界面
	 */
	final void showFirstLoginPopup() {
		if (!isPaused()) {
			Prefs.putString("is_new", "true");
			AppLog.logDebugTag("DEBUG", "is new");
			if (1 == gameData.getIsFirstLogin()) {
				Prefs.putString("is_new", "true");
				AppLog.logDebugTag("DEBUG", "is new");
				openPopupWindow(POPUP_FIRST_LOGIN, new MessageDialogPopup(this,
						new TeachDialogListener(this)));
				gameData.setIsFirstLogin(0);
			}
		}
	}

	private PushPayManager payPushManager;
	boolean guideShown = false;
	private CountDownTimer bankruptTimer;
	/**
	 * Hides the loading spinner and shows the count that the online-info load stored in gameData.
	 */
	final void updatePlayerNum() {
		int playerNum = gameData.getPlayerNum();
		playerNumLoading.setVisibility(View.GONE);
		playersNumText.setText("" + playerNum);
	}

	/**
	 * Money is written only when positive, so 0 keeps the previous text. The VIP icon is refreshed
	 * in every case.
	 */
	final void refreshMoneyAndVip() {
		long money = gameData.getMmoney();
		if (money > 0) {
			setMoneyText(money);
		}
		updateVipIcon(gameData.getMvip());
	}

	/**
	 * The interact dot follows the count both ways. The menu dot is only turned on here and is
	 * hidden once, in init.
	 */
	final void refreshMsgTips() {
		if (gameData.getInteractMsgCount() <= 0) {
			interactMsgTips.setVisibility(View.GONE);
		} else {
			interactMsgTips.setVisibility(View.VISIBLE);
		}

		if (gameData.getUserMessageCount() + gameData.getSystemMessageCount() > 0) {
			menuMsgTips.setVisibility(View.VISIBLE);
		}
	}

	MessageManager gameData;

	boolean happySquareOpen = false;

	private void loadPushPayData() {
		payPushManager.showPushPay(new PushPayListener(this));
	}

	/**
	 * A one-shot tip stored on MessageManager. The flag is cleared before the popup opens, so
	 * later focus changes do not show it again. A null or empty tip is skipped and leaves the flag
	 * set.
	 */
	private void showPendingTip() {
		MessageManager mgr = MessageManager.getInstance();
		if (mgr.hasPendingTip && mgr.pendingTip != null
				&& !mgr.pendingTip.equals("")) {
			mgr.hasPendingTip = false;
			openPopupWindow(0, new PopupMessage(this,
					mgr.pendingTip, null));
		}
	}

	/**
	 * Passed to every tiger popup opened from this screen.
	 */
	private TickListener popupCallback = new MoneyChangeListener(this);

	/**
	 * Nothing here runs while a comeback reward op is pending. Otherwise the delayed gift popup is
	 * tried for non-first logins, and the push-pay offer loads when its flag is 1.
	 */
	final void checkFirstLoginPromotions() {
		if(MessageManager.getInstance().comebackRewardOp <= 0){
			if (MessageManager.getInstance().getIsFirstLogin() == 0) {
				showDelayedGiftPopup();
			}
			if (MessageManager.getInstance().getPushPayFlag() == 1) {
				loadPushPayData();
			}
		}

	}

	/**
	 * Shows only after a game changed the balance: last money is non-zero, differs from current
	 * money, and the result flag is not 1. For example, last 5000 and now 4200 qualifies.
	 */
	private void showGameResultTip() {
		if (MessageManager.getInstance().getLastMoney() != 0
				&& MessageManager.getInstance().getLastMoney() != MessageManager.getInstance()
						.getMmoney() && MessageManager.getInstance().getResultFlag() != 1) {

			PopupQueue sPopupWindows = PopupQueue.getInstance();

			// The shared queue is cleared first, so older queued popups do not show ahead of the
			// result.
			sPopupWindows.clear();
			// 是否显示牌局结果提示
			if (Prefs.putBooleanObject("gameresulttip", true)) {
				sPopupWindows.enqueue(this, POPUP_GAME_RESULT,
						new GameResultPopup(this));
			}
			// New users get the rating prompt exactly at 10, 20 or 50 wins. The count fills the
			// evaluate_text format string.
			if (MessageManager.getInstance().newUser
					&& (MessageManager.getInstance().getWinCount() == 10
							|| MessageManager.getInstance().getWinCount() == 20
							|| MessageManager.getInstance().getWinCount() == 50)) {
				String msg = String.format(getString(R.string.evaluate_text),
						MessageManager.getInstance().getWinCount());
				String evaluate = getString(R.string.evaluate);
				String wait = getString(R.string.wait_operation);
				sPopupWindows.enqueue(this, POPUP_EVALUATE,
						new StandardSmallPopup(this, 3, "", msg,
								evaluate, wait, new EvaluateListener(this)));
			}
			// Nothing displays until show is called, so the result popup and the rating popup come
			// up in the order they were queued.
			sPopupWindows.show();
		}
	}

	private void showDelayedGiftPopup() {
		// Posted after 300 ms, and only when no gift type is pending and the server's phone binding
		// popup flag (bindPop) is 1.
		if(MessageManager.getInstance().comebackRewardOp <= 0 && MessageManager.getInstance().getBindPop() == 1){
			new ShowPopupMsg(this, POPUP_HALL_195, "").post(300);
		}
	}

	/**
	 * DST_IN keeps the avatar pixels scaled by the source alpha. With alpha 100 that is 100/255,
	 * about 39% opacity, so the head looks greyed. mutate on the needed configurations stops the
	 * filter from reaching other users of the same drawable state.
	 */
	final void dimHeadImage() {
		Drawable drawable = functionHead.getBackground();
		if (drawable != null) {
			if (CommonConfig.needMutate()) {
				drawable.mutate();
			}
			drawable.setColorFilter(Color.argb(100, 0x00, 0x00, 0x00),
					PorterDuff.Mode.DST_IN);
			functionHead.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Reverses dimHeadImage on the same drawable. It is used when money rises back to the limit or
	 * above.
	 */
	private void undimHeadImage() {
		Drawable drawable = functionHead.getBackground();
		if (drawable != null) {
			if (CommonConfig.needMutate()) {
				drawable.mutate();
			}
			drawable.clearColorFilter();
			functionHead.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * A null bitmap is ignored and the old avatar stays. Otherwise the avatar is rounded with a
	 * corner radius of scaleWidth(10).
	 */
	final void setHeadBitmap(Bitmap bitmap) {
		if (null != bitmap) {
			functionHead.setBackgroundDrawable(new BitmapDrawable(
					BitmapUtils.toRoundCorner(bitmap, NumberUtil.scaleWidth(10))));
		}
	}

	/**
	 * The SaveImage extra selects what happens. 1 takes the cropped photo from the cache, stores
	 * it in MessageManager, shows it and uploads it under its cache key. 2 shows an error banner.
	 * Any other value does nothing.
	 */
	private void handleSavedImage() {
		int savePhotoResult = getIntent().getIntExtra("SaveImage", 0);
		if (1 == savePhotoResult) {
			Bitmap bitmap = BitmapCache.getUserBitmapCached("UserImage");
			if (bitmap != null) {
				gameData.setHeadBitmap(bitmap);
				gameData.setLargeHeadBitmap(bitmap);
				setHeadBitmap(bitmap);
				String cacheKey = BitmapCache.getUserStringPlain("UserImage");
				if (cacheKey != null) {
					netController.uploadPhoto(cacheKey);
				}
			}
		} else if (2 == savePhotoResult) {
			LanveriaApp.getInstance().showBanner(
					getString(R.string.photo_pick_err));
		}
	}

	/**
	 * The medal list is shown when the pulled_medal_xml flag reads false.
	 */
	private void checkMedalDatabase(){
		boolean isNeedUpdateMedalDb = Prefs.putBooleanObject("pulled_medal_xml", false);
		AppLog.logInfoTag("******", "是否需要重新更新成就数据库" + isNeedUpdateMedalDb);
		if (!isNeedUpdateMedalDb) {
			// 更新成就数据库
			MedalManager.showMedalList(HallActivity.this);
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		gameData = MessageManager.getInstance();
		happySquareOpenedTimes = Prefs.getInt(
				"happysquare_opened_times", 0);
		// A user with no id and no money is sent back to main. finish does not return from
		// onCreate, so the rest of this method still runs.
		if (MessageManager.getInstance().getMid() == 0
				&& MessageManager.getInstance().getMmoney() == 0) {
			returnToMain();
		}

		// Counts hall entries that came through the force-push screen, then clears that static
		// flag so the count happens once.
		if (ForcePushActivity.isShowing) {
			StatUploader.addTimedRecord(21037, false, "进入游戏大厅次数=1");
			ForcePushActivity.isShowing = false;
		}

		RoomState.getInstance().badgeCount = 0;

		// The two large backgrounds are loaded from raw resources here and recycled in onDestroy.
		// Those two calls must stay in step.
		setContentView(R.layout.hall_function);
		backgroundHelper.setBackgroundFromRaw(findViewById(R.id.hall_bg), R.drawable.hall_function_bg, true);
		backgroundHelper.setBackgroundFromRaw(findViewById(R.id.girl_img), R.drawable.hall_function_girl);

		// 音量键控制音乐流
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// 数据加载控制器
		netController = new HallDataLoader(this);
		// The push-pay manager must exist before any broadcast or focus callback, because both use
		// it without a null check.
		this.payPushManager = new PushPayManager(this);

		// init binds the views. The calls that follow (initUserInfo, loadHuodong, addEvent) all
		// assume those views are set.
		init();

		// 获取用户数据(昵称，金额等)
		initUserInfo();
		// 获取首页活动图片
		loadHuodong();
		// 大厅界面加载完毕SUCC
		UploadReporter.sessionFor(100008).recordParam(
				100008, "end_time",
				System.currentTimeMillis() / 1000, false);
		UploadReporter.sessionFor(100008).recordParam(
				100008, "ret_code",
				"0", false);
		UploadReporter.sessionFor(100008).recordParam(
				100008, "ret_msg",
				"succ", true, 1);
		UploadReporter.sessionFor(100011).recordParam(
				100011, "end_time",
				System.currentTimeMillis() / 1000, false);
		UploadReporter.sessionFor(100011).recordParam(
				100011, "ret_code",
				"0", false);
		UploadReporter.sessionFor(100011).recordParam(
				100011, "ret_msg",
				"succ", true);
		netController.loadSystemRefresh();
		netController.loadEmotions();
		this.msgServiceIntent = new Intent(this, Msg_SocketService.class);

		// Coming from login triggers the system init load. Otherwise the login icon is updated and
		// config, gift and task data are loaded directly.
		if (getIntent().getBooleanExtra(IS_LOGIN_EXTRA, false)) {
			netController.loadSystemInit(new HallInitCallback(this));
			isLoginFlow = true;
		} else {
			updateLoginIcon();

			netController.loadConfig(new JsonPopupCallback(this));
			loadGiftAndTasks();
		}

		// Runs after loadGiftAndTasks above, so that call sees newUser as it was before this line.
		if (1 == gameData.getIsFirstLogin()) {
			gameData.newUser = true;
		}

		if(gameData.inGuide){
			showGuide(false);
		}

		// 添加事件监听
		addEvent();
		handleSavedImage();
		// 更新头像
		if (!gameData.avatarLoaded) {
			// This loads the avatar only when none is loaded yet, but initUserInfo has already
			// requested one unconditionally.
			netController.loadAvatar(new AvatarCallback(this));
		}
		checkMedalDatabase();
		checkBankruptcy();
		// A stored ruleId is reported once. The base is the part of CURRENT_URL before "api/", for
		// example "a/api/b" gives "a/api/PushNotify.php?PushNotify=". The parameters are
		// pipe-joined as ruleId|0|millis|api|screen|mid and URL-encoded, and ruleId is then
		// cleared.
		if (!Prefs.getString("ruleId", "").equals("")) {
			String urls[] = PHPCMDConstants.CURRENT_URL.split("api/");
			String url = urls[0]+"api/PushNotify.php?PushNotify=";
			String params = Prefs.getString("ruleId", "") + "|" + "0" + "|" +
					System.currentTimeMillis()+"|" +PHPCMDConstants.CURRENT_API + "|"+
					ScreenMetrics.getScreenInfo() + "|" + MessageManager.getInstance().getMid();
			String login_msg = url + URLEncoder.encode(params);
			PhpHelper.showLoadingMessage(this, login_msg);
			Prefs.putString("ruleId", "");
		}
		PayCatalogManager payCatalogManager = new PayCatalogManager(this);
		payCatalogManager.loadPayInfo();
		// The loading indicator starts only on the login flow.
		if(isLoginFlow){
			PhpHelper.startLoading();
		}
		// A one-shot request for pay items. The flag is cleared before loading so the load does
		// not repeat.
		if(MessageManager.getInstance().pendingPayItems){
			MessageManager.getInstance().pendingPayItems = false;
			payCatalogManager.loadItems(4, 100013);
		}

		resetUploadFlags();
		// PopupCheckTask first runs 30 s after creation and then every 30 s until the timer is
		// cancelled in showGuide, hideGuide or onDestroy.
		refreshTimer = startRefreshTimer();
		requestHallConfig();
		LanveriaApp.getInstance().flagEnabled = true;
		hasCreated = true;
		isAlive = true;
		pushThread.start();
		registerReceiver(newReceiver,
				new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
	}

	/**
	 * Each call makes a new Timer with its own background thread. Callers must cancel the old one
	 * first, as hideGuide does.
	 */
	private Timer startRefreshTimer(){
		Timer guideTimer = new Timer();
		guideTimer.schedule(new PopupCheckTask(
				this), THIRTY_SECONDS_MILLIS, THIRTY_SECONDS_MILLIS);
		return guideTimer;
	}

	/**
	 * Restarting the timer resets the 30-second countdown from the moment the guide closes.
	 */
	final void hideGuide(){
		if(guideShown){
			if(null != refreshTimer ){
				refreshTimer.cancel();
			}
			refreshTimer = startRefreshTimer();
			guideQuickStartLayout.setVisibility(View.GONE);
			guideShown = false;
		}
	}

	/**
	 * Must run after setContentView. Every later method reads these fields without null checks.
	 */
	private void init() {
		guideQuickStartLayout = (RelativeLayout) findViewById(R.id.guid_quick_start_layout);
		guideQuickStartButton = (Button) findViewById(R.id.quick_start_guid);
		guideQuickStartBg = (ImageView) findViewById(R.id.guid_qucik_start_bg);
		waveOne = (ImageView) findViewById(R.id.wave1);
		waveTwo = (ImageView) findViewById(R.id.wave2);
		waveThree = (ImageView) findViewById(R.id.wave3);

		girlEyesView = (ImageView) findViewById(R.id.girl_eyes);

		quickStartButton = (Button) findViewById(R.id.quick_start);
		hallListButton = (Button) findViewById(R.id.halllist);

		happySquareButton = (Button) findViewById(R.id.happy_square);
		happySquareLayout = (ViewGroup) findViewById(R.id.happy_square_lay);
		tigerMachineLayout = (ViewGroup) findViewById(R.id.tigermachine_lay);

		tigerMachineIcon = (ImageView) findViewById(R.id.tigermachine_icon);

		matchLayout = (ViewGroup) findViewById(R.id.match_lay);
		matchIcon = (ImageView) findViewById(R.id.match_icon);

		faceToFaceLayout = (ViewGroup) findViewById(R.id.face_to_face_lay);
		faceToFaceIcon = (ImageView) findViewById(R.id.face_to_face_icon);
		happySquareHalf = (ImageView) findViewById(R.id.happy_square_half);

		playerNumLoading = (ProgressBar) findViewById(R.id.playernum_loading);
		playersNumText = (TextView) findViewById(R.id.players_num);

		functionHead = (ImageView) findViewById(R.id.function_head);

		functionVip = (ImageView) findViewById(R.id.function_vip);

		functionHeadSetting = (ImageView) findViewById(R.id.function_head_setting);
		// When no speaker message is pending, a system speaker line is queued. It joins the
		// xiaolb_m text, the "#lanveria#" marker and the manager's suffix.
		if (!MessageHandler.speakerPending) {
			String sined = LanveriaApp.getInstance().getString(R.string.xiaolb_m)
					+ "#lanveria#" + MessageManager.getInstance().getSpeakerSuffix();
			MessageManager.getInstance().addSpeakerMessage(sined);
		}

		nicknameText = (TextView) findViewById(R.id.function_nickname);

		coinNumText = (TextView) findViewById(R.id.function_coinnum);

		interactMsgTips = (ImageView) findViewById(R.id.interact_msg_tips);

		huodongMsgTips = (ImageView) findViewById(R.id.huodong_msg_tips);

		bankruptWaitIcon = (ImageView) findViewById(R.id.bankrupt_wait);
		rechargeCenterLayout = (ViewGroup) findViewById(R.id.recharge_center_lay);

		dailyTaskLayout = (ViewGroup) findViewById(R.id.daily_task_lay);

		huodongGallery = (HuoDongGallery) findViewById(R.id.huodong_gallery);
		galleryLeftArrow = (ImageView) findViewById(R.id.gallery_toleft);

		galleryRightArrow = (ImageView) findViewById(R.id.gallery_toright);
		// The arrows stay disabled until setupGallery has banners to move through.
		galleryLeftArrow.setEnabled(false);
		galleryRightArrow.setEnabled(false);

		huodongDefaultImage = (ImageView) findViewById(R.id.huodong_image_default);

		galleryPointLayout = (LinearLayout) findViewById(R.id.gallery_point_lay);

		propsMarketLayout = (ViewGroup) findViewById(R.id.props_market_lay);

		huodongLayout = (ViewGroup) findViewById(R.id.huodong_lay);

		interactLayout = (ViewGroup) findViewById(R.id.interact_lay);

		billboardLayout = (ViewGroup) findViewById(R.id.billboard_lay);

		achievementLayout = (ViewGroup) findViewById(R.id.achievement_lay);

		moreOptionsIcon = (ImageView) findViewById(R.id.more_options);

		menuMsgTips = (ImageView) findViewById(R.id.menu_msg_tips);
		menuMsgTips.setVisibility(View.GONE);

		bubbleOne = (ImageView) findViewById(R.id.bubble1);
		bubbleTwo = (ImageView) findViewById(R.id.bubble2);
		bubbleThree = (ImageView) findViewById(R.id.bubble3);

		menuMask = (ImageView) findViewById(R.id.menu_mask);

		homeIndexGallery = (Gallery) findViewById(R.id.home_index);
		/**
		 * 若为新用户显示新手向导
		 */
		if (1 == MessageManager.getInstance().getIsFirstLogin()) {
			homeIndexGallery.setVisibility(View.VISIBLE);
			homeIndexGallery.setAdapter(new GuideGalleryAdapter(this, this,
					new int[] { R.layout.home_index_1, R.layout.home_index_2 }));
			homeIndexGallery.setFadingEdgeLength(0);
			LanveriaADUtil.push(this, LanveriaApp.getInstance().buildPaymentParams("2"), 2);
		}
		MessageManager.getInstance().setAutomatic(Prefs.putBooleanObject("automatic", true));
		// The tiger machine entry is hidden entirely when music is disabled.
		if(!Prefs.musicEnabled){
			tigerMachineLayout.setVisibility(View.GONE);
		}
	}

	/** 请求大厅Banner配置 */
	void requestHallConfig() {
		netController.clearAndLoad(new HallBannerCallback(this));
	}

	/**
	 * 轮播图片位置移动时的时间
	 */
	long lastGalleryMoveTime;

	@Override
	public void onUserInteraction() {
		isIdle = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		animateQuickStartButton(false);
		super.onStop();
	}

	@Override
	protected void onResume() {
		// Runs before super.onResume. It closes every open popup except these ids, which cover
		// first login, the tiger popup 142, the scan request 2098, the four gift popups and
		// others, so they survive a return to the screen.
		closePopupExceptSome(POPUP_FIRST_LOGIN, POPUP_HALL_133,
				POPUP_LEAVE_ROOM, 142, 2098, POPUP_HALL_333, POPUP_HALL_1392, POPUP_HALL_1393, POPUP_HALL_194,
				POPUP_HALL_196, 88352, 54522, 54545, 8476);
		super.onResume();
		SoundPoolManager.getInstance().mContext = this;
		// The static downloading flag limits the purchase check to once per process, even across
		// new hall instances.
		if (!SoundPoolManager.downloading) {
			SoundPoolManager.getInstance().checkPurchaseAsync(this);
			SoundPoolManager.downloading = true;
		}
		// exitOnResume only matters for an instance whose onCreate did not finish. In that case it
		// sends the user back to main.
		if (hasCreated) {
			exitOnResume = false;
		} else {
			if (exitOnResume) {
				returnToMain();
			}
		}
	}

	/**
	 * Does nothing while the app is inactive or the network is not ready. Otherwise it switches
	 * the head area between the bankrupt and normal looks, based on money compared with the time
	 * limit.
	 */
	public void checkBankruptcy() {
		if (!LanveriaApp.getInstance().isAppActive) {
			return;
		}
		if (!LanveriaApp.getInstance().isNetworkReady) {
			return;
		}
		if (MessageManager.getInstance().getMmoney() < MessageQuota.getInstance().getTimeLimit()) {
			StatUploader.endTimedRecord(11089, false);
			headDimmed = true;
			dimHeadImage();
			bankruptWaitIcon.setVisibility(View.VISIBLE);
			functionHeadSetting.setVisibility(View.GONE);

			if (getBankruptState() == 1) {
				bankruptWaitIcon.setBackgroundResource(R.drawable.bankrupt_finish);
			} else {
				bankruptWaitIcon.setBackgroundResource(R.drawable.bankrupt_wait);

				// In state 2 the remaining seconds are the stored remaintime minus elapsed
				// seconds. For example, 300 stored and 120 s passed gives 180 s, so the countdown
				// runs 180000 ms ticking every 1000 ms. In state 3 the wait icon stays with no
				// timer.
				if (getBankruptState() == 2) {
					long currentTime = System.currentTimeMillis();
					long bankruptTime = BitmapCache.getLong("bankrupttime", 0);
					long remainTime = BitmapCache.getLong("remaintime", 0)
							- ((currentTime - bankruptTime) / 1000);
					if (remainTime > 0) {
						bankruptTimer = new BankruptTimer(this,
								remainTime * 1000, 1000);
						bankruptTimer.start();
					} else {
						bankruptWaitIcon.setBackgroundResource(R.drawable.bankrupt_finish);
					}
				} else if (getBankruptState() == 0) {
					AppLog.logDebugTag("test", "异常状态");
				}
			}
		} else {
			headDimmed = false;
			undimHeadImage();
			bankruptWaitIcon.setVisibility(View.GONE);
			functionHeadSetting.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Returns 0 for no record, 3 for the stored remaining time -1000, and 1 for 0 remaining or
	 * time used up. It returns 2 while counting down. For example, remaintime 60 gives 2 at 30 s
	 * and 1 at 61 s. A clock earlier than the stored time falls through to 0.
	 */
	private int getBankruptState() {
		long bankruptTime = BitmapCache.getLong("bankrupttime", 0);
		if (bankruptTime == 0) {
			return 0;
		} else {
			long remainTime = BitmapCache.getLong("remaintime", 0);
			if (remainTime == -1000) {
				return 3;
			} else if (remainTime == 0) {
				return 1;
			} else {
				long currentTime = System.currentTimeMillis();
				if (currentTime >= bankruptTime) {
					if ((currentTime - bankruptTime) / 1000 < remainTime) {
						return 2;
					} else {
						return 1;
					}
				}
			}
		}
		return 0;
	}

	private void returnToMain() {
		Route.toMain(this);
		finish();
	}

	/**
	 * 刷新用户姓名，用户图像
	 */
	final void initUserInfo() {
		AppLog.logDebugTag("DEBUG", "hall initUserinfo start");

		interactMsgTips.setVisibility(View.GONE);
		// The cached online count is reused only if the last request was within one minute and the
		// count is positive. Otherwise it is reloaded and the spinner stays until then.
		if (LanveriaApp.getInstance().isRapidRepeat(ONE_MINUTE_MILLIS) && gameData.getPlayerNum() > 0) {
			updatePlayerNum();
		} else {
			netController.loadOnlineInfo(new OnlineInfoCallback(this));
		}

		netController.loadUserInfo(new HallLoginCallback(this));

		netController.loadNoticeCount(new HallRefreshCallback(this));
		netController.loadFeedbackTable(new HallActivityCallback(this));

		if (gameData.getHeadBitmap() != null) {

			Bitmap temp = gameData.getHeadBitmap();
			// Non-square avatars are center-cropped and scaled to scaleWidth(60) square, except
			// for SINA logins, which keep the bitmap as is.
			if (temp.getWidth() != temp.getHeight()
					&& LanveriaApp.getLoginMethod() != LoginMethod.SINA) {
				Bitmap squared = BitmapCropper.cropCenter(temp);
				Bitmap scaled = Bitmap.createScaledBitmap(squared,
						NumberUtil.scaleWidth(60), NumberUtil.scaleWidth(60), true);
				setHeadBitmap(scaled);
			} else {
				setHeadBitmap(temp);
			}
			// Setting a new background replaces the dimmed drawable, so the dim is applied again
			// while bankrupt.
			if (headDimmed) {
				dimHeadImage();
			}
		}

		updateVipIcon(gameData.getMvip());
		nicknameText.setText(gameData.getMnick());

		setMoneyText(gameData.getMmoney());
		netController.loadAvatar(new AvatarCallback(this));
	}

	/**
	 * Maps the current SID to a login badge: 79 gives guest, 117 gives sina, 122 and 93 both give
	 * qq, and anything else gives fb.
	 */
	final void updateLoginIcon() {
		if (PHPCMDConstants.CURRENT_SID.equals("79")) {
			// 游客
			functionHeadSetting.setBackgroundResource(R.drawable.guest);
		} else if (PHPCMDConstants.CURRENT_SID.equals("117")) {
			// 新浪微博
			functionHeadSetting.setBackgroundResource(R.drawable.sina);
		} else if (PHPCMDConstants.CURRENT_SID.equals("122")) {
			functionHeadSetting.setBackgroundResource(R.drawable.qq);
		} else if (PHPCMDConstants.CURRENT_SID.equals("93")) {
			// qq
			functionHeadSetting.setBackgroundResource(R.drawable.qq);
		} else {
			functionHeadSetting.setBackgroundResource(R.drawable.fb);
		}
	}

	boolean isExisthuodong = false;

	/**
	 * When touch is enabled the banner list is always fetched. Otherwise the cached list is used
	 * when present. A null list triggers a fetch, while an empty list leaves the default image.
	 */
	private void loadHuodong() {
				if (LanveriaApp.getInstance().isTouchEnabled) {
					netController.loadActivityList(new EventLoadCallback(this));
				} else {
					if (MessageManager.getInstance().huodongNotice != null
							&& MessageManager.getInstance().huodongNotice.length() != 0) {
						isExisthuodong = true;
					}

					huodongMsgTips.setVisibility(View.GONE);
					if (gameData.getHuodongList() != null) {
						if (gameData.getHuodongList().size() != 0) {
							setupGallery();
						}
					} else {
						netController.loadActivityList(new EventLoadCallback(this));
					}
				}

	}

	/**
	 * Wraps the index into the list range, so with 4 banners -1 becomes 3 and 402 becomes 2. With
	 * a null or empty list the index is kept, getChildAt returns null and nothing changes.
	 */
	public void highlightGalleryPoint(int index) {
		List<HuodongGalleryInfo> gameHuodongs = gameData
				.getHuodongList();
		if (gameHuodongs != null && gameHuodongs.size() > 0) {
			while (index < 0) {
				index += gameHuodongs.size();
			}
			index = index % gameHuodongs.size();
		}
		// 初始化两个Imageview
		ImageView before;
		ImageView now;
		View beforeView = this.galleryPointLayout
				.getChildAt(currentGalleryIndex);
		View nowView = this.galleryPointLayout.getChildAt(index);
		if (beforeView != null && nowView != null) {
			before = (ImageView) beforeView;
			now = (ImageView) nowView;
			before.setBackgroundResource(R.drawable.houdong_gallery_no);
			now.setBackgroundResource(R.drawable.houdong_gallery_cur);
			// Updated only after both dots changed, so it always matches the dot drawn as
			// selected.
			currentGalleryIndex = index;
		}
	}

	/**
	 * Like the other open methods, this starts the target activity and then finishes the hall. The
	 * next screen is responsible for returning here.
	 */
	final void openBillboard(int tabType) {
		Intent intent2 = new Intent(HallActivity.this, BillboardActivity.class);
		intent2.putExtra("tabType", tabType);
		startActivity(intent2);
		finish();
	}

	/**
	 * Marks the more icon selected and shows the mask behind popup 9089. The popup is placed at
	 * scaled offsets 739 and 110, and its collapse callback is MoreMenuCollapseCallback.
	 */
	final void showMoreOptions() {
		moreOptionsIcon
				.setBackgroundResource(R.drawable.hall_function_more_options_selected);

		menuMask.setVisibility(View.VISIBLE);
		openPopupWindow(
				9089,
				new HallFunMenuPopup(this, new MoreMenuCollapseCallback(this)),
				0, NumberUtil.scaleWidth(739), NumberUtil.scaleHeight(110), true);
	}

	final void openManyGameHuodong(int tab) {
		Intent intent = new Intent(this, ManyGameHuoDongActivity.class);
		intent.putExtra("go_tab", tab);
		startActivity(intent);

		finish();

	}

	/**
	 * @param index 偏移量，-1为向左，+1为向右
	 */
	final void moveGallery(int index) {
		// index is -1 or +1. A negative target is lifted by the list size, with an empty list
		// counted as size 1. For example, position 0 minus 1 with 4 banners gives 3.
		int currentPosition = huodongGallery.getSelectedItemPosition();
		int positionToGo = currentPosition  + index;
		// 负数位置按列表长度折回
		while (positionToGo < 0) {
			if (gameData.getHuodongList() != null) {
				int listSize = gameData.getHuodongList().size() == 0 ? 1 : gameData.getHuodongList().size();
				positionToGo += listSize;
			}
		}
		huodongGallery.setSelection(positionToGo);
		highlightGalleryPoint(positionToGo);
		// Resetting the move time keeps the auto-scroll from jumping right after a manual move.
		lastGalleryMoveTime = System.currentTimeMillis();
	}

	final void openInteract() {
		Intent intent = new Intent(this, InteractActivity.class);
		intent.putExtra("msg", MessageManager.getInstance().getInteractMsgCount());
		startActivity(intent);
		finish();
	}

	final void openDailyTasks() {
		startActivity(new Intent(this, DailyTasksActivity.class));
		finish();
	}

	final void openUserInfo() {
		startActivity(new Intent(this, UserInfoActivity.class));
		finish();
	}

	/**
	 * Posts message 6801 after 500 ms, but only for the first three openings and while promos are
	 * not suppressed.
	 */
	private void scheduleDelayedPromo() {
		if(happySquareOpenedTimes < 3 &&  !suppressPromo){
			new SquareOpenedMsg(this, 6801, null).post(500);
		}
	}

	/**
	 * Guarded by happySquareOpen so repeated taps do nothing. The animations are loaded once and
	 * reused. The listener on the button-dismiss animation runs when that animation ends.
	 */
	final void showHappySquare() {
		if (!happySquareOpen) {
			happySquareOpen = true;
			happySquareLayout.setVisibility(View.VISIBLE);

			if (layShowAnim == null) {
				layShowAnim = AnimationUtils.loadAnimation(this,
						R.anim.happy_square_lay_show);
			}
			if (btnDismissAnim == null) {
				btnDismissAnim = AnimationUtils.loadAnimation(this,
						R.anim.happy_square_btn_dismiss);
				btnDismissAnim
						.setAnimationListener(new HideOverlayAnimListener(this));
			}

			happySquareLayout.startAnimation(layShowAnim);
			happySquareButton.startAnimation(btnDismissAnim);
		}

	}

	/**
	 * Reverses showHappySquare. The button is made visible at once while its show animation plays,
	 * and the layout dismiss listener runs when the layout animation ends.
	 */
	final void hideHappySquare() {
		if (happySquareOpen) {
			happySquareOpen = false;

			if (layDismissAnim == null) {
				layDismissAnim = AnimationUtils.loadAnimation(this,
						R.anim.happy_square_lay_dismiss);
				layDismissAnim
						.setAnimationListener(new HideSideAnimListener(this));
			}

			if (btnShowAnim == null) {
				btnShowAnim = AnimationUtils.loadAnimation(this,
						R.anim.happy_square_btn_show);
			}

			happySquareLayout.startAnimation(layDismissAnim);
			happySquareButton.startAnimation(btnShowAnim);

			happySquareButton.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Formats with thousands separators, for example 1234567 becomes 1,234,567.
	 */
	public void setMoneyText(long money) {
		coinNumText.setText(GameConfig.formatWithCommas(money));
	}

	/**
	 * Uses popup id 142, the same id as the tiger gift in showGiftPopup. onResume keeps this id
	 * open.
	 */
	public void showNoticePopup(boolean isLogined) {
		openPopupWindow(
				142,
				new HallTigerPopup(this, popupCallback, isLogined));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// Frame animations follow window focus, so they stop while dialogs or other windows cover
		// the hall.
		if(hasFocus){
			animateMenuButtons(true);
		}else{
			animateMenuButtons(false);
		}
		if (hasFocus && !isPaused()) {
			showGameResultTip();
		}
		// The room notice is enabled only while the stored room_notice count is below 3.
		if (firstFocus) {
			firstFocus = !firstFocus;

			int num = Prefs.getInt("room_notice", 0);
			if (num < 3) {
				MessageManager.getInstance().setShowRoomNotice(true);
			}
		}
		// Runs on every focus change, gained or lost, but shows its tip at most once.
		showPendingTip();

		if (hasFocus && firstWindowFocus) {
			firstWindowFocus = false;
			payPushManager.checkSavedPush();
			payPushManager.checkPendingPush();
		}

		// Every focus change resets the last action time and the tutorial progress counter.
		MessageManager.getInstance().setLastActionTime(0);
		TutorialData.getInstance().progress_new = 0;
		if (hasFocus && MessageManager.getInstance().getPushPayFlag() == 1) {
			loadPushPayData();
		}

		// On the login flow for a returning user, focus gain schedules the delayed promo and
		// retries the push-pay offer.
		if (hasFocus && gameData.getIsFirstLogin() == 0 && isLoginFlow) {
			scheduleDelayedPromo();
			if (hasFocus && MessageManager.getInstance().getPushPayFlag() == 1) {
				loadPushPayData();
			}

			if (hasFocus && gameData.getIsFirstLogin() == 0 && isLoginFlow) {
				scheduleDelayedPromo();
			}
		}

		// The one-time branch has two cases. On login with a pending pay result the user goes
		// straight to that room. Outside login the comeback gift shows, and returning users also
		// get the delayed gift popup.
		if (hasFocus && !windowFocusHandled) {
			windowFocusHandled = true;
			if (isLoginFlow && PayManager.getInstance().enabled
					&& PayManager.getInstance().lastResult > 0) {
				StatUploader
						.addTimedRecord(
								88813,
								false, "大场排行榜离线推送点回房间的次数=1");
				PayManager.getInstance().enabled = false;
				enterRoom(PayManager.getInstance().lastResult);
				PayManager.getInstance().lastResult = 0;
			} else if (!isLoginFlow) {
				showGiftPopup();
				//第一次来不显示礼物
				if (MessageManager.getInstance().getIsFirstLogin() == 0) {
					showDelayedGiftPopup();
				}

			}
		}

		super.onWindowFocusChanged(hasFocus);
	}

	final void showGiftPopup() {
		// giftShown is set only for types 1 to 4, so an unknown type can be retried. onDestroy
		// resets comebackRewardOp only after a gift was shown.
		if(MessageManager.getInstance().comebackRewardOp > 0 && !MessageManager.getInstance().giftShown){
			JSONObject giftData = MessageManager.getInstance().comebackReward;
			if(null != giftData){
				String message = JsonUtil.getString(giftData, "desc", "");
				switch (MessageManager.getInstance().comebackRewardOp) {
				case 1:
					MessageManager.getInstance().giftShown = true;
					StatUploader.addTimedRecord(88808, false, "天降好礼出现次数=1");
					// Each gift popup id (88352, 54522, 142, 54545) is in the onResume keep list,
					// so a resume does not close the gift.
					openPopupWindow(88352, new GiftHeavenPopup(this, message));
					break;
				case 2:
					MessageManager.getInstance().giftShown = true;
					StatUploader.addTimedRecord(88808, false, "惊喜礼盒出现次数=1");
					openPopupWindow(54522, new GiftChoosePopup(this, message));
					break;
				case 3:
					MessageManager.getInstance().giftShown = true;
					StatUploader.addTimedRecord(88808, false, "老虎机出现次数=1");
					// The tiger gift amount comes from the reward JSON "money" field, defaulting
					// to 0.
					int money = JsonUtil.getInt(giftData, "money", 0);
					openPopupWindow(142, new HallTigerPopup(this, popupCallback, false, true, money, message));
					break;
				case 4:
					MessageManager.getInstance().giftShown = true;
					StatUploader.addTimedRecord(88808, false, "大转盘出现次数=1");
					String img = JsonUtil.getString(giftData, "img", "");
					openPopupWindow(54545, new LotteryPopup(this, img));
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * 重置上报标志
	 */
	private void resetUploadFlags() {
		UploadConfig.feedPending = false;
		UploadConfig.gamehallShown = false;
		UploadConfig.authPending = false;
		UploadConfig.sitDownShown = false;
		UploadConfig.fieldDropdownFunnel = false;
		UploadConfig.roomClickFunnelDone = false;
	}

	/**
	 * Ids of 0 or less are ignored. Otherwise the room id is stored and the room opens with
	 * findroom 1.
	 */
	private void enterRoom(int roomId) {
		if (roomId > 0) {
			MessageManager.getInstance().setRoomId(roomId);
			LanveriaApp.retryCount = 0;
			Intent intent = new Intent(HallActivity.this, RoomActivity.class);
			intent.putExtra("findroom", 1);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Quick start: report 100005 gets the start time in seconds, is_quick 1 and its pname. The
	 * room opens without the findroom extra that enterRoom adds.
	 */
	public void toRoom(){
		LanveriaApp.retryCount = 0;

		UploadReporter
				.sessionFor(100005)
				.recordParam(
						100005,
						"start_time",
						System.currentTimeMillis() / 1000, false);
		UploadReporter.sessionFor(100005)
				.recordParam(100005,
						"is_quick", 1, false);
		UploadReporter.sessionFor(100005)
				.recordParam(100005,
						"pname", "游戏场", false);
		Intent intent = new Intent(HallActivity.this, RoomActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Records the mall entry name and stat before routing to the mall and finishing.
	 */
	final void openMall() {
		PhpHelper.showLoadingThen(this, 1, null);
		MessageManager.getInstance().payEntrance = "储值中心";
		Prefs.updateRoomTitle("大厅商城", false, false);
		StatUploader.addTimedRecord(23008,
				false, "进入大厅商城=1");
		Route.toMall(this);
		finish();
	}

	final void openMatch() {
		startActivity(new Intent(this, MatchActivity.class));
		finish();
	}

	final void openNewHuodongCenter() {
		// Only FANTI logins close timed record 11147.
		if(LanveriaApp.getLoginMethod() == LoginMethod.FANTI){
			StatUploader.endTimedRecord(11147, false);
		}
		Intent intent = new Intent();
		intent.setClass(this, ManyGameHuoDongActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * One click listener serves every control, so it must tell them apart by view. The
	 * TouchFeedback singleton gives press feedback, and several layouts get the click listener
	 * only.
	 */
	private void addEvent() {
		clickListener = new HallClickListener(this);
		TouchFeedback feedback = TouchFeedback.getInstance();
		quickStartButton.setOnTouchListener(feedback);
		quickStartButton.setOnClickListener(clickListener);

		guideQuickStartButton.setOnTouchListener(feedback);
		guideQuickStartButton.setOnClickListener(clickListener);

		hallListButton.setOnTouchListener(feedback);
		hallListButton.setOnClickListener(clickListener);
		happySquareButton.setOnTouchListener(feedback);
		happySquareButton.setOnClickListener(clickListener);

		tigerMachineLayout
				.setOnClickListener(clickListener);
		tigerMachineIcon.setOnClickListener(clickListener);
		tigerMachineIcon.setOnTouchListener(feedback);

		matchLayout.setOnClickListener(clickListener);
		matchIcon.setOnClickListener(clickListener);
		matchIcon.setOnTouchListener(feedback);

		faceToFaceLayout.setOnClickListener(clickListener);
		faceToFaceIcon.setOnClickListener(clickListener);
		faceToFaceIcon
				.setOnTouchListener(feedback);

		happySquareHalf.setOnClickListener(clickListener);
		happySquareHalf.setOnTouchListener(feedback);

		functionHead.setOnTouchListener(feedback);

		functionHead.setOnClickListener(clickListener);

		bankruptWaitIcon.setOnTouchListener(feedback);
		bankruptWaitIcon.setOnClickListener(clickListener);

		rechargeCenterLayout.setOnTouchListener(feedback);
		rechargeCenterLayout.setOnClickListener(clickListener);

		dailyTaskLayout.setOnTouchListener(feedback);
		dailyTaskLayout.setOnClickListener(clickListener);

		propsMarketLayout
				.setOnClickListener(clickListener);
		huodongLayout.setOnClickListener(clickListener);
		interactLayout.setOnClickListener(clickListener);
		billboardLayout.setOnClickListener(clickListener);

		achievementLayout
				.setOnClickListener(clickListener);
		moreOptionsIcon.setOnTouchListener(feedback);
		moreOptionsIcon
				.setOnClickListener(clickListener);

		galleryLeftArrow.setOnTouchListener(feedback);
		galleryLeftArrow.setOnClickListener(clickListener);
		galleryRightArrow.setOnTouchListener(feedback);
		galleryRightArrow.setOnClickListener(clickListener);
		// 默认背景图(图片加载失败时使用)
		huodongDefaultImage.setOnClickListener(clickListener);
	}

	final void openHallList() {
        Intent intent = new Intent(this, HallListActivity.class);
        startActivity(intent);
        finish();
	}

	final void openTutorial() {
		Intent intent = new Intent();
		intent.setClass(HallActivity.this, TutorialActivity.class);
		startActivity(intent);
		finish();
	}

	public void showMessagePopup(String message) {
		openPopupWindow(POPUP_TOAST_ID, new PopupMessage(this, message,
				null));
	}

	/**
	 * Ignored during the guide. Otherwise it clears four stored mall values. Exit mode 0 asks to
	 * confirm the exit, and any other mode posts the leave-room popup.
	 */
	@Override
	public void back() {
		if (!gameData.inGuide) {
			StatUploader.addTimedRecord(13061,
					false, "点击物理返回建退出=1");
			Prefs.putString("shangchengchangetime_fb", "");
			Prefs.putString("shangchengchangetime_yk", "");
			Prefs.putString("shangchengdaoju_fb", "");
			Prefs.putString("shangchengdaoju_YK", "");
			if (MessageManager.getInstance().getExitMode() == 0) {
				openPopupWindow(
						POPUP_EXIT_CONFIRM,
						new StandardSmallPopup(
								this,
								3,
								LanveriaApp.getInstance().getString(R.string.exit_game),
								new ExitDialogListener(this)));
			} else {
				new OpenPopupMsg(this, POPUP_LEAVE_ROOM, "").post();
			}
		}
	}

	public void refreshActivityInfo() {
		netController.loadFeedbackTable(new HallActivityCallback(this));
	}

	public HallDataLoader getNetController() {
		return netController;
	}

	/**
	 * Unlike refreshMoneyAndVip, this also writes a zero balance.
	 */
	public void refreshMoney() {
		long money = gameData.getMmoney();
		if (money >= 0) {
			setMoneyText(money);
		}
	}

	/**
	 * Levels 1, 2, 3, 5, 6 and 7 each have a badge. Any other value, including 4 and 0, hides it
	 * after it was first made visible.
	 */
	public void updateVipIcon(int vip) {
		functionVip.setVisibility(View.VISIBLE);
		switch (vip) {
		case 1: // 蓝钻
			functionVip.setBackgroundResource(R.drawable.function_vip_blue);
			break;
		case 2: // 白银
			functionVip.setBackgroundResource(R.drawable.function_vip_silver);
			break;
		case 3: // 黄金
			functionVip.setBackgroundResource(R.drawable.function_vip_gold);
			break;
		case 5: // 紫晶
			functionVip.setBackgroundResource(R.drawable.function_vip_violet);
			break;
		case 6: // 白金
			functionVip.setBackgroundResource(R.drawable.function_vip_whitegold);
			break;
		case 7:
			functionVip.setBackgroundResource(R.drawable.function_vip_elite);
			break;
		default:
			functionVip.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Gift data is skipped when the skip flag is 1 or for new users. With a comeback op pending,
	 * the phone continuous data loads and the gift flag is set to 1. The first-pay entrance is
	 * fetched every time.
	 */
	final void loadGiftAndTasks() {
		if (!(MessageManager.getInstance().getGiftSkipFlag() == 1
				|| gameData.newUser)) {
			if (MessageManager.getInstance().comebackRewardOp > 0) {
				netController.loadPhoneContinuous();
				MessageManager.getInstance().setGiftFlag(1);
			} else {
				netController.loadContinuousConf(new HallStartupCallback(this));
			}
		}

		// Created lazily and reused, so repeated calls do not build a new manager.
		if (giftPackManager == null) {
			giftPackManager = new GiftPackManager(this);
		}
		giftPackManager.fetchFirstPayEntrance();
	}

	@Override
	protected void onDestroy() {
		// Recycles the raw backgrounds set in onCreate, then stops the timer and the receiver.
		backgroundHelper.recycleBackground(findViewById(R.id.hall_bg));
		backgroundHelper.recycleBackground(findViewById(R.id.girl_img));
		LanveriaApp.getInstance().setOrientationMode(0);
		if (checkoutUtil != null) {
			checkoutUtil.destroy();
		}
		if(refreshTimer!=null){
			refreshTimer.cancel();
			refreshTimer = null;
		}
		unregisterReceiver(newReceiver);

		// Clearing galleryRunning lets the auto-scroll runner see that the screen is gone.
		galleryRunning = false;
		// A comeback reward that was shown is cleared here, so it does not show again. One that
		// never showed stays pending for the next hall.
		if (MessageManager.getInstance().giftShown) {
			MessageManager.getInstance().comebackRewardOp = 0;
		}
		super.onDestroy();
		isAlive = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		// Result of request 2098. With resultCode 1 the CODE extra is read, and null or empty
		// codes are dropped.
		case 2098:
			if (resultCode == 1) {
				String result = intent.getStringExtra("CODE");
				if (result == null || result.equals("")) {
					AppLog.logDebugTag("  二维码值", result);
					return;
				}

				// The text after "facetoface" is a number whose low 8 bits are dropped to get the
				// room. For example, 25861 >> 8 gives room 101.
				if (result.contains("facetoface")) {
					long combo = NumberUtil.getLong(result.replace(
							"facetoface", ""));
					// 去掉低8位得到房间号
					int id = NumberUtil.getInt(String.valueOf(combo >> 8));
					enterFaceToFaceRoom(id);
				}
			}
			break;
		case 5201314:
			// Request 5201314 is passed on to the checkout helper when one exists.
			if(checkoutUtil != null){
				checkoutUtil.checkout.onActivityResult(requestCode, resultCode, intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Like enterRoom, but adds facetofaceroom true and closes timed record 16202.
	 */
	private void enterFaceToFaceRoom(int id) {
		StatUploader.endTimedRecord(16202, false);
		MessageManager.getInstance().setRoomId(id);
		Intent intent = new Intent(this, RoomActivity.class);
		intent.putExtra("findroom", 1);
		intent.putExtra("facetofaceroom", true);
		startActivity(intent);
		finish();
	}
}
