/*
 * Runs one poker table screen from entry to exit. onCreate reads the launch extras, builds the
 * views for the current orientation, creates the room network helper (roomNetwork) and the socket
 * sender (socketClient), and calls startRoomFlow to choose which table request to send. connect()
 * logs into the table over the socket; it is reached directly for jumpMode 4 or through
 * onRoomMessage. dismiss() removes the loading layer, shows the drawn surface and binds the click
 * handlers, and only then does roomShown let keys, touches and the back dialog through. back,
 * exitToIntent and exitToRoute close the socket, clear the surface and start the next screen,
 * while reconnectSocket and reconnectWithBlind rebuild the socket for another table. Table state
 * lives in the MessageManager, RoomState and SeatManager singletons, and pending flags set in
 * onPause or a rotation rebuild popups on the next focus gain.
 */
package com.dorraro;

import com.solratro.Easy2PaySmsPopupWindow;
import com.solratro.OperatorSelectPopupWindow;
import com.lanveria.common.view.SimilarGifView;
import android.util.SparseArray;
import com.solratro.TigerRechargePopup;
import com.lanveria.common.utils.SoftCache;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.easy2pay.Easy2Pay;
import com.lanveria.RequestCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.CanvasSurfaceView;
import com.lanveria.common.GameConfig;
import com.lanveria.common.LoadingHelper;
import com.lanveria.common.NoticeBar;
import com.lanveria.common.PokerHands;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.WakeLockHelper;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadConfig;
import com.lanveria.common.utils.BackgroundHelper;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.LoadingImg;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.Route;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.entity.billboard.BillboardActivity;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.halllist.HallListActivity;
import com.lanveria.entity.interact.InteractActivity;
import com.lanveria.entity.match.MatchActivity;
import com.lanveria.entity.newmarket.prop.NewPropActivityFb;
import com.lanveria.entity.pushpay.PushPayManager;
import com.lanveria.entity.sound.DownloadConfig;
import com.lanveria.entity.sound.FileUtils;
import com.lanveria.entity.sound.MusicPlayer;
import com.lanveria.entity.sound.SoundPoolManager;
import com.lanveria.entity.tigermachine.TigerMachineData;
import com.lanveria.giftpacks.GiftPackManager;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.lanveria.message.MessageQuota;
import com.lanveria.message.MessageType;
import com.lanveria.newpay.paymodels.checkout.CheckoutUtil;
import com.lanveria.php.PhpHelper;
import com.solratro.BetPopupWindow;
import com.solratro.BillboardPopup;
import com.solratro.BuyGuidePopupWindow;
import com.solratro.CardTypePopupWindow;
import com.solratro.ChallengePopup;
import com.solratro.DealerPopup;
import com.solratro.ExchangePopupWindow;
import com.solratro.GuessHandCardTipPopup;
import com.solratro.KickVotePopup;
import com.solratro.MarketRechargePopupWindow;
import com.solratro.TwoButtonMessagePopup;
import com.solratro.PopupState;
import com.solratro.QrCodePopup;
import com.solratro.RoomGamesPopup;
import com.solratro.RoomMenuPopupWindow;
import com.solratro.RoomTipPopUp;
import com.solratro.ShopRecommendPopUp;
import com.solratro.StandardBigPopup;
import com.solratro.StandardSmallPopup;
import com.solratro.TigerPopup;
import com.dorraro.animation.CountdownBorderAnimation;
import com.dorraro.animation.InteractiveGifView;
import com.dorraro.animation.ScrollTipAnimation;
import com.dorraro.animation.land.LandRoomAnimation;
import com.dorraro.animation.port.PortRoomAnimation;
import com.dorraro.bankrupt.BankruptCallback;
import com.dorraro.config.ExpressionResources;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.InfoLayout;
import com.dorraro.config.port.PortConfig;
import com.dorraro.manager.land.LandTouchHandler;
import com.dorraro.message.MatchManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;
import com.dorraro.socket.CommandSender;
import com.dorraro.socket.SocketConfig;
import com.dorraro.surface.RoomLayer;
import com.dorraro.surface.land.LandSurface;
import com.dorraro.surface.port.PortRoomSurface;
import com.dorraro.surface.port.SurfaceScroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * 游戏房间
 */
public class RoomActivity extends LanveriaActivity implements View.OnClickListener {

	/**
	 * Table drawing layer, a PortRoomSurface or LandSurface chosen in initRoomViews by
	 * orientation. It is read and written only through getSurface and setSurface under
	 * surfaceLock, so other threads see a complete reference.
	 */
	private RoomLayer surface;

	/**
	 * Holds the surface view. initRoomViews hides it, and it becomes visible again either in
	 * dismiss or in a rotation rebuild that happens after loading has finished.
	 */
	public FrameLayout roomFrame;

	public static final String CLASS_NAME = "com.dorraro.RoomActivity";
	RelativeLayout noticeLayout;
	private ImageView cardTypeButton;// 牌型，图标
	ImageView roomBoardIcon;
	private ImageView marketButton;// 商城按钮，图标
	ImageView firstPayButton;

	ProgressBar firstPayBar;//礼盒按钮点击后显示的进度条
	ImageView shopBubble;

	/*
	 * 面对面上面的二维码图标
	 */
	private ImageView qrCodeButton;

	private ImageView menuButton;// 菜单，图标
	public CanvasSurfaceView surfaceView;
	/** 电池和时间的布局 **/
	private View batteryTimeView;
	// 电池图标
	ImageView batteryIcon;
	// 时间
	TextView roomTimeText;
	/** 小喇叭 **/
	private ImageView xiaolabaIcon;
	/** 美女图标 **/
	private ImageView dealerImage, newerButton;
	/** 游戏 **/
	private ImageView gamesIcon;
	/** 每日任务 **/
	ImageView dailyTaskIcon, dailyTaskRedIcon;
	/** 礼盒管理类 */
	private GiftPackManager giftPackHelper;
	public RoomTipPopUp seatPopup;
	/**
	 * Notices waiting to show. setupNotice creates it, so it is null until that runs, and
	 * showNextNotice shows only the head entry.
	 */
	ArrayList<NoticeBar> noticeQueue;
	ArrayList<NoticeBar> tipQueue;

	/** 刚进来的loading图片和文字 **/
	View loadingView;
	private RelativeLayout roomLayout;
	private String[] loadingTips;
	private TextView loadingText;
	/** 老虎机 **/
	private TigerMachineData tigerMachine;
	/**
	 * Gold box timer. cancelCountdown stops it and clears the RoomState gold box text; a null
	 * timer makes that call do nothing.
	 */
	GoldBoxCountDownTimer countdownTimer;

	private LoadingHelper loadingHelper;
	/**
	 * True from onCreate until dismiss has shown the table. onConfigurationChanged uses it to
	 * choose between restarting the whole room flow and rebuilding an already visible table.
	 */
	private boolean loadingNeeded;
	/**
	 * Set in onPause when the exchange password popup was open. The next focus gain reopens that
	 * popup and clears this flag.
	 */
	private boolean pendingPausePopup = false;
	/**
	 * Set in onPause when popup 199 was open. The next focus gain reopens it with warnMessage and
	 * a BackClickListener, then clears the flag.
	 */
	public boolean pendingWarnPopup = false;
	/**
	 * Set in onPause when popup 204 was open. The next focus gain calls getBuyInFee again, which
	 * shows the cannot-seat toast if the player is still over the limit.
	 */
	public boolean pendingPayCheck = false;
	public String warnMessage = "";
	public static final int DEFAULT_FLAG = 1;
	// findroom 的取值
	public static final int JUMP_FROM_HALL = 0;
	public static final int JUMP_FROM_TABLE = 1;
	public static final int JUMP_FROM_MATCH = 3;
	public static final int JUMP_FROM_MARKET = 4;
	public static final int JUMP_FROM_OTHER = 2;
	public static final String EXTRA_FIND_ROOM = "findroom";
	public static final String EXTRA_FACE_TO_FACE = "facetofaceroom";
	public static final String ROUTE_ROOM_TO_MARKET_BACK = "roomtomarketback";
	public static final String EXTRA_HALL_LIST_QUICK_START = "hall_list_quick_start";
	/**
	 * Gap in milliseconds that getSitCooldown counts from lastSitTime before another sit request
	 * may go out.
	 */
	public static final long CLICK_INTERVAL = 500L;
	public static final int POPUP_ID_152 = 152;
	public static final int POPUP_ID_153 = 153;
	public static final int POPUP_ID_141 = 141;
	public static final int POPUP_ID_142 = 142;
	public static final int POPUP_ID_144 = 144;
	public static final int POPUP_ID_220 = 220;
	public static final int POPUP_ID_221 = 221;
	public static final int POPUP_ID_222 = 222;
	public static final int POPUP_ID_223 = 223;
	public static final int POPUP_ID_7141 = 7141;
	/**
	 * Zero-length array that serves only as the monitor for surface access.
	 */
	private byte[] surfaceLock = new byte[0];
	/**
	 * Saved as ROOM_IS_LOGIN and restored in onCreate. It is set by connect, by the first focus
	 * change and by onRequestSucceed, and cleared by onRequestFailed.
	 */
	private boolean roomReady;
	private PushPayManager payPushManager;
	/**
	 * How the tiger popup was saved. 0 means it was saved on pause and focus reopens it directly
	 * at blindPopupPos; 1 means it was saved for a rotation and focus posts ReloadTigerPopupMsg
	 * instead.
	 */
	int popupMode;
	/**
	 * Same scheme for the seat tip popup 9438. 0 reopens it directly at seatPopupPos, and 1 posts
	 * ReloadSeatPopupMsg.
	 */
	int seatPopupMode;

	public ShopManager roomNetwork;
	public CommandSender socketClient;

	public ChangeListener roomListener;

	BatteryLevelReceiver batteryReceiver;

	public int lastSeatState;

	/** 每日任务是否显示 */
	public boolean dailyTaskVisible = false;
	/** 每日任务红点计数 */
	public int dailyTaskCount = 0;
	/** 每日任务提示条数 */
	public int dailyTaskTipCount = -1;
	/** 每日任务完成文本信息 */
	public String dailyTaskText = "";

	/**
	 * startRoomFlow resets the value 4 to 0, so a later reconnect takes the default request path.
	 */
	public int jumpMode = 0;
	public List<HashMap<String, String>> dealerList;
	public Easy2Pay e2p;

	private boolean hallListQuickStart = false;
	public static KickVotePopup sCurrent = null;
	public final int POPUP_ID_239 = 239;// 购买指引
	public final int POPUP_ID_198 = 198;// 充值选择界面
	public final int DIALOG_ID_125 = 125;//吐司提示
	public final int POPUP_ID_101 = 101;
	public final int POPUP_ID_103 = 103;
	public final int POPUP_ID_102 = 102;
	public final int POPUP_ID_111 = 111;
	public final int POPUP_ID_112 = 112;
	public final int POPUP_ID_113 = 113;// 确定退出
	public final int POPUP_ID_114 = 114;// 菜单
	public final int POPUP_ID_115 = 115;
	public final int POPUP_ID_116 = 116;
	public final int POPUP_ID_117 = 117;
	public final int POPUP_ID_118 = 118;// 每日任务退出
	public final int POPUP_ID_176 = 176;
	public final int POPUP_ID_128 = 128;
	public final int POPUP_ID_130 = 130;
	public final int POPUP_ID_132 = 132;// 宝箱领取
	public final int POPUP_ID_151 = 151;
	public final int POPUP_ID_199 = 199;
	public final int POPUP_ID_299 = 299;
	public final int POPUP_ID_168 = 168;
	public final int POPUP_ID_169 = 169;
	public final int POPUP_ID_179 = 179;
	public final int POPUP_ID_182 = 182;// 二维码界面
	public final int POPUP_ID_182_ALT = 182;
	public final int POPUP_ID_202 = 202;
	public final int POPUP_ID_203 = 203;
	/**
	 * Set by onEnterRoom before the logout is sent. It is cleared again at once when the logout is
	 * part of a switch to another table.
	 */
	public boolean waitingExit = false;
	public final int POPUP_ID_204 = 204;
	public final int POPUP_ID_140 = 140;
	/**
	 * Delay before the first clockRunnable run. The runnable is posted in onCreate and removed in
	 * onDestroy.
	 */
	private final long TICK_MS = 1000L;
	/**
	 * Unit sizes in seconds that useProp uses to word the remaining prop-limit time.
	 */
	private final long ONE_HOUR_SEC = 3600L;
	private final long ONE_MINUTE_SEC = 60L;
	private final String ZERO_STR = "0";

	/**
	 * Input gate. While it is false, dispatchKeyEvent swallows keys, onTouchEvent ignores touches
	 * and onBackPressed does nothing. showLoadingView sets it false, and dismiss sets it true once
	 * the table is visible.
	 */
	public boolean roomShown = false;
	/**
	 * 0 until the table is shown. While it is 0, showBuyInInsufficient records 1 and
	 * showLowMoneyAlert records 2 instead of showing. dismiss replays the recorded one or sets 3,
	 * and any non-zero value lets later calls show at once unless the activity is paused.
	 */
	public int pendingAction = 0;
	public boolean faceToFace = false;
	/**
	 * Set when the tiger popup 6648 was open during a pause or rotation. onResume closes the popup
	 * and onWindowFocusChanged rebuilds it.
	 */
	private boolean pendingBlindPopup = false;
	int blindPopupPos = 0;
	boolean blindPopupFlag = false;
	/**
	 * Seat tip popup counterpart of pendingBlindPopup: onResume closes 9438, and the next focus
	 * gain reopens it.
	 */
	private boolean pendingSeatPopup = false;
	int seatPopupPos = 0;
	public int loadState = 0;
	private MusicPlayer bgMusicPlayer;
	/**
	 * Background track path under the download content directory. playBgMusic and
	 * resumeBgMusicInternal play only while this file exists.
	 */
	private String bgMusicPath = DownloadConfig.contentDir
			+ "game_soundpool/" + "back_music.mp3";
	public boolean roomBlocked = false;
	public boolean dailyTaskShowing;
	public int tigerBetIndex = -1;
	/**
	 * -1 at start. 1 makes startRoomFlow load the table named by getJumpTid; 2 sends the default
	 * or blind-jump request whatever jumpMode is. The two branches that read it reset it to 0.
	 */
	int nextRoomAction = -1;
	/**
	 * Set by onEnterRoom for a table switch with reps 2, or reps (3, index).
	 */
	public boolean delayedEnter = false;
	/**
	 * Cleared in onDestroy.
	 */
	boolean active = true;

	public long waitStartMs = 0L;
	long startTimeMs = System.currentTimeMillis();

	private final int POPUP_ID_228 = 228;
	private final int POPUP_ID_229 = 229;

	/**
	 * RoomHandler drives clockRunnable, which is posted TICK_MS after onCreate and removed in
	 * onDestroy.
	 */
	Handler mHandler = new RoomHandler(this);
	Runnable clockRunnable = new ClockUpdater(this);
	private BackgroundHelper imageLoader = new BackgroundHelper();

	/**
	 * Follows the activity lifecycle: onPause and onResume pass through to it, and onDestroy
	 * releases it.
	 */
	private SignalStrengthMonitor<RoomActivity> signalMonitor;
	/**
	 * Runs PeriodicRefreshRunnable. A new thread is created and started in each onCreate.
	 */
	private Thread loaderThread;
	RoomStateCallback roomTaskHandler;

	public long lastShowTime;
	/**
	 * Set by switchToLandscape. onConfigurationChanged rebuilds the views only while it is true
	 * and clears it at its end.
	 */
	public boolean orientationChanging = false;

	/**
	 * Button labels for the exit dialog. onBackPressed recomputes both on every press.
	 */
	String exitConfirmText = "";
	String exitCancelText = "";

	/** 半小时的毫秒数 **/
	public static final int INTERACT_BAN_MILLIS = 30 * 60 * 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The message popup offset starts at scaled 75. startRoomFlow raises it for jumpMode 4.
		MessageManager.getInstance().setPopupOffset(NumberUtil.scaleX(75));
		MessageManager.getInstance().loadingRoom = true;
		MessageManager.getInstance().timeAwardShown = false;
		setLoadingNeeded(true);
		// When the cached orientation differs, landscape is requested and the activity is
		// reconfigured. Layout, surface init and the room flow are then skipped here and done in
		// onConfigurationChanged, which sees orientationChanging.
		boolean changed = checkOrientationChanged();
		if (LanveriaApp.getInstance().isPortraitMode()) {
			ScreenMetrics.adjustScreen();
		}

		// A missing extra gives 0, the hall path.
		jumpMode = this.getIntent().getIntExtra(EXTRA_FIND_ROOM, 0);
		hallListQuickStart = getIntent().getBooleanExtra(EXTRA_HALL_LIST_QUICK_START, false);
		// 面对面标记
		faceToFace = getIntent().getBooleanExtra(EXTRA_FACE_TO_FACE, NewPropActivityFb.f2fMode);
		if (faceToFace) {
			StatUploader.endTimedRecord(16200, false);
		}
		NewPropActivityFb.f2fMode = false;
		if (!changed) {

			setContentView(R.layout.roomsurfaceview);

			this.initRoomViews();
		}
		com.umeng.analytics.b.n(this, "ac_toroom", "进入房间");
		LanveriaApp.getInstance().isPaused = false;
		LanveriaApp.getInstance().tipEnabled = false;
		roomReady = false;
		if (savedInstanceState != null) {
			roomReady = savedInstanceState.getBoolean("ROOM_IS_LOGIN");
		}
		// Released in onStop and taken again in onRestart.
		WakeLockHelper.acquireWakeLock(this, 1);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// roomNetwork and socketClient must exist before startRoomFlow, which sends requests
		// through the first and connects through the second.
		roomNetwork = new ShopManager(this);
		roomNetwork.startRefreshTimer();
		socketClient = new CommandSender(this);
		this.initNoticeHelper();
		if (!changed) {
			// getSurface() is non-null only after initRoomViews has set it, which is why this runs
			// only when the views were built here.
			getSurface().init();
			startRoomFlow();
		}
		MessageManager.getInstance().idleTime = 0L;
		LanveriaApp.getInstance().setScene(2);
		mHandler.postDelayed(clockRunnable, TICK_MS);
		signalMonitor = new SignalStrengthMonitor<RoomActivity>(this);
		playBgMusic();
		payPushManager = new PushPayManager<>(this);
		if (UploadConfig.authPending) {
			StatUploader.addTimedRecord(13061, false, "点击互动=成功进入房间");
		}
		UploadConfig.sitDownShown = true;
		// A new thread has not been started yet, so it starts here on every onCreate.
		loaderThread = new Thread(new PeriodicRefreshRunnable(this));
		if (!loaderThread.isAlive()) {
			loaderThread.start();
		}
		if (roomTaskHandler == null) {
			roomTaskHandler = new RoomStateCallback(this);
		}

	}

	/**
	 * Created lazily on the first call and then reused for the life of the activity.
	 */
	public TigerMachineData getTigerMachine() {
		if (tigerMachine == null) {
			tigerMachine = new TigerMachineData(this);
		}
		return tigerMachine;
	}

	public boolean isLoadingNeeded() {
		return loadingNeeded;
	}

	/**
	 * Saves which popups are open so the next focus gain can rebuild them after the rotation. An
	 * open tiger popup 6648 is saved with its auto-play flag (popupMode 1), popup 1394 is closed
	 * without saving, and an open seat tip 9438 is saved with seatPopupMode 1. Both positions are
	 * taken from the orientation current at the time of the call. Caching 2 under the orientation
	 * key makes the next checkOrientationChanged call compare against landscape.
	 */
	public void switchToLandscape() {
		orientationChanging = true;

		TigerPopup tp = (TigerPopup) getPopupWindow(6648);
		if (tp != null && tp.isPopupWindowShow()) {
			pendingBlindPopup = true;
			popupMode = 1;
			blindPopupPos = LanveriaApp.getInstance().isLandscapeMode() ? 1 : 0;
			blindPopupFlag = tp.isAutoPlay();
			closePopupWindow(6648);
		}
		closePopupWindow(1394);

		RoomTipPopUp seatPop = (RoomTipPopUp) this.getPopupWindow(9438);
		if (seatPop != null && seatPop.isPopupWindowShow()) {
			seatPopupMode = 1;
			seatPopupPos = LanveriaApp.getInstance().isLandscapeMode() ? 1 : 0;
			pendingSeatPopup = true;
			this.closePopupWindow(9438);
		}

		BitmapCache.putInt("is landscape or portrait:int", 2);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		StatUploader.endTimedRecord(10083, false);
	}

	/**
	 * Compares the app's orientation mode with the value cached under the orientation key, which
	 * defaults to 2. Any difference calls switchToLandscape and returns true. For example, a
	 * cached 2 and mode 2 return false and change nothing.
	 */
	public boolean checkOrientationChanged() {

		int beforeisLorP = BitmapCache.getInt(
				"is landscape or portrait:int", 2);

		if (LanveriaApp.getInstance().getOrientationMode() != beforeisLorP) {
			switchToLandscape();
			return true;
		} else {
			return false;
		}
	}

	public void requestTableList() {
		// RoomGuideCallback receives the loaded shop configuration.
		roomNetwork.loadShopConfig(new RoomGuideCallback(this));
	}

	/**
	 * Replaces any earlier queue, adds the help notice at scaled (0, 305) with a 2000 ms duration,
	 * and shows it at once.
	 */
	public void setupNotice() {
		// 公告队列
		noticeQueue = new ArrayList<NoticeBar>();
		NoticeBar notice = new NoticeBar(noticeLayout,
				NumberUtil.scaleX(0),
				NumberUtil.scaleY(305),
				new NoticeAnimationListener(this), 2000L,
				LanveriaApp.getInstance().getResources().getString(R.string.game_help_notice));
		// 队列里添加一个提示
		noticeQueue.add(notice);
		// 显示新的提示
		showNextNotice();
	}

	/**
	 * Shows the head entry without removing it, and an empty queue shows nothing. setupNotice must
	 * have run first, because the queue is created there.
	 */
	public void showNextNotice() {
		if (noticeQueue.size() > 0) {
			noticeQueue.get(0).show();
		}
	}

	public void openShopPopup() {
		// Recharge popup for the current blind with type 8. showBuyInInsufficient builds the same
		// popup type with 10 or 13.
		openPopupWindow(75545, new TigerRechargePopup(this,
				RoomState.getInstance().getBlind(), 8));
	}

	public void buyHandCard() {
		// Requires a seated player, a blind at or above the minimum, and a round bought. Chips must
		// strictly exceed the price it was bought at; equal chips show the rebuy notice.
		if (RoomState.getInstance().isActive()
				&& RoomState.getInstance().getBlind() >= MessageQuota.getInstance().getMinCount()) {
			if (MessageManager.getInstance().handCardRounds > 0) {
				if (MessageManager.getInstance().getMmoney() > MessageManager.getInstance().handCardLastBet) {
					// Transfers the last bought price for the local seat given by
					// RoomState.getStateB at this table.
					socketClient.sendTransfer(MessageManager.getInstance()
							.getTid(), (byte) RoomState.getInstance()
							.getStateB(), MessageManager.getInstance().getMid(),
							MessageManager.getInstance().handCardLastBet);
					if (RoomState.getInstance().getBlind() == 500000) {
						StatUploader.endTimedRecord(11078, false);
					}
					StatUploader.addTimedRecord(11210, false, "不同盲注买入次数="
							+ MessageManager.getInstance().handCardLastBet);

				} else {
					// 零钱不足
					showRebuyNotice();
				}
			} else {
				// No guess-hand-card round was bought, so only a debug line is logged.
				AppLog.logDebugTag("handcard", "未购买猜手牌");
			}
		}
	}

	/**
	 * The gold box text is cleared only when a timer existed.
	 */
	public void cancelCountdown() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			RoomState.getInstance().setGoldBoxText("");
		}
	}

	/**
	 * Returns the room's maximum buy-in only when the player's money exceeds it, after showing the
	 * cannot-seat toast. Every other case returns -1, which callers take as allowed to sit.
	 * Private and face-to-face rooms skip the check. For example, a limit of 2,000,000 with
	 * 3,000,000 money returns 2,000,000 and blocks onPlayButtonClick, while 1,500,000 money
	 * returns -1.
	 */
	public long getBuyInFee() {
		MessageManager messageManager = MessageManager.getInstance();
		if (messageManager.isPrivateRoom() || faceToFace) {
			return -1L;
		}
		MessageQuota messageQuota = MessageQuota.getInstance();
		int ttype = messageManager.getTtype();
		// ttype indexes MessageType.types(), so only 0, 1 and 2 are accepted.
		if (ttype < 0 || ttype > 2) {
			return -1L;
		}

		// The containsKey check means the get below never unboxes a missing entry. A limit of 0 or
		// less also ends in -1.
		if (!messageQuota.getLimitMap().containsKey(MessageType.types()[ttype])) {
			return -1L;
		}
		long money = messageQuota.getLimitMap().get(MessageType.types()[ttype]);

		// 零钱大于房间规定的最大买入，则提示
		if (money > 0L && MessageManager.getInstance().getMmoney() > money) {
			showCannotSeat(money);
			return money;
		}
		return -1L;
	}

	/**
	 * Shown once per install under the preference key. The key is written before inflating, so
	 * even a failed inflate is never retried. While the overlay shows, the billboard icon pulses
	 * between scale 1.0 and 1.2 around its centre, 300 ms each way, and repeats without end.
	 */
	private void showBillboardGuide() {
		final String key = "had_room_billboard_shown";
		// 是否过新手提示
		boolean hasShow = Prefs.getBoolean(key, Boolean.valueOf(false));
		if (!hasShow) {
			Prefs.putBoolean(key, true);
			LayoutInflater inflater = LayoutInflater.from(this);
			final View view = inflater.inflate(R.layout.room_billboard_guide,
					null, false);
			if (view != null) {
				view.findViewById(R.id.guide_icon).setOnClickListener(
						new HideViewAnimatedClickListener(this, view));
				view.setOnClickListener(new HideViewClickListener(this, view));

				ScaleAnimation shopAnim = new ScaleAnimation(1.0f, 1.2f, 1.0f,
						1.2f, Animation.RELATIVE_TO_SELF, .5f,
						Animation.RELATIVE_TO_SELF, .5f);
				shopAnim.setInterpolator(new AccelerateInterpolator());
				shopAnim.setDuration(300L);
				shopAnim.setRepeatCount(Animation.INFINITE);
				shopAnim.setRepeatMode(Animation.REVERSE);
				roomBoardIcon.startAnimation(shopAnim);

				ViewGroup vg = (ViewGroup) findViewById(R.id.room_lay);
				vg.addView(view, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
				// 3秒后处理提示
				final HideViewMessageHandler message = new HideViewMessageHandler(
						this, 20201, null, view);
				// Posts HideViewMessageHandler with a 3000 ms delay; it holds the overlay view.
				message.post(3000);
			}
		}
	}

	/**
	 * Only dismiss calls this, on the first face-to-face visit. The guide is added to the
	 * WindowManager at full size rather than to room_lay, so it covers the whole window above the
	 * surface view. Both click listeners receive the view.
	 */
	private void showQrCodeGuide() {
		LayoutInflater inflater = LayoutInflater.from(this);
		final View view = inflater.inflate(R.layout.room_qr_code_guide, null, false);
		if (view != null) {
			((ImageView) view.findViewById(R.id.imageview))
				.setOnClickListener(new HideViewAndRefreshClickListener(this, view));
			view.setOnClickListener(new HideViewUnlessBusyClickListener(this, view));

			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

			wmParams.format = PixelFormat.RGBA_8888;
			wmParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;

			wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			wmParams.height = WindowManager.LayoutParams.MATCH_PARENT;
			wm.addView(view, wmParams);

		}
	}

	/**
	 * newerButton is looked up only in landscape, so portrait leaves it null and this does
	 * nothing.
	 */
	private void hideNewerButton() {
		if (LanveriaApp.getInstance().isLandscapeMode()
				&& newerButton != null) {
			newerButton.setVisibility(View.GONE);
		}
	}

	private void initNoticeHelper() {
		loadingHelper = new LoadingHelper(this);
		// RoomFlagListener receives the loading helper's events. onDestroy releases the helper.
		loadingHelper.setListener(new RoomFlagListener(this));
	}

	/**
	 * Picks the first server request for the table. nextRoomAction 1 loads the jump table.
	 * jumpMode 0 or nextRoomAction 2 sends an activity blind range, a task blind or the default
	 * request. jumpMode 1 loads the current table id, or sends the default request for a hall-list
	 * quick start. jumpMode 3 loads the match table. jumpMode 4 sends no request and connects at
	 * once. jumpMode 2 with no nextRoomAction sends nothing.
	 */
	private void startRoomFlow() {
		// The action seat and candidate cards left over from an earlier table are reset before a
		// new table is requested.
		RoomState.getInstance().setActionSeat(0);
		if (PokerHands.candidateCards != null) {
			PokerHands.candidateCards.clear();
		}
		UploadConfig.loading = false;
		if (nextRoomAction == 1) {
			nextRoomAction = 0;
			roomNetwork.loadGoods(MessageManager.getInstance().getJumpTid(),
					new RoomEnterCallback(this));
			StatUploader.addTimedRecord(11300, false, "次数=跳转到"
					+ MessageManager.getInstance().getJumpBlind() + "盲注");
		} else if (jumpMode == 0 || nextRoomAction == 2) {
			if (MessageManager.getInstance().isActJump()) {
				Intent at = getIntent();
				int tblindminAct = at.getIntExtra("tblindminAct", 0);
				int tblindmaxAct = at.getIntExtra("tblindmaxAct", 0);
				requestBlindJump(tblindminAct, tblindmaxAct);
			} else if (MessageManager.getInstance().isTaskBlindJump()) {
				int smb = getIntent().getIntExtra("smallBlind", 0);
				requestTaskBlind(smb);
			} else {
				roomNetwork.requestDefault(new RoomEnterCallback(this));
			}
			// UploadConfig.loading becomes true only on the default path; the other paths leave it
			// false.
			UploadConfig.loading = true;
			nextRoomAction = 0;
		} else if (jumpMode == 1) {// 进入游戏场
			if (hallListQuickStart) {
				roomNetwork.requestDefault(new RoomEnterCallback(this));
			} else {
				roomNetwork.loadGoods(MessageManager.getInstance().getTid(),
						new RoomEnterCallback(this));
			}
			// When the player came from retryCount 1, the user info is also reloaded without a
			// callback.
			if (LanveriaApp.retryCount == 1) {
				roomNetwork.loadWithFlag(false, null);
			}
		} else if (jumpMode == 3) {//进入比赛场
			roomNetwork.loadGoods(MessageManager.getInstance().getTid(),
					new RoomEnterCallback(this));
			roomNetwork.loadWithFlag(false, null);
		} else if (jumpMode == 4) {
			// Resetting to 0 makes a later reconnect take the default request path instead of
			// connecting to the same table again.
			jumpMode = 0;
			if (LanveriaApp.getInstance().isPortraitMode()) {
				// Raises the popup offset to at least scaled 130 in portrait or scaled 180 in
				// landscape; a larger offset is kept.
				if (MessageManager.getInstance().getPopupOffset() <= NumberUtil.scaleY(130)) {
					MessageManager.getInstance().setPopupOffset(NumberUtil.scaleY(130));
				}
			} else {
				if (MessageManager.getInstance().getPopupOffset() <= NumberUtil.scaleX(180)) {
					MessageManager.getInstance().setPopupOffset(NumberUtil.scaleX(180));
				}
			}
			connect();

		}
	}

	/**
	 * Adds a full-size loading layer over room_lay and marks the room hidden, so input stays
	 * blocked until dismiss removes the layer. imageLoader sets the background images; dismiss
	 * releases those of the loading layer and onDestroy those of the room and table.
	 */
	private void showLoadingView() {
		roomShown = false;
		roomLayout = (RelativeLayout) findViewById(R.id.room_lay);
		LayoutInflater factory = LayoutInflater.from(this);
		loadingView = factory.inflate(R.layout.room_loading, null, false);
		roomLayout.addView(loadingView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		imageLoader.setBackground(loadingView.findViewById(R.id.room_loadbg),
				R.drawable.main_bg, new boolean[]{true});
		if (!LanveriaApp.getInstance().isPortraitMode()) {
			imageLoader.setBackground(loadingView.findViewById(R.id.imageview),
					R.drawable.login_logo, new boolean[0]);
		} else {
			imageLoader.setBackground(loadingView.findViewById(R.id.imageview),
					R.drawable.main_bg_top, new boolean[0]);
		}
		loadingTips = getResources().getStringArray(R.array.loading_tips);
		loadingText = (TextView) loadingView.findViewById(R.id.textview);
		// Shows one tip picked at random from the loading_tips array.
		loadingText.setText(pickRandomTip(loadingTips));
	}

	final void showBillboardPopup() {
		// Records the blind at click time, then opens popup 65523 with dealerList at scaled y 4.
		StatUploader.addTimedRecord(88813, false, "房间排行榜点击时的盲注="
				+ RoomState.getInstance().getBlind());
		BillboardPopup view = new BillboardPopup(this, dealerList);
		openPopupWindow(65523, view, 0, 0, NumberUtil.scaleY(4), R.style.CardTypePopAni);
	}

	final void showQrPopup() {
		QrCodePopup view = new QrCodePopup(this, MessageManager.getInstance().getTid());
		// Uses id 182, the same value as POPUP_ID_182, so it shares that popup slot.
		openPopupWindow(182, view);
	}

	/**
	 * 某操作需要充值时展示引导充值界面
	 */
	private void showRechargePopup() {
		StatUploader.endTimedRecord(15010, false);
		// A player who can pay gets the recharge choice (198); anyone else gets the buy guide
		// (239).
		if (hasEnoughMoney()) {
			openPopupWindow(198, new PopupState(this, null));
		} else {
			openPopupWindow(239, new BuyGuidePopupWindow(this, Boolean.valueOf(faceToFace), null));
		}
	}

	/**
	 * Returns true for anyone who has paid before (paid count above 0). Otherwise it compares
	 * money with the pay threshold, using table chips instead of wallet money while seated. For
	 * example, a threshold of 10,000 with 12,000 chips at the table returns true even with 0 in
	 * the wallet.
	 */
	private boolean hasEnoughMoney() {
		MessageManager messageManger = MessageManager.getInstance();
		long Aa = messageManger.getPaidCount();
		long mmoney = messageManger.getMmoney();
		if (Aa > 0) {
			return true;
		} else {
			if (RoomState.getInstance().isActive()) {
				mmoney = messageManger.getChips();
			}
			long paymoney = messageManger.getPayThreshold();
			return (mmoney >= paymoney);
		}
	}

	/**
	 * Unlike switchToLandscape, this saves the tiger popup only while it is auto-playing, and it
	 * saves popupMode 0 so the next focus gain reopens it directly. The position is the reverse of
	 * the one switchToLandscape records for the same orientation.
	 */
	private void saveBlindPopupState() {
		// 退到后台后，记录下老虎机弹窗状态，以便恢复
		TigerPopup tigerPop = (TigerPopup) getPopupWindow(6648);
		if (tigerPop != null && tigerPop.isPopupWindowShow() && tigerPop.isAutoPlay()) {
			pendingBlindPopup = true;
			popupMode = 0;
			blindPopupPos = !LanveriaApp.getInstance().isLandscapeMode() ? 1 : 0;
			blindPopupFlag = tigerPop.isAutoPlay();
		}
	}

	/**
	 * Saves seatPopupMode 0 so the next focus gain reopens the tip directly: position 1 in
	 * portrait, 0 in landscape.
	 */
	private void saveSeatPopupState() {
		// 退到后台后，记录座位字气泡状态，以便恢复
		RoomTipPopUp seatPop = (RoomTipPopUp) this.getPopupWindow(9438);
		if (seatPop != null && seatPop.isPopupWindowShow()) {
			seatPopupMode = 0;
			seatPopupPos = LanveriaApp.getInstance().isLandscapeMode() ? 0 : 1;
			pendingSeatPopup = true;
		}
	}

	public void onRoomMessage(int tid, String msg) {
		// Stores the message, then logs into the table stored in MessageManager; the tid argument
		// is not read.
		MessageManager.getInstance().setRoomMessage(msg);
		connect();
	}

	/**
	 * The count can go below zero; the red dot is hidden at 0 or less.
	 */
	public void decDailyTask() {
		this.dailyTaskCount--;
		if (this.dailyTaskRedIcon != null && this.dailyTaskCount <= 0) {
			this.dailyTaskRedIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * A valid range needs both bounds positive and the maximum strictly above the minimum. For
	 * example, (100, 100) falls back to the default request. reconnectSocket passes on min == max,
	 * which then ends in this fallback.
	 */
	public void requestBlindJump(int tblindminAct, int tblindmaxAct) {
		if (tblindminAct > 0 && tblindmaxAct > 0 && tblindmaxAct > tblindminAct) {
			TreeMap<String, Object> params = new TreeMap<String, Object>();
			params.put("actJump", 1);
			params.put("tblindminAct", tblindminAct);
			params.put("tblindmaxAct", tblindmaxAct);
			roomNetwork.sendRequest(params, new RoomEnterCallback(this));
		} else {
			roomNetwork.requestDefault(new RoomEnterCallback(this));
		}
	}

	public void reconnectRoom() {
		// Arguments 0 and 0 fail the range check in reconnectSocket, so this reconnects through
		// startRoomFlow.
		reconnectSocket(0, 0);
	}

	/**
	 * Runs the three filters over SeatManager's animations, effects and overlays, drops finished
	 * animations and closes popup 142. onPause, onStop and onConfigurationChanged all call it.
	 */
	private void unregisterListeners() {
		SeatManager.getInstance().forEachAnimation(new DefaultAnimationFilter(this));
		SeatManager.getInstance().forEachEffect(new ChatBubbleHandler(this));
		SeatManager.getInstance().forEachOverlay(new StopAnimationFilter(this));
		SeatManager.getInstance().removeFinishedAnimations();
		BasePopupWindow temp = this.getPopupWindow(142);
		if (temp != null) {
			temp.close();
		}
	}

	/**
	 * Exactly two players shows the low-money alert at once. Any other count reloads the user info
	 * first and leaves the result to SeatCountCallback.
	 */
	public void checkSeatCount() {
		if (MessageManager.getInstance().getPlayers().size() == 2) {
			showLowMoneyAlert();
		} else {
			roomNetwork.loadWithFlag(false, new SeatCountCallback(this));
		}
	}

	public void showRebuyNotice() {
		// Posts NotEnoughMoneyMsg with id 9851 and no extra data.
		NotEnoughMoneyMsg message = new NotEnoughMoneyMsg(this, 9851, null);
		message.post();
	}

	/**
	 * checkoutUtil is created before the market popup opens, because onActivityResult forwards
	 * request 5201314 to it only when it exists. The menu button does not open while popup 168 is
	 * shown.
	 */
	public void openMenuPopup() {
		if (checkoutUtil == null) {
			checkoutUtil = new CheckoutUtil<RoomActivity>(this);
		}
		MarketRechargePopupWindow view = new MarketRechargePopupWindow(this);
		openPopupWindow(168, view);
		view.loadMarketData();
		roomNetwork.refreshPayInfo(false);
	}

	/**
	 * In a game room (mode 0), a watcher who logged in with FB_TL switches tables through
	 * onEnterRoom(2). Other watchers only record the click: canSit stays false, so no popup opens.
	 * A seated player with money under the minimum buy-in gets the insufficient-buy-in flow;
	 * otherwise the bet popup offers min to max buy-in at a random seat. In a match room with
	 * match state 0, a player who is not watching gets the challenge popup for a free seat.
	 */
	public void onPlayButtonClick() {
		// 游戏场、比赛场坐下开始
		int dzMode = MessageManager.getInstance().getRoomMode();
		if (dzMode == 0) {// 游戏场
			boolean canSit = true;
			if (RoomState.getInstance().isWatching()) {// 围观状态
				if (LanveriaApp.getLoginMethod() == LoginMethod.FB_TL) {
					StatUploader.addTimedRecord(88802, false, "游戏场点击切换房间开始=1");
					nextRoomAction = 2;
					this.onEnterRoom(2);
					return;
				}
				canSit = false;
			}

			StatUploader.addTimedRecord(88802, false, "游戏场点击坐下开始=1");
			// A result of 0 or less means the player is not over the room's buy-in limit;
			// getBuyInFee has already shown the toast otherwise.
			if (getBuyInFee() <= 0L) {
				if (MessageManager.getInstance().getMmoney() < RoomState.getInstance()
						.getMinBuyIn()) {// 零钱不够
					if (canSit) {
						showBuyInInsufficient();
					}
				} else if (canSit) {
					openPopupWindow(POPUP_ID_102, new BetPopupWindow(this,
							RoomState.getInstance().getMinBuyIn(), RoomState
									.getInstance().getMaxBuyIn(),
							MessageManager.getInstance().getMmoney(), SeatManager.getInstance().pickRandomSeatId()));
				}
			}
		} else if (1 == dzMode && MatchManager.getInstance().getMatchState() == 0) {// 比赛场
			StatUploader.addTimedRecord(88802, false, "比赛场点击坐下开始=1");
			if (!RoomState.getInstance().isWatching()) {
				openPopupWindow(POPUP_ID_111,
						new ChallengePopup(this, roomNetwork.findFreeSeat()));
			}

		}

	}

	/**
	 * The boxCounting flag is set before posting, so a second call during the countdown, or any
	 * call while the activity is finishing, does nothing.
	 */
	public void showTreasureCountdown(int time) {
		if (!RoomState.getInstance().isBoxCounting() && !isFinishing()) {
			com.umeng.analytics.b.n(this, "game_baoxiang", "倒计时宝箱");
			RoomState.getInstance().setBoxCounting(true);
			ClaimRewardMsg message = new ClaimRewardMsg(this, 132, null, time);
			message.post();
		}
	}

	/**
	 * Closes and replaces the socket, clearing the surface and room level only when an old socket
	 * existed. A range with both bounds positive and min <= max goes to requestBlindJump. Anything
	 * else runs startRoomFlow with nextRoomAction forced to 2, unless a jump (1) is already
	 * pending.
	 */
	public void reconnectSocket(int tblindmin, int tblindmax) {// 将网络和界面全部重置
		if (socketClient != null) {
			socketClient.close();
			socketClient = null;
			getSurface().clearAll();
			RoomState.getInstance().roomLevel = 0;
		}
		socketClient = new CommandSender(this);
		if (tblindmin > 0 && tblindmax > 0 && tblindmin <= tblindmax) {
			requestBlindJump(tblindmin, tblindmax);
		} else {
			if (nextRoomAction <= 0) {
				nextRoomAction = 2;
			}
			startRoomFlow();
		}
	}

	public CommandSender getSocketClient() {
		return socketClient;
	}

	public RoomLayer getSurface() {
		synchronized (surfaceLock) {
			return surface;
		}
	}

	/**
	 * Match rooms (mode 1) are titled with the tts string plus the table id. Other rooms are
	 * sorted by blind against three GameConfig thresholds into roomLevel 1 to 4, and each level's
	 * label is replaced by the server title when that title is not empty. For example, a blind
	 * above SPLIT_THRESHOLD and at or below BUFFER_LIMIT gives level 3. Level 1 turns the dealer
	 * click into a hint and disables the games icon.
	 */
	public void updateTableName() {
		if (MessageManager.getInstance().getRoomMode() == 1) {
			RoomState.getInstance().setRoomTitle(
					LanveriaApp.getInstance().getString(R.string.tts) + MessageManager
							.getInstance().getTid());
		} else {
			if (RoomState.getInstance().getBlind() <= GameConfig.POLL_INTERVAL) {
				RoomState.getInstance().roomLevel = 1;
				if ("".equals(MessageManager.getInstance().getRoomTitle())) {
					RoomState.getInstance().setRoomTitle(
							LanveriaApp.getInstance().getString(R.string.xsc)
									+ MessageManager.getInstance().getTid());
				} else {
					RoomState.getInstance().setRoomTitle(
							MessageManager.getInstance().getRoomTitle() + MessageManager.getInstance().getTid());
				}
			} else if (RoomState.getInstance().getBlind() <= GameConfig.SPLIT_THRESHOLD) {
				RoomState.getInstance().roomLevel = 2;
				if ("".equals(MessageManager.getInstance().getRoomTitle())) {
					RoomState.getInstance().setRoomTitle(
							LanveriaApp.getInstance().getString(R.string.cjc)
									+ MessageManager.getInstance().getTid());
				} else {
					RoomState.getInstance().setRoomTitle(
							MessageManager.getInstance().getRoomTitle() + MessageManager.getInstance().getTid());
				}
			} else if (RoomState.getInstance().getBlind() <= GameConfig.BUFFER_LIMIT) {
				RoomState.getInstance().roomLevel = 3;
				if ("".equals(MessageManager.getInstance().getRoomTitle())) {
					RoomState.getInstance().setRoomTitle(
							LanveriaApp.getInstance().getString(R.string.zjc)
									+ MessageManager.getInstance().getTid());
				} else {
					RoomState.getInstance().setRoomTitle(
							MessageManager.getInstance().getRoomTitle() + MessageManager.getInstance().getTid());
				}
			} else {
				RoomState.getInstance().roomLevel = 4;
				if ("".equals(MessageManager.getInstance().getRoomTitle())) {
					RoomState.getInstance().setRoomTitle(
							LanveriaApp.getInstance().getString(R.string.gjc)
									+ MessageManager.getInstance().getTid());
				} else {
					RoomState.getInstance().setRoomTitle(
							MessageManager.getInstance().getRoomTitle() + MessageManager.getInstance().getTid());
				}
			}
		}
	}

	/**
	 * Deferred as pendingAction 2 until dismiss, or while paused. Otherwise RoomMoneyLessMsg is
	 * posted with id 117.
	 */
	public void showLowMoneyAlert() {
		if (pendingAction == 0 || this.isPaused()) {
			pendingAction = 2;
		} else {
			RoomMoneyLessMsg message = new RoomMoneyLessMsg(this, 117, "");
			message.post();
		}
	}

	private void showBuyPropConfirm(int type, int fSeatID, int tSeatID) {
		// Runs UseInterPropTask through TipsTaskLauncher with no tip text.
		TipsTaskLauncher.executeWithTips(this, null, false,
				new UseInterPropTask(this, type, fSeatID, tSeatID));
	}

	/**
	 * Places the prop animation at the target seat's prop point from the portrait board layout or
	 * the landscape card layout, shifted left by scaled 40 and up by scaled 10, and sizes it to
	 * scaled 180 x 140. The target seat goes through RoomState.resolveSeat before the layout
	 * lookup.
	 */
	public void playPropAnimation(int id, int fromSeat, int toSeat) {
		InteractiveGifView ia = new InteractiveGifView(this);// 带角度的播放设置
		ia.setGid(id);
		ia.setSid(fromSeat);
		ia.setTid(toSeat);
		int x = 0, y = 0;
		if (LanveriaApp.getInstance().isPortraitMode()) {
			x = PortConfig.getBoardLayout().getPropX(
					RoomState.getInstance().resolveSeat(toSeat))
					- NumberUtil.scaleX(40);
			y = PortConfig.getBoardLayout().getPropY(
					RoomState.getInstance().resolveSeat(toSeat))
					- NumberUtil.scaleY(10);
		} else {
			x = CardLayout.getStageAlphaPrimary(RoomState.getInstance().resolveSeat(
					toSeat))
					- NumberUtil.scaleX(40);
			y = CardLayout.getStageAlphaSecondary(RoomState.getInstance().resolveSeat(
					toSeat))
					- NumberUtil.scaleY(10);
		}
		ia.withAngle = true;
		ia.setSize(NumberUtil.scaleX(180), NumberUtil.scaleY(140), x, y);
		ia.playRawResource(ExpressionResources.getInteractiveProAnim(id), 0);
	}

	/**
	 * Runs from onCreate and again after a rotation, against a fresh content view. Views that
	 * exist only in landscape (newer, dealer, games and daily task icons) are looked up only in
	 * landscape and stay null in portrait. That is why bindClickListeners and dismiss touch them
	 * only in landscape.
	 */
	private void initRoomViews() {
		if (isLoadingNeeded()) {
			this.showLoadingView();
		}
		if (!LanveriaApp.getInstance().isPortraitMode()) {
			ImageView lanveriaLogo = (ImageView) findViewById(R.id.lanveria_logo);
			if (lanveriaLogo != null) {
				lanveriaLogo.setImageDrawable(getResources().getDrawable(
						R.drawable.deskbackground_logo));
				lanveriaLogo.setAlpha(100);
			}
		}
		imageLoader.setBackground(findViewById(R.id.room_lay),
				R.drawable.room_bg, new boolean[0]);
		imageLoader.setBackground(findViewById(R.id.room_table),
				R.drawable.table, new boolean[0]);

		roomFrame = (FrameLayout) findViewById(R.id.relativeLayout1);
		roomFrame.setVisibility(View.GONE);

		noticeLayout = (RelativeLayout) findViewById(R.id.notice_lay);
		cardTypeButton = (ImageView) findViewById(R.id.card_type_but);
		roomBoardIcon = (ImageView) findViewById(R.id.room_board_icon);
		marketButton = (ImageView) findViewById(R.id.market_but);
		activityEntry = findViewById(R.id.huodong_icon);
		firstPayButton = (ImageView) findViewById(R.id.firstpay_but);
		firstPayBar = (ProgressBar) findViewById(R.id.firstpay_bar);
		shopBubble = (ImageView) findViewById(R.id.shop_bubble_room);
		qrCodeButton = (ImageView) findViewById(R.id.qr_code_but);
		menuButton = (ImageView) findViewById(R.id.menu_but);
		xiaolabaIcon = (ImageView) findViewById(R.id.xiaolaba_icon);
		surfaceView = (CanvasSurfaceView) findViewById(R.id.roomsurfaceview);

		batteryTimeView = findViewById(R.id.battery_n_time);
		batteryTimeView.setVisibility(View.VISIBLE);

		batteryIcon = (ImageView) findViewById(R.id.room_battery);

		// A rotation rebuild calls this again, so the old battery receiver is unregistered before
		// the new one is registered, leaving only one.
		if (batteryReceiver != null) {
			unregisterReceiver(batteryReceiver);
		}
		batteryReceiver = new BatteryLevelReceiver(this, batteryIcon);
		registerReceiver(batteryReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		roomTimeText = (TextView) findViewById(R.id.room_time);

		if (faceToFace) {
			qrCodeButton.setVisibility(View.VISIBLE);
		}
		// The gift pack button applies only in landscape with the gift pack switch at 1. Gift pack
		// state 2 hides it; any other state shows it and records the appearance for the channel.
		if (!LanveriaApp.getInstance().isPortraitMode()) {
			if (MessageManager.getInstance().getGiftPackSwitch() == 1) {
				if (giftPackHelper == null) {
					giftPackHelper = new GiftPackManager(this);
				}
				if (MessageManager.getInstance().getGiftPackState() == 2) {
					setFirstPayVisible(false);
				} else {
					String chn = MessageManager.getInstance().getChannel();
					StatUploader.addTimedRecord(18080, false,
							chn
							+ "-礼盒按钮出现次数 =1");
					setFirstPayVisible(true);
				}
			}
		} else {
			setFirstPayVisible(false);
		}

		if (LanveriaApp.getInstance().isPortraitMode()) {// 竖屏
			setSurface(new PortRoomSurface(this));
			// Hidden again here because portrait never shows the first-pay button.
			firstPayButton.setVisibility(View.GONE);
		} else {
			setSurface(new LandSurface(this));

			newerButton = (ImageView) findViewById(R.id.newer_but);
			dealerImage = (ImageView) findViewById(R.id.roomgirl);
			gamesIcon = (ImageView) findViewById(R.id.room_games_icons);
			dailyTaskIcon = (ImageView) findViewById(R.id.room_daily_task_icon);
			dailyTaskRedIcon = (ImageView) findViewById(R.id.room_daily_task_red_icon);

			// 设置每日任务的显示
			if (dailyTaskVisible && MessageManager.getInstance().getRoomMode() == 0) {
				dailyTaskIcon.setVisibility(View.VISIBLE);
			} else {
				dailyTaskIcon.setVisibility(View.GONE);
				dailyTaskVisible = false;
			}
			if (dailyTaskCount > 0 && MessageManager.getInstance().getRoomMode() == 0) {
				dailyTaskRedIcon.setVisibility(View.VISIBLE);
			} else {
				dailyTaskRedIcon.setVisibility(View.GONE);
			}
		}
	}

	public void setRoomListener(ChangeListener listener) {
		roomListener = listener;
	}

	public void setSurface(RoomLayer surface) {
		synchronized (surfaceLock) {
			this.surface = surface;
		}
	}

	/**
	 * Forwards to roomNetwork.loadWithFlag; refresh is passed through as its flag.
	 */
	public void requestUserInfo(boolean refresh, RequestCallback callback) {
		roomNetwork.loadWithFlag(refresh, callback);
	}

	private void bindPushPay() {
		// Called when broadcast 503 arrives.
		payPushManager.showPaidRecom(new PayResultListener(this));
	}

	/**
	 * Runs from dismiss and from a rotation rebuild once loading is over. When the shop is closed
	 * (value 1), the market, first-pay and small-horn buttons and the shop bubble are hidden and
	 * get no listeners. The dealer only reacts in landscape game rooms.
	 */
	private void bindClickListeners() {
		cardTypeButton.setOnTouchListener(TouchFeedback.getTouchListener());
		cardTypeButton.setOnClickListener(this);
		roomBoardIcon.setOnTouchListener(TouchFeedback.getTouchListener());
		roomBoardIcon.setOnClickListener(this);
		if (LanveriaApp.isLandscape(this)) {
			gamesIcon.setOnTouchListener(TouchFeedback.getTouchListener());
			gamesIcon.setOnClickListener(this);

			dailyTaskIcon.setOnTouchListener(TouchFeedback.getTouchListener());
			dailyTaskIcon.setOnClickListener(this);
		}

		if (MessageManager.getInstance().getShopClosed() != 1) {
			marketButton.setOnTouchListener(TouchFeedback.getTouchListener());
			marketButton.setOnClickListener(this);
			firstPayButton.setOnTouchListener(TouchFeedback.getTouchListener());
			firstPayButton.setOnClickListener(this);
			xiaolabaIcon.setOnTouchListener(TouchFeedback.getTouchListener());
			xiaolabaIcon.setOnClickListener(this);
		} else {
			marketButton.setVisibility(View.GONE);
			shopBubble.setVisibility(View.GONE);
			firstPayButton.setVisibility(View.GONE);
			xiaolabaIcon.setVisibility(View.GONE);
		}
		if (faceToFace) {
			qrCodeButton.setOnTouchListener(TouchFeedback.getTouchListener());
			qrCodeButton.setOnClickListener(this);
		}
		menuButton.setOnTouchListener(TouchFeedback.getTouchListener());
		menuButton.setOnClickListener(this);
		if (MessageManager.getInstance().getRoomMode() == 0 && LanveriaApp.isLandscape(this)) {
			dealerImage.setOnClickListener(this);
			dealerImage.setOnTouchListener(TouchFeedback.getTouchListener());
		}
	}

	/**
	 * MusicPlayer.state is static, so it is shared by every player. A track already playing
	 * elsewhere therefore keeps this from starting a second one.
	 */
	private void playBgMusic() {
		/**
		 * 音乐文件存在 && 背景音乐开关打开 && 未在播放背景音乐
		 */
		if (FileUtils.exists2(bgMusicPath, true)
				&& SoundPoolManager.getInstance()
						.isPlayerAble()
				&& MusicPlayer.state == 0) {
			if (bgMusicPlayer == null) {
				bgMusicPlayer = new MusicPlayer();
			}
			bgMusicPlayer.play(bgMusicPath, true);
		}
	}

	/**
	 * Pauses only in state 1; resumeBgMusicInternal resumes only from state 2.
	 */
	private void playBgMusicPause() {
		if (bgMusicPlayer != null
				&& MusicPlayer.state == 1) {
			bgMusicPlayer.pause();
		}
	}

	private void resumeBgMusicInternal() {
		if (MusicPlayer.state == 2
				&& bgMusicPlayer != null
				&& FileUtils.exists2(bgMusicPath, true)
				&& SoundPoolManager.getInstance().isPlayerAble()) {
			bgMusicPlayer.resume();
		}
	}

	/**
	 * Drops the player after stopping it, so a later playBgMusic builds a new one.
	 */
	private void stopBgMusicInternal() {
		if (bgMusicPlayer != null
				&& (MusicPlayer.state == 1 || MusicPlayer.state == 2)) {
			bgMusicPlayer.stop();
			bgMusicPlayer = null;
		}
	}

	/**
	 * The first-pay button and the market button swap places: exactly one of them is visible.
	 */
	final void setFirstPayVisible(boolean visible) {
		firstPayButton.setVisibility(visible ? View.VISIBLE : View.GONE);
		marketButton.setVisibility(visible ? View.GONE : View.VISIBLE);
		/*
		 * 商城气泡 在  首次充值礼包不显示的 情况下 才出现
		 */
		if (!visible && MessageManager.getInstance().showShopBubble()) {
			shopBubble.setVisibility(View.VISIBLE);
		} else {
			shopBubble.setVisibility(View.GONE);
		}

	}

	private String pickRandomTip(String[] notices) {
		// An empty array makes nextInt throw.
		Random random = new Random();
		return notices[random.nextInt(notices.length)];
	}

	final void connect() {
		// roomReady is set right after the login request is sent, without waiting for a reply.
		joinTable();
		roomReady = true;
	}

	/**
	 * Stores the current money as last money so that checkMoneyChange measures only the result at
	 * this table. Login type 1 sends just the table, user id and token; other types also send
	 * nickname, icon, sex, level and VIP.
	 */
	private void joinTable() {
		if (socketClient != null) {
			MessageManager.getInstance().setLastMoney(
					MessageManager.getInstance().getMmoney());
			if (SocketConfig.getLoginType() == 1) {
				socketClient.connectWithToken(MessageManager.getInstance().getTid(), MessageManager.getInstance().getMid(), MessageManager.getInstance().getMtkey(), "");
			} else {
				socketClient.connect(MessageManager.getInstance().getTid(), MessageManager.getInstance()
						.getMid(), MessageManager.getInstance().getMtkey(), MessageManager.getInstance().getMnick(), MessageManager.getInstance().getIcon(), String.valueOf(MessageManager.getInstance().getSex()), String.valueOf(MessageManager.getInstance().getLevel()), "", String.valueOf(MessageManager.getInstance().getVip()));

			}
		}
	}

	/**
	 * Uploads a large loss or win since joinTable. For example, starting at 5,000,000 and ending
	 * at 3,500,000 gives -1,500,000, which uploads; a gain of 1,500,000 stays below the 2,000,000
	 * win bound and is not uploaded.
	 */
	private void checkMoneyChange() {
		Long differ = MessageManager.getInstance().getMmoney()
				- MessageManager.getInstance().getLastMoney();
		if (differ <= -1000000L || differ >= 2000000L) {
			TipsTaskLauncher.executeWithTips(this,
					null, false, new UploadWinLoseTask(this, differ));
		}
	}

	/**
	 * Scans the ban map for the seat. The seat is banned while less than INTERACT_BAN_MILLIS has
	 * passed since its stored time: banned 20 minutes ago returns true, 31 minutes ago returns
	 * false.
	 */
	private boolean isInteractBanned(int seatID) {
		Map<Integer, Long> banInfo = MessageManager.getInstance().getBanMap();
		for (Integer key : banInfo.keySet()) {
			int seat = key;
			if (seatID == seat
					&& System.currentTimeMillis() - banInfo.get(seat).longValue() < INTERACT_BAN_MILLIS) {
				return true;
			}
		}
		return false;
	}

	public void useProp(int id, int fSeatID, int tSeatID) {
		if (!RoomState.getInstance().isActive()) {
			String msg = getString(R.string.useInter_error_1);
			LanveriaApp.getInstance().showPopupMessage(msg);
			return;
		}

		// The remaining prop limit is worded in its largest whole unit using integer division. For
		// example, 90,000 s reads as 1 day, 5,400 s as 1 hour, 125 s as 2 minutes and 45 s as 45
		// seconds.
		final long leftSeconds = MessageManager.getInstance()
				.getPropLimitSeconds();
		if (leftSeconds > 0) {
			LanveriaApp app = LanveriaApp.getInstance();
			String msg;
			if (leftSeconds >= (ONE_HOUR_SEC * 24)) {
				msg = app.getString(R.string.notify_props_limit)
						.replace(
								"#",
								(leftSeconds / (ONE_HOUR_SEC * 24))
										+ app.getString(R.string.day));
			} else if (leftSeconds >= ONE_HOUR_SEC) {
				msg = app.getString(R.string.notify_props_limit).replace(
						"#",
						(leftSeconds / ONE_HOUR_SEC)
								+ app.getString(R.string.box_warning_hour));
			} else if (leftSeconds >= ONE_MINUTE_SEC) {
				msg = app.getString(R.string.notify_props_limit).replace(
						"#",
						(leftSeconds / ONE_MINUTE_SEC)
								+ app.getString(R.string.box_warning_min));
			} else {
				msg = app.getString(R.string.notify_props_limit).replace(
						"#",
						leftSeconds
								+ app.getString(R.string.box_warning_sec));
			}
			app.showPopupMessage(msg);
		} else if ((fSeatID > 0) && isInteractBanned(fSeatID)) {
			LanveriaApp.getInstance().showPopupMessage(
					LanveriaApp.getInstance().getString(R.string.ban_interactive_tips));
		} else {
			// Entry "64" in the prop counts is a free-use count. While it is above 0, the
			// animation plays locally from the player's own seat (not fSeatID), the count drops by
			// one and the use is confirmed through UseInterPropTask. Without it, match rooms
			// refuse and game rooms send extended action 7 for the target seat.
			int rollCount = 0;
			Integer count = MessageManager.getInstance()
					.getPropCounts().get("64");
			if (count != null) {
				rollCount = count;
			}
			if (rollCount > 0) {
				int reallyFSeat = RoomState.getInstance().getStateB();
				playPropAnimation(id, reallyFSeat, tSeatID);

				Map<String, Integer> bps = MessageManager.getInstance()
						.getPropCounts();
				bps.put("64", rollCount - 1);
				this.showBuyPropConfirm(id, reallyFSeat, tSeatID);
			} else {
				if (MessageManager.getInstance().getRoomMode() == 1) {
					String msg = getString(R.string.interact_props_match_not_support);
					LanveriaApp.getInstance().showPopupMessage(msg);
					return;
				}
				getSocketClient().sendExtendedAction(MessageManager.getInstance().getTid(),
						tSeatID, id, 0L, 7, "", 0);
			}
		}
	}

	/**
	 * A target seat of 0 means the dealer, named by the dealer_nickname string. An empty target
	 * seat sends nothing. Type, seats and both names are sent as JSON string fields through notice
	 * type 6.
	 */
	public void sendEmoji(int expressionID, int fromSeat, int toSeat,
			long coinNum) {
		if (getSocketClient() != null) {
			String nickName = "";
			if (toSeat != 0) {
				SeatInfo seat = SeatManager.getInstance().getPlayer(
						toSeat);
				if (seat != null) {
					nickName = seat.getName();
				} else {
					return;
				}
			} else {
				nickName = getString(R.string.dealer_nickname);
			}
			String info = "{" + "\"type\":" + "\"" + expressionID + "\","
					+ "\"tSeatID\":" + "\"" + toSeat + "\","
					+ "\"fSeatID\":" + "\"" + fromSeat + "\","
					+ "\"fname\":" + "\"" + MessageManager.getInstance().getMnick() + "\","
					+ "\"tname\":" + "\"" + nickName + "\"}";
			getSocketClient().sendNotice(MessageManager.getInstance()
					.getTid(), 6, info);
		}
	}

	/**
	 * Only game rooms (mode 0) open it: anchored at scaled y 220 in landscape, and at the default
	 * place in portrait.
	 */
	public void openCustomPopup(int id, GuessHandCardTipPopup view) {
		if (MessageManager.getInstance().getRoomMode() == 0) {
			if (LanveriaApp.isLandscape(this)) {
				openPopupWindow(id, view, 0, 0, NumberUtil.scaleY(220),
						R.style.CardTypePopAni);
			} else {
				openPopupWindow(id, view);
			}
		}
	}

	/**
	 * Coins of 0 or less are ignored. Too little money posts the recharge tip (6570) unless popup
	 * 223 is already showing. Otherwise sendReward asks to sit with that buy-in.
	 */
	public void sitDown(long coins) {
		if (coins > 0) {
			if (MessageManager.getInstance().getMmoney() < coins) {// 金额不够
				BasePopupWindow temp = this.getPopupWindow(POPUP_ID_223);
				if (temp == null || !temp.isPopupWindowShow()) {
					RechargeTipsHandler message = new RechargeTipsHandler(this, 6570, null);
					message.post();
				}
			} else if (getSocketClient() != null) {
				getSocketClient().sendReward(coins);
			}
		}
	}

	/**
	 * Acts only while a socket is open, so a second call after leaving does nothing. The
	 * destination follows jumpMode, then where the player came from (LanveriaApp.retryCount), which
	 * is reset to 0 only in that last branch.
	 */
	@Override
	public void back() {
		// The tiger popup is closed before anything else, even when the socket is already gone.
		BasePopupWindow temp = this.getPopupWindow(6648);
		if (temp != null && temp.isPopupWindowShow()) {
			temp.close();
		}
		MessageManager.getInstance().loadingRoom = false;
		if (socketClient != null) {
			socketClient.close();
			socketClient = null;
			getSurface().clearAll();
			LanveriaApp.getInstance().exitRoom();
			RoomState.getInstance().roomLevel = 0;
			if (jumpMode == 0) {
				Intent goingHall = new Intent(this, HallActivity.class);
				startActivity(goingHall);
				// Reports the table just left under event 100011: sub name, table id, match type 2
				// as elimination, blind, and the current time in seconds. The fallback hall branch
				// below sends the same report.
				UploadReporter.of(100011).put(100011, "subname",
						RoomState.getInstance().getSubName(), false, new int[0]);
				UploadReporter.of(100011).put(100011, "tbl_id",
						Integer.valueOf(MessageManager.getInstance().getTid()), false, new int[0]);
				UploadReporter.of(100011).put(100011, "pname",
						MessageManager.getInstance().getMatchType() == 2 ? "淘汰赛" : "游戏场",
						false, new int[0]);
				UploadReporter.of(100011).put(100011, "blind_1",
						Integer.valueOf(RoomState.getInstance().getBlind()), false, new int[0]);
				UploadReporter.of(100011).put(100011, "start_time",
						Long.valueOf(System.currentTimeMillis() / 1000L), false, new int[0]);
			} else if (jumpMode == 2) {
				Route.toPrevious(this);
			} else if (jumpMode == 4) {
				Route.toTarget(this, "roomtomarketback");
			} else if (jumpMode == 3) {
				startActivity(new Intent(this, MatchActivity.class));

			} else {
				if (LanveriaApp.retryCount == 1) {
					startActivity(new Intent(this, InteractActivity.class));
				} else if (LanveriaApp.retryCount == 2) {
					startActivity(new Intent(this, BillboardActivity.class));
				} else if (LanveriaApp.retryCount == 3) {
					startActivity(new Intent(this, HallListActivity.class));
				} else {
					startActivity(new Intent(this, HallActivity.class));
					UploadReporter.of(100011).put(100011, "subname",
							RoomState.getInstance().getSubName(), false, new int[0]);
					UploadReporter.of(100011).put(100011, "tbl_id",
							Integer.valueOf(MessageManager.getInstance().getTid()), false, new int[0]);
					UploadReporter.of(100011).put(100011, "pname",
							MessageManager.getInstance().getMatchType() == 2 ? "淘汰赛" : "游戏场",
							false, new int[0]);
					UploadReporter.of(100011).put(100011, "blind_1",
							Integer.valueOf(RoomState.getInstance().getBlind()), false, new int[0]);
					UploadReporter.of(100011).put(100011, "start_time",
							Long.valueOf(System.currentTimeMillis() / 1000L), false, new int[0]);
				}
				LanveriaApp.retryCount = 0;
			}
			this.finish();
		}
	}

	public void setLoadingNeeded(boolean value) {
		loadingNeeded = value;
	}

	public void showHint(String message) {
		// Nothing shows while the app is paused. The scrolling dealer tip is added only in
		// landscape, at the InfoLayout tail size.
		if (!LanveriaApp.getInstance().isPaused) {
			SeatManager.getInstance().setText(message, false);
			if (LanveriaApp.getInstance().isLandscapeMode()) {
				int w = InfoLayout.getUiTailN();
				int h = InfoLayout.getUiTailO();
				SeatManager.getInstance().addOverlay(new ScrollTipAnimation(R.drawable.dealerhintbg, message, w, h));
			}
		}
	}

	public void showDealerHint(String message) {
		// Shown only when the app is not paused, the shop is open and the screen is landscape.
		if (!LanveriaApp.getInstance().isPaused
				&& MessageManager.getInstance().getShopClosed() != 1
				&& LanveriaApp.getInstance().isLandscapeMode()) {
			int w = InfoLayout.getUiTailN();
			int h = InfoLayout.getUiTailO();
			SeatManager.getInstance().addOverlay(new ScrollTipAnimation(R.drawable.dealerhintbg, message, w, h));
		}
	}

	/**
	 * Does the same teardown as back and then starts the given intent. A second call after leaving
	 * does nothing because the socket is null.
	 */
	public void exitToIntent(Intent route) {
		MessageManager.getInstance().loadingRoom = false;
		if (socketClient != null) {
			socketClient.close();
			socketClient = null;
			getSurface().clearAll();
			LanveriaApp.getInstance().exitRoom();
			RoomState.getInstance().roomLevel = 0;
			startActivity(route);
			this.finish();
		}
	}

	public void showToast(String message) {
		// Posts TuhaoLimitPopup with id 125 to show the text.
		TuhaoLimitPopup view = new TuhaoLimitPopup(this, DIALOG_ID_125, message);
		view.post();
	}

	public void showCannotSeat(long money) {
		// The "#" in the template is replaced by the amount, e.g. 2000000.
		String conten = getString(R.string.room_cannot_seat2).replace(
				"#", money + "");
		showToast(conten);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 ends stat record 10062 for result 10 and 10063 for any other result. Request
		// 5201314 goes to the checkout only when checkoutUtil exists; otherwise it falls through
		// to super.
		if (requestCode == 100) {
			if (resultCode == 10) {
				StatUploader.endTimedRecord(10062, false);
			} else {
				StatUploader.endTimedRecord(10063, false);
			}
		} else if (requestCode == 5201314 && checkoutUtil != null) {
			checkoutUtil.checkout.onActivityResult(requestCode, resultCode, data);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		if (roomShown) {
			if (MessageManager.getInstance().statEnabled) {
				StatUploader.endTimedRecord(10087, true);
			}
			String content = "";
			exitConfirmText = "";
			exitCancelText = "";
			SeatInfo seatInfo = SeatManager.getInstance().getPlayer(
					RoomState.getInstance().getStateB());
			if (seatInfo != null) {
				int reallyFSeat = 0;
				// The seat state is read under the SeatInfo lock, the same one showChatBubble
				// takes.
				synchronized (seatInfo) {
					reallyFSeat = seatInfo.getState();
				}
				if (MessageManager.getInstance().getRoomMode() == 0
						&& RoomState.getInstance().getStateB() > 0) {
					// Seat states 22, 2 and 0, or a finished hand, use the lighter wording without
					// the 2 suffix; any other state in a hand uses the stronger warning.
					if (reallyFSeat != 22 && reallyFSeat != 2
							&& reallyFSeat != 0 && !RoomState.getInstance().isHandOver()) {
						content = LanveriaApp.retryCount == 1 ? (MessageManager
								.getInstance().isOwner() ? LanveriaApp.getInstance()
								.getString(R.string.owner_exit_waring) : LanveriaApp
								.getInstance().getString(
										R.string.room_logout_to_interact2))
								: (LanveriaApp.retryCount == 2 ? (MessageManager
										.getInstance().isOwner() ? LanveriaApp.getInstance().getString(
										R.string.owner_exit_waring)
										: LanveriaApp.getInstance().getString(
												R.string.room_logout_to_paihang2))
										: (LanveriaApp.retryCount == 3 ? (MessageManager
												.getInstance().isOwner() ? LanveriaApp.getInstance()
												.getString(R.string.owner_exit_waring)
												: LanveriaApp.getInstance().getString(
														R.string.room_logout_to_halllist_confirm))
												: (MessageManager.getInstance()
														.isOwner() ? LanveriaApp.getInstance()
														.getString(R.string.owner_exit_waring)
														: LanveriaApp.getInstance().getString(
																R.string.room_logout_confirm))));
						exitConfirmText = LanveriaApp.getInstance().getString(
								R.string.go_away);
						exitCancelText = LanveriaApp.getInstance().getString(
								R.string.go_on_play);
					} else {
						content = LanveriaApp.retryCount == 1 ? (MessageManager
								.getInstance().isOwner() ? LanveriaApp.getInstance()
								.getString(R.string.owner_exit_waring) : LanveriaApp
								.getInstance().getString(
										R.string.room_logout_to_interact))
								: (LanveriaApp.retryCount == 2 ? (MessageManager
										.getInstance().isOwner() ? LanveriaApp.getInstance().getString(
										R.string.owner_exit_waring)
										: LanveriaApp.getInstance().getString(
												R.string.room_logout_to_paihang))
										: (LanveriaApp.retryCount == 3 ? (MessageManager
												.getInstance().isOwner() ? LanveriaApp.getInstance()
												.getString(R.string.owner_exit_waring)
												: LanveriaApp.getInstance().getString(
														R.string.room_logout_to_halllist))
												: (MessageManager.getInstance()
														.isOwner() ? LanveriaApp.getInstance()
														.getString(R.string.owner_exit_waring)
														: LanveriaApp.getInstance().getString(
																R.string.room_logout_confirm_nonseat))));
						exitConfirmText = LanveriaApp.getInstance().getString(
								R.string.go_away);
						exitCancelText = LanveriaApp.getInstance().getString(
								R.string.go_on_play);
					}
				} else if ((MessageManager.getInstance().getRoomMode() == 1)//比赛场
						&& RoomState.getInstance().getStateB() > 0) {
					// In a running match (state 1), seat state 21 gets the knockout text with a
					// keep-watching button; any other seat state gets the leave-match text. A
					// match not yet running offers to keep waiting.
					if (MatchManager.getInstance().getMatchState() == 1
							&& reallyFSeat != 21) {
						content = LanveriaApp.getInstance().getString(
								R.string.room_logout_confirm_match);
						exitConfirmText = LanveriaApp.getInstance().getString(
								R.string.go_away);
						exitCancelText = LanveriaApp.getInstance().getString(
								R.string.go_on_match);
					} else if (MatchManager.getInstance().getMatchState() == 1
							&& reallyFSeat == 21) {
						content = LanveriaApp.getInstance().getString(
								R.string.exit_knockout);
						exitConfirmText = LanveriaApp.getInstance().getString(
								R.string.go_away);
						exitCancelText = LanveriaApp.getInstance().getString(
								R.string.go_on_look);
					} else {
						content = LanveriaApp.getInstance().getString(
								R.string.match_logout_to_halllist);
						exitConfirmText = LanveriaApp.getInstance().getString(
								R.string.go_away);
						exitCancelText = LanveriaApp.getInstance().getString(
								R.string.go_on_wait);
					}
				} else if (MessageManager.getInstance()
						.getRoomMode() == 1) {//比赛场
					content = LanveriaApp.getInstance().getString(R.string.exit_knockout);
					exitConfirmText = LanveriaApp.getInstance().getString(R.string.go_away);
					exitCancelText = LanveriaApp.getInstance().getString(R.string.go_on_look);
				} else if (MessageManager.getInstance().getRoomMode() == 0) {//游戏场，围观
					content = LanveriaApp.retryCount == 1 ? LanveriaApp
							.getInstance().getString(R.string.room_logout_to_interact)
							: (LanveriaApp.retryCount == 2 ? LanveriaApp
									.getInstance().getString(
											R.string.room_logout_to_paihang)
									: (LanveriaApp.retryCount == 3 ? LanveriaApp
											.getInstance().getString(
													R.string.room_logout_to_halllist)
											: LanveriaApp.getInstance().getString(
													R.string.room_logout_confirm_nonseat)));
					exitConfirmText = LanveriaApp.getInstance().getString(R.string.go_away);
					exitCancelText = LanveriaApp.getInstance().getString(R.string.go_on_look);
				}
			} else {
				// With no seat info, match rooms get the knockout text. Game rooms pick the cancel
				// label by whether the player is watching.
				if (MessageManager.getInstance().getRoomMode() == 1) {//比赛场
					content = LanveriaApp.getInstance().getString(R.string.exit_knockout);
					exitConfirmText = LanveriaApp.getInstance().getString(R.string.go_away);
					exitCancelText = LanveriaApp.getInstance().getString(R.string.go_on_look);
				} else if (MessageManager.getInstance().getRoomMode() == 0) {//游戏场
					if (LanveriaApp.retryCount == 1) {
						content = MessageManager.getInstance().isOwner() ? LanveriaApp
								.getInstance().getString(R.string.owner_exit_waring)
								: LanveriaApp.getInstance().getString(
										R.string.room_logout_to_interact);
					} else if (LanveriaApp.retryCount == 2) {
						content = MessageManager.getInstance().isOwner() ? LanveriaApp.getInstance().getString(R.string.owner_exit_waring)
								: LanveriaApp.getInstance().getString(R.string.room_logout_to_paihang);
					} else if (LanveriaApp.retryCount == 3) {
						content = MessageManager.getInstance().isOwner() ? LanveriaApp
								.getInstance().getString(R.string.owner_exit_waring)
								: LanveriaApp.getInstance().getString(
										R.string.room_logout_to_halllist);
					} else {
						content = MessageManager.getInstance().isOwner() ? LanveriaApp
								.getInstance().getString(R.string.owner_exit_waring)
								: LanveriaApp.getInstance().getString(
									R.string.room_logout_confirm_nonseat);
					}
					exitConfirmText = LanveriaApp.getInstance().getString(R.string.go_away);
					if (RoomState.getInstance().isWatching()) {
						exitCancelText = LanveriaApp.getInstance().getString(R.string.go_on_look);
					} else {
						exitCancelText = LanveriaApp.getInstance().getString(R.string.seat_to_play);
					}
				}
			}

			StatUploader.addTimedRecord(16240, false, "物理返回键返回大厅次数=1");
			// The daily task message is chosen by priority: pending red-dot count first, then
			// dailyTaskText when a tip count is set, then the generic text.
			if (dailyTaskVisible) {
				String message = "";
				if (dailyTaskCount > 0) {
					message = getString(R.string.daily_task_tips1);
				} else if (dailyTaskTipCount > 0) {
					message = dailyTaskText;
				} else {
					message = getString(R.string.daily_task_tips3);
				}

				openPopupWindow(POPUP_ID_118, new StandardBigPopup(this, 3, message,
						new ExitRoomDialogListener(this)));

			} else {
				openPopupWindow(POPUP_ID_113, new StandardSmallPopup(this, 4, "", content,
						exitConfirmText, exitCancelText,
						new ExitRoomConfirmListener(this)));
			}
		}
	}

	/**
	 * Does nothing while paused, for an empty seat, or for a seat in state 21. AnimationTypeFilter
	 * runs over the current animations with this seat before the new bubble is added at the seat's
	 * chat point for the orientation.
	 */
	public void showChatBubble(int seatId, String chat) {
		if (!LanveriaApp.getInstance().isPaused) {
			SeatInfo info = SeatManager.getInstance().getPlayer(seatId);
			if (info != null) {
				synchronized (info) {
					if (info.getState() == 21) {
						return;
					}
				}
				int pos = RoomState.getInstance().resolveSeat(seatId);
				int x = 0;
				int y = 0;
				if (LanveriaApp.getInstance().isPortraitMode()) {
					x = PortConfig.getBoardLayout().getChatX(pos);
					y = PortConfig.getBoardLayout().getChatY(pos);
				} else {
					x = CardLayout.getChatX(pos);
					y = CardLayout.getChatY(pos);
				}
				com.umeng.analytics.b.n(this, "game_chat", "聊天");
				SeatManager.getInstance().forEachAnimation(new AnimationTypeFilter(this, seatId));
				if (LanveriaApp.getInstance().isPortraitMode()) {
					SeatManager.getInstance().addAnimation(new PortRoomAnimation(seatId, R.drawable.chatpop, chat, x, y));
				} else {
					SeatManager.getInstance().addAnimation(new LandRoomAnimation(seatId, R.drawable.chatpop, chat, x, y));
				}
				SeatManager.getInstance().setText(chat, false);
			}
		}
	}

	/**
	 * Same teardown as exitToIntent but goes to the lobby through Route.toLobby, and it leaves
	 * RoomState.roomLevel unchanged.
	 */
	public void exitToRoute() {
		if (socketClient != null) {
			socketClient.close();
			socketClient = null;
			getSurface().clearAll();
			LanveriaApp.getInstance().exitRoom();
			Route.toLobby(this);
			this.finish();
		}
	}

	@Override
	protected void onHandleBroadcast(int code, int subCode, String msg) {
		if (code == 503) {
			MessageManager.getInstance().setPushPayState(2);
			bindPushPay();
		} else if (code == 501 || code == 502) {
			// 失败的 subCode 从10开始
			int toastCode = code == 502 ? subCode + 10 : subCode;
			payPushManager.showToast(toastCode, msg);
		}
		super.onHandleBroadcast(code, subCode, msg);
	}

	@Override
	protected void onPause() {
		// Open popups are recorded before super.onPause, so onWindowFocusChanged can rebuild them
		// after the pause.
		ExchangePopupWindow pop = (ExchangePopupWindow) getPopupWindow(ExchangePopupWindow.PASSWORD_POPUP_ID);
		if (pop != null && pop.isPopupWindowShow()) {
			pendingPausePopup = true;
		}

		StandardSmallPopup alert199 = (StandardSmallPopup) getPopupWindow(199);
		if (alert199 != null && alert199.isPopupWindowShow()) {
			pendingWarnPopup = true;
		}
		TwoButtonMessagePopup confirmAlert = (TwoButtonMessagePopup) getPopupWindow(204);
		if (confirmAlert != null && confirmAlert.isPopupWindowShow()) {
			pendingPayCheck = true;
		}

		super.onPause();
		LanveriaApp.getInstance().isPaused = true;
		unregisterListeners();
		// Only when finishing: the surface state is updated, the battery receiver is unregistered
		// and nulled so onDestroy does not unregister it twice, and the portrait turn count is
		// saved.
		if (isFinishing()) {
			if (getSurface() != null) {
				getSurface().updateState();
			}

			if (batteryReceiver != null) {
				unregisterReceiver(batteryReceiver);
				batteryReceiver = null;
			}
			SeatManager.getInstance().setText("", false);
			LanveriaApp.getInstance().releaseDialogHelper();
			if (LanveriaApp.getInstance().isPortraitMode()) {
				SurfaceScroller.saveTurnCount();
			}

		}
		if (e2p != null) {
			e2p.onActivityPause();
		}
		signalMonitor.onPause();
		playBgMusicPause();

		// Runs last, once the popups have been checked but before anything reopens them.
		saveBlindPopupState();
		saveSeatPopupState();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Cancels notification 1 and takes the wake lock again, since onStop released it.
		LanveriaApp.getInstance().cancelNotification(1);
		WakeLockHelper.acquireWakeLock(this, 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Popups are closed on resume except for some that closePopupExceptSome keeps.
		this.closePopupExceptSome();
		LanveriaApp.getInstance().isPaused = false;
		CountdownBorderAnimation ca = SeatManager.getInstance().getMainAnimation();
		// Finished animations are dropped before the main countdown animation restarts.
		SeatManager.getInstance().removeFinishedAnimations();
		if (ca != null) {
			ca.restart();
		}
		if (!LanveriaApp.getInstance().isBusy) {
			if (rechargePopup != null) {
				rechargePopup.close();
			}
		}
		if (e2p != null) {
			e2p.onActivityResume();
		}

		signalMonitor.onResume();
		resumeBgMusicInternal();

		// Closing the saved popups here means the check in onWindowFocusChanged finds them not
		// shown and rebuilds them.
		if (pendingBlindPopup) {
			closePopupWindow(6648);
		}
		if (pendingSeatPopup) {
			closePopupWindow(9438);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (MessageManager.getInstance().statEnabled) {
			StatUploader.endTimedRecord(10088, true);
		}
		outState.putBoolean("ROOM_IS_LOGIN", roomReady);

		TigerPopup tigerPop = (TigerPopup) getPopupWindow(6648);
		// Only an auto-playing tiger popup (6648) survives the save; -1 keeps none open.
		int exCode = (tigerPop != null) && tigerPop.isPopupWindowShow() && tigerPop.isAutoPlay() ? 6648 : -1;
		closePopupExceptSome(exCode);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterListeners();
		// Releases the wake lock taken in onCreate or onRestart.
		WakeLockHelper.releaseWakeLock();
		if (BankruptCallback.purchaseRevealed) {
			StatUploader.endTimedRecord(11134, false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		UploadConfig.authPending = false;
		roomNetwork.stopRefreshTimer();
		hideSideButtons();
		stopBgMusicInternal();
		MessageManager.getInstance().roomNoticeShown = false;
		MessageManager.getInstance().roomGuideShown = false;
		MessageManager.getInstance().roomRewardShown = false;
		LanveriaApp.getInstance().isPaused = false;
		cancelCountdown();
		active = false;
		if (loadingHelper != null) {
			loadingHelper.release();
		}
		if (batteryReceiver != null) {
			unregisterReceiver(batteryReceiver);
			batteryReceiver = null;
		}
		mHandler.removeCallbacks(clockRunnable);
		if (socketClient != null) {
			socketClient.close();
			socketClient = null;
		}
		if (getSurface() != null) {
			getSurface().clearAll();
		}
		if (LanveriaApp.getInstance().isPortraitMode()) {
			PortConfig.clearAll();
		}
		imageLoader.release(findViewById(R.id.room_lay));
		imageLoader.release(findViewById(R.id.room_table));
		LanveriaApp.getInstance().setScene(0);
		if (checkoutUtil != null) {
			checkoutUtil.destroy();
		}
		signalMonitor.release();
		MessageManager.getInstance().setRoomType(0);
		MessageManager.getInstance().setRoomPassword("");
		MessageManager.getInstance().setRoomLevel(0);
		SoftCache.getInstance().clearCache();
		MessageManager.getInstance().setLastTid(-1);
		if (e2p != null) {
			e2p.close();
		}
		MessageManager.getInstance().payScene = "";
		TigerPopup.betConfirmed = false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 房间界面显示前屏蔽按键
		return !roomShown ? true : super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (roomShown) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				RoomState.getInstance().setDragX(0);
				RoomState.getInstance().setDragY(0);
			}
			dispatchTouch(event);
		}
		return true;
	}

	/**
	 * Portrait passes down, up and every other action (moves) to the portrait touch manager.
	 * Landscape handles only down and up, so moves are ignored there.
	 */
	private void dispatchTouch(MotionEvent event) {
		int actionProc = event.getAction();
		if (LanveriaApp.getInstance().isPortraitMode()) {
			if (actionProc == MotionEvent.ACTION_DOWN) {
				PortConfig.getManager().onTouchDown(event, this);
			} else if (actionProc == MotionEvent.ACTION_UP) {
				PortConfig.getManager().onTouchUp(event, this);
			} else {
				PortConfig.getManager().onTouchMove(event, this);
			}

		} else {
			if (actionProc == MotionEvent.ACTION_DOWN) {
				LandTouchHandler.dispatchTouch(event, this);
			} else if (actionProc == MotionEvent.ACTION_UP) {
				LandTouchHandler.onTouchAction(event, this);
			}
		}
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		AppLog.logErrorWithTrace(this, "onUserLeaveHint");
		LanveriaApp.getInstance().notifyTimer.cancel();
		LanveriaApp.getInstance().tipEnabled = false;
		// isPaused is set before onPause runs.
		LanveriaApp.getInstance().isPaused = true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!roomReady) {
			roomReady = true;
		}
		// Each pending flag is acted on at the first focus gain and then cleared, so a popup is
		// rebuilt only once.
		if (hasFocus && pendingPausePopup) {
			openPopupWindow(ExchangePopupWindow.PASSWORD_POPUP_ID, new ExchangePopupWindow(
					this, null, MessageManager.getInstance().getTid(), 1));
			pendingPausePopup = false;
		}
		if (hasFocus && pendingPayCheck) {
			getBuyInFee();
			pendingPayCheck = false;
		}
		if (hasFocus && pendingWarnPopup) {
			openPopupWindow(POPUP_ID_199, new StandardSmallPopup(
					this, 1, warnMessage, new BackClickListener(this)));
			pendingWarnPopup = false;
		}
		if (hasFocus && pendingBlindPopup) {
			TigerPopup tigerPop = (TigerPopup) getPopupWindow(6648);
			if (tigerPop == null || !tigerPop.isPopupWindowShow()) {
				// A tiger popup saved on pause reopens at one of two fixed scaled offsets chosen
				// by blindPopupPos. One saved for a rotation is posted as ReloadTigerPopupMsg with
				// a 50 ms delay instead.
				if (popupMode == 0) {
					if (blindPopupPos == 0) {
						openPopupWindow(6648, new TigerPopup(this, blindPopupFlag),
								0, NumberUtil.scaleX(6),
								NumberUtil.scaleY(213), false);
					} else {
						openPopupWindow(6648, new TigerPopup(this, blindPopupFlag),
								0, NumberUtil.scaleY(95),
								NumberUtil.scaleX(185), false);
					}
				} else {
					ReloadTigerPopupMsg tp = new ReloadTigerPopupMsg(this, 3742, null);
					tp.post(50);
				}
			}
			pendingBlindPopup = false;
		}

		if (hasFocus && pendingSeatPopup) {
			// The same scheme for the seat tip: popupMode 0 reopens at one of two scaled offsets,
			// and mode 1 posts ReloadSeatPopupMsg after 50 ms.
			if (seatPopupMode == 0) {
				if (seatPopupPos == 0) {
					this.openPopupWindow(9438, new RoomTipPopUp(this, true),
							0, NumberUtil.scaleX(5),
							NumberUtil.scaleY(280), false);
				} else {
					this.openPopupWindow(9438, new RoomTipPopUp(this, true),
							0, NumberUtil.scaleY(2),
							NumberUtil.scaleX(540), false);
				}
			} else {
				ReloadSeatPopupMsg tp = new ReloadSeatPopupMsg(this, 3254, null);
				tp.post(50);
			}
			pendingSeatPopup = false;
		}

		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Acts only while the socket is open. A seated player stands up before logging out. With reps
	 * it becomes a table switch: loading view back on, face-to-face cleared, and reps 2 or (3,
	 * index) setting delayedEnter, the latter also keeping index in tigerBetIndex. A call with no
	 * arguments gives an empty array and shows the exit progress dialog. Both paths check the
	 * money change since joining.
	 */
	public void onEnterRoom(int... reps) {
		if (socketClient != null) {
			MessageManager.getInstance().setAutoSit(false);
			MessageManager.getInstance().setAutoBuyIn(false);

			waitingExit = true;
			if (RoomState.getInstance().isActive()) {
				socketClient.sendStandUp();
				socketClient.sendLogout();
			} else {
				socketClient.sendLogout();
			}
			if (reps != null && reps.length > 0) {
				MessageManager.getInstance().setSwitching(true);
				waitingExit = false;
				if (faceToFace) {
					qrCodeButton.setVisibility(View.INVISIBLE);
					faceToFace = false;
				}
				getSurface().setFlag(false);
				MessageManager.getInstance().loadingRoom = true;
				showLoadingView();
				tigerBetIndex = -1;
				if (reps[0] == 2) {
					delayedEnter = true;
				} else if (reps.length == 2 && reps[0] == 3) {
					delayedEnter = true;
					tigerBetIndex = reps[1];
				}
			} else {
				LanveriaApp.getInstance().showProgressDialog(this,
						LanveriaApp.getInstance().getString(R.string.php_exit));
			}
			checkMoneyChange();
		}
	}

	/** Leaves through onEnterRoom(reps) for the table MessageManager.getJumpTid() names (nextRoomAction 1). */
	public void jumpToRoom(int reps) {
		nextRoomAction = 1;
		onEnterRoom(reps);
	}

	/**
	 * Built by showBuyInInsufficient. onResume closes it when the app is not busy.
	 */
	TigerRechargePopup rechargePopup;

	@Override
	public void onClick(View v) {
		if (v.equals(dailyTaskIcon)) {
			// 点击每日任务弹窗
			StatUploader.addTimedRecord(88810, false, "房间内每日任务图标的点击=1");
			roomNetwork.loadListWithDialog(this, new RoomInfoCallback(this), false);
		} else if (v.equals(gamesIcon)) {
			if (!BusyChecker.isBusy()) {
				openPopupWindow(POPUP_ID_117, new RoomGamesPopup(this), 0, 0,
						NumberUtil.scale(422), R.style.CardTypePopAni);
			}
		} else if (v.equals(menuButton)) {
			if (!BusyChecker.isBusy()) {
				StatUploader.addTimedRecord(16240, false, "房间内菜单的点击次数=1");
				BasePopupWindow popUp = this.getPopupWindow(168);
				if (popUp == null || !popUp.isPopupWindowShow()) {

					if (MessageManager.getInstance().statEnabled) {
						StatUploader.endTimedRecord(10089, true);
					}
					com.umeng.analytics.b.n(this, "game_menu", "菜单");
					openPopupWindow(POPUP_ID_114, new RoomMenuPopupWindow(this), 0, 0, 0,
							R.style.RoomMenuPopAni);
				}
			}
		} else if (v.equals(newerButton)) {
			// Toggles the hint switch between 1 and 0 and swaps the button image to match.
			if (RoomState.getInstance().hintOpen == 1) {
				RoomState.getInstance().hintOpen = 0;
				newerButton
						.setBackgroundResource(R.drawable.room_hint_close);
			} else {
				RoomState.getInstance().hintOpen = 1;
				newerButton
						.setBackgroundResource(R.drawable.room_hint_open);
			}
		} else if (v.equals(cardTypeButton)) {
			if (!BusyChecker.isBusy()) {
				com.umeng.analytics.b.n(this,
						"game_card_type", "当前牌型");
				StatUploader.addTimedRecord(16240, false, "房间内点击牌型提示的次数=1");
				openPopupWindow(880, new CardTypePopupWindow(this),
						0, 0, 0, R.style.CardTypePopAni);
			}
		} else if (v.equals(roomBoardIcon)) {
			if (!BusyChecker.isBusy()) {
				showBillboardPopup();
			}
		} else if (v.equals(xiaolabaIcon)) {
			if (!BusyChecker.isBusy()) {
				showRechargePopup();
			}
		} else if (v.equals(marketButton)) {
			if (!BusyChecker.isBusy()) {
				MessageManager.getInstance().payScene = "房间内商城";
				Prefs.markEvent("房间内右上角的商城",
						true, false);
				// 点击商城上传统计
				StatUploader.addTimedRecord(18067, false, "房间内=1");
				StatUploader.endTimedRecord(18001, false);
				PhpHelper.showLoadingThen(this, 1,
						new RoomActivityLoader(this));
				openShopPopup();
				if (LanveriaApp.getLoginMethod() == LoginMethod.FANTI) {
					roomNetwork.refreshPayInfo(false);
				}
			}
		} else if (v.equals(firstPayButton)) {
			if (!BusyChecker.isBusy()) {
				/*
				 * 上传点击事件  以及 点击后按钮不可点击
				 */
				String chn = MessageManager.getInstance().getChannel();
				StatUploader.addTimedRecord(18080, false,
						chn + "-礼盒按钮点击次数 =1");
				// The progress bar shows and the button is disabled while the gift pack purchase
				// runs, so a second tap cannot start another purchase.
				firstPayBar.setVisibility(View.VISIBLE);
				giftPackHelper.purchase(new QuickPayCallback(this));
				firstPayButton.setEnabled(false);
			}
		} else if (v.equals(dealerImage)) {
			if (!BusyChecker.isBusy()) {
				com.umeng.analytics.b.n(this,
						"Game-点击荷官", "点击荷官");
				// Outside the newcomer level (roomLevel 1), a game-room dealer tap opens the
				// dealer popup at most once per 500 ms since DealerPopup.lastClickTime. At level
				// 1, a seated player gets a dealer hint instead.
				if (RoomState.getInstance().roomLevel != 1) {
					if (MessageManager.getInstance().getRoomMode() == 0
							&& System.currentTimeMillis() - DealerPopup.lastClickTime > 500L) {
						openPopupWindow(3612, new DealerPopup(this), 49,
								0, NumberUtil.scale(60));
					}
				} else {
					if (RoomState.getInstance().isActive()) {
						com.umeng.analytics.b.n(this,
								"game_mDealer", "新手场点击荷官");
						showDealerHint(getString(R.string.newcomer_field_touch_dealer));
					}
				}
			}
		} else if (v.equals(qrCodeButton)) {// 面对面二维码图标
			showQrPopup();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		LanveriaApp.getInstance().initScreenMetrics();
		if (LanveriaApp.getInstance().isLandscapeMode()) {
			SurfaceScroller.saveTurnCount();
		} else {
			this.closePopupWindow(101);
		}
		super.onConfigurationChanged(newConfig);
		unregisterListeners();
		// The views are rebuilt only for a rotation started by switchToLandscape. A table still
		// loading restarts the room flow; a visible table gets its surface re-initialised, shown
		// and bound to listeners without a new request.
		if (orientationChanging) {
			if (getSurface() != null) {
				getSurface().updateState();
			}

			imageLoader.release(findViewById(R.id.room_lay));
			imageLoader.release(findViewById(R.id.room_table));

			if (LanveriaApp.getInstance().isPortraitMode()) {
				ScreenMetrics.adjustScreen();
			}

			setContentView(R.layout.roomsurfaceview);

			initRoomViews();

			if (loadingNeeded) {
				this.getSurface().init();
				this.startRoomFlow();
			} else {
				roomFrame.setVisibility(View.VISIBLE);
				surfaceView.setZOrderOnTop(true);
				surfaceView.setVisibility(View.VISIBLE);
				getSurface().init();
				getSurface().setFlag(true);
				surfaceView.onWindowFocusChanged(true);

				this.hideNewerButton();
				lastShowTime = System.currentTimeMillis();

				bindClickListeners();

			}
		}

		SeatInfo mSelf = SeatInfo.getSelf();
		// Auto-turn starts when the local seat has a positive position and no turn is running.
		if (mSelf != null && mSelf.getPosX() > 0
				&& mSelf.getPosY() > 0 && !SurfaceScroller.isTurning()) {
			SurfaceScroller.startAutoTurn();
		}

		CountdownBorderAnimation ca = SeatManager.getInstance().getMainAnimation();
		if (ca != null) {
			ca.restart();
		}
		// Cleared only at the end so that everything above still sees the rotation.
		orientationChanging = false;
	}

	private void hideSideButtons() {
		if (cardTypeButton != null) {
			cardTypeButton.setVisibility(View.INVISIBLE);
		}

		if (menuButton != null) {
			menuButton.setVisibility(View.INVISIBLE);
		}

		if (marketButton != null) {
			marketButton.setVisibility(View.INVISIBLE);
		}

		if (dealerImage != null) {
			dealerImage.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Landscape only: sets the games icon (disabled at newcomer level, with the shop closed or in
	 * matches), the daily task icons, and swaps the card type button for the billboard icon when
	 * the blind reaches a non-zero billboardMinBlind. For example, a minimum of 10,000 with a
	 * blind of 20,000 shows the billboard and its one-time guide.
	 */
	public void dismiss() {
		if (LanveriaApp.getInstance().isLandscapeMode()) {
			if ((RoomState.getInstance().roomLevel == 1)
					|| MessageManager.getInstance().getShopClosed() == 1
					|| MessageManager.getInstance().getRoomMode() != 0) {//新手场、比赛场图标不可用
				gamesIcon
						.setBackgroundResource(R.drawable.room_games_ban_icon);
				gamesIcon.setEnabled(false);
			} else {
				gamesIcon.setBackgroundResource(R.drawable.room_games_icon);
				gamesIcon.setEnabled(true);
			}

			if (MessageManager.getInstance().getShopClosed() == 1) {
				xiaolabaIcon.setVisibility(View.GONE);
			}

			if (dailyTaskVisible && MessageManager.getInstance().getRoomMode() == 0) {
				dailyTaskIcon.setVisibility(View.VISIBLE);
			} else {
				dailyTaskIcon.setVisibility(View.GONE);
				dailyTaskVisible = false;
			}
			if (dailyTaskCount > 0
					&& MessageManager.getInstance().getRoomMode() == 0
					&& dailyTaskVisible) {
				dailyTaskRedIcon.setVisibility(View.VISIBLE);
			} else {
				dailyTaskRedIcon.setVisibility(View.GONE);
			}
			if (MessageManager.getInstance().getRoomMode() == 0
					&& MessageManager.getInstance().getShopClosed() != 1
					&& MessageManager.getInstance().billboardMinBlind != 0
					&& RoomState.getInstance().getBlind() >= MessageManager.getInstance().billboardMinBlind) {
				cardTypeButton.setVisibility(View.GONE);
				roomBoardIcon.setVisibility(View.VISIBLE);
				RoomState.getInstance().billboardMode = true;//标记牌型图标已换成排行榜图标
				showBillboardGuide();
			} else {
				cardTypeButton.setVisibility(View.VISIBLE);
				roomBoardIcon.setVisibility(View.GONE);
				RoomState.getInstance().billboardMode = false;
			}
		}

		// Closes event 100005 with return code 0, the platform user id and the end time in
		// seconds; only the last put passes true.
		UploadReporter.of(100005).put(100005, "ret_code", Integer.valueOf(0), false, new int[0]);
		UploadReporter.of(100005).put(100005, "platform_uid",
				MessageManager.getInstance().getSitemid(), false, new int[0]);
		UploadReporter.of(100005).put(100005, "end_time",
				Long.valueOf(System.currentTimeMillis() / 1000L), true, new int[0]);
		// Removes the loading layer and releases its images, once.
		if (roomLayout != null && loadingView != null) {
			roomLayout.removeView(loadingView);
			imageLoader.release(loadingView.findViewById(R.id.room_loadbg));
			imageLoader.release(loadingView.findViewById(R.id.imageview));
			((LoadingImg) loadingView.findViewById(R.id.loading)).release();
			loadingView = null;
		}
		roomFrame.setVisibility(View.VISIBLE);
		surfaceView.setZOrderOnTop(true);
		surfaceView.setVisibility(View.VISIBLE);
		surfaceView.onWindowFocusChanged(true);
		// 执行界面显示前被推迟的买入提示
		if (pendingAction == 1) {
			showBuyInInsufficient();
		} else if (pendingAction == 2) {
			showLowMoneyAlert();
		} else {
			pendingAction = 3;
		}
		MessageManager.getInstance().loadingRoom = false;
		// Marks small-blind tables as newcomer level 1 even when updateTableName has not run.
		if (RoomState.getInstance().getBlind() <= GameConfig.POLL_INTERVAL) {
			RoomState.getInstance().roomLevel = 1;
		}

		this.hideNewerButton();

		// The QR guide shows only on the first face-to-face visit; the preference is cleared
		// before showing.
		if (faceToFace && Prefs.getBoolean("is_room_qr_code_first_see", Boolean.valueOf(true))) {
			Prefs.putBoolean("is_room_qr_code_first_see", false);
			showQrCodeGuide();
		}

		bindClickListeners();

		this.setLoadingNeeded(false);
		MessageManager.getInstance().setRoomShown(true);
		lastShowTime = System.currentTimeMillis();
		roomShown = true;
		LanveriaApp.getInstance().tipEnabled = true;

		// Game rooms also load the list that TipVisibilityCallback receives.
		if (MessageManager.getInstance().getRoomMode() == 0) {
			roomNetwork.loadListWithDialog(this, new TipVisibilityCallback(this), true);
		}
	}

	/**
	 * Deferred as pendingAction 1 until dismiss, or while paused. Otherwise it builds the recharge
	 * popup (type 13 for matches, 10 for game rooms) and shows it through ShowRoomPopupMsg after
	 * 150 ms.
	 */
	public void showBuyInInsufficient() {
		if (pendingAction == 0 || this.isPaused()) {
			pendingAction = 1;
		} else {
			int type = 0;
			if (MessageManager.getInstance().getRoomMode() == 1) {
				StatUploader.addTimedRecord(23016, false, "淘汰赛-买入弹出=1");
				Prefs.markEvent("淘汰赛买入不足支付引导", true,
						false);
				type = 13;

			} else {
				StatUploader.addTimedRecord(23016, false, "玩牌-买入弹出=1");
				Prefs.markEvent("玩牌买入不足的支付引导", true,
						false);
				type = 10;

			}

			rechargePopup = new TigerRechargePopup(this,
					getString(R.string.quick_recharge_buyin_lessmoney),
					RoomState.getInstance().getBlind(),
					type);
			ShowRoomPopupMsg message = new ShowRoomPopupMsg(this, 117, "");
			message.post(150);
		}
	}

	public void requestTaskBlind(int smalllBlind) {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		// Sends only the "taskbli" parameter; RoomEnterCallback handles the answer.
		params.put("taskbli", smalllBlind);
		roomNetwork.sendRequest(params, new RoomEnterCallback(this));
	}

	/**
	 * Same reset as reconnectSocket. A blind of 0 or less restarts the room flow (nextRoomAction 2
	 * unless a jump is pending); a positive blind requests that task blind.
	 */
	public void reconnectWithBlind(int tblindmin) {
		if (socketClient != null) {
			socketClient.close();// 清理socket资源
			socketClient = null;
			getSurface().clearAll();// 清理房间资源
			RoomState.getInstance().roomLevel = 0;
		}
		socketClient = new CommandSender(this);
		if (tblindmin <= 0) {
			if (nextRoomAction <= 0) {
				nextRoomAction = 2;
			}
			startRoomFlow();
		} else {
			requestTaskBlind(tblindmin);
		}
	}

	/**
	 * 2 while a payment started from the exit or room shop popup is in progress, then 1.
	 */
	public int exitMode = 0;

	// Table state that the tasks, callbacks and handlers of the room read and set.
	long refreshInterval = 600L;
	long lastRefreshTime = System.currentTimeMillis();
	boolean running = true;
	boolean tipShown;
	View activityEntry;
	public View quickPayButton;
	public boolean isClosing;
	public boolean isInRoom = true;
	public int exitAction;
	public boolean buyChipsEnabled = true;
	public int popupCountdown;
	public boolean showSeatButton = true;
	public long roomId;
	public ShopRecommendPopUp recommendPopup;
	public BasePopupWindow shopPopup;
	public HashMap<Integer, Object> commonPopupList = new HashMap<Integer, Object>();
	public BasePopupWindow rewardPanel;
	/**
	 * Set by setQuickPayShowing.
	 */
	private boolean quickPayShowing;
	public long lastSitTime;

	/** The play-time reward popup (7777) while it is shown. */
	public BasePopupWindow getRewardView() {
		BasePopupWindow popup = getPopupWindow(7777);
		// Returns null when popup 7777 is missing or not showing.
		return popup != null && popup.isPopupWindowShow() ? popup : null;
	}

	/** Redraws an open popup, e.g. the gold box text of 7777. */
	public void callPopRefresh(int id) {
		BasePopupWindow popup = getPopupWindow(id);
		// Popups that are missing or closed are skipped.
		if (popup != null && popup.isPopupWindowShow()) {
			popup.refresh();
		}
	}

	/** The table view: the surface the seats, cards and chips are drawn on. */
	public RoomLayer getRoomView() {
		return getSurface();
	}

	/** Seats are drawn again from SeatManager after the local player joined or left. */
	public void resetSeatViews() {
		// Both this and refreshButtons only set the surface flag; the surface itself redraws from
		// the shared state.
		if (getSurface() != null) {
			getSurface().setFlag(true);
		}
	}

	/** Action buttons follow RoomState (button mode, call amount) after a round step. */
	public void refreshButtons() {
		if (getSurface() != null) {
			getSurface().setFlag(true);
		}
	}

	/** The local seat changed (sat down, or the table info named it): the sit buttons follow. */
	/** Opens the shop recommendation after a payment, when one was handed over. */
	public void showRecommendPopup(boolean show, ShopRecommendPopUp popup) {
		// A null popup keeps the one stored earlier, so show=true can reopen it. It opens as 198
		// only while the activity is not finishing.
		if (popup != null) {
			recommendPopup = popup;
		}
		if (show && recommendPopup != null && !isFinishing()) {
			openPopupWindow(198, recommendPopup);
		}
	}

	/** Chips bought in this room that the exit dialog warns about. */
	public long getPayTotal() {
		// Both getters read RoomState directly; nothing here keeps a copy.
		return RoomState.getInstance().pendingChips;
	}

	public long getPendingBet() {
		return RoomState.getInstance().pendingBet;
	}

	/** Milliseconds left before another sit request may go out. */
	public long getSitCooldown() {
		// Milliseconds left before another sit, never below 0. For example, lastSitTime 1000 gives
		// 200 at time 1300 and 0 at time 1600.
		return Math.max(0L, lastSitTime + CLICK_INTERVAL - System.currentTimeMillis());
	}

	public void onTipConfirmed() {
		tipShown = false;
	}

	public void setQuickPayShowing(boolean showing) {
		quickPayShowing = showing;
	}

	public void onRequestSucceed() {
		roomReady = true;
	}

	public void onRequestFailed() {
		roomReady = false;
	}

	/** A billboard entry's action: 1 opens the shop, 2 leaves for the jump table (jumpToRoom), else the billboard. */
	public void performAction(int action) {
		if (action == 1) {
			openShopPopup();
		} else if (action == 2) {
			jumpToRoom(2);
		} else {
			showBillboardPopup();
		}
	}

	/** The player's last rank on the room leaderboard (0: not in the top 10). */
	public int selfRank;

	public void setMenuShown(boolean shown) {
		// Stored in RoomState so code outside this activity can read the menu state.
		RoomState.getInstance().menuOpened = shown;
	}

	/**
	 * Gif views by id, kept only when super attached them to a parent.
	 */
	private final SparseArray<SimilarGifView> gifViews = new SparseArray<SimilarGifView>();

	@Override
	public void showGifView(int id, SimilarGifView view, ViewGroup anchor, int x, int y) {
		super.showGifView(id, view, anchor, x, y);
		if (view.getParent() != null) {
			gifViews.put(id, view);
		}
	}

	/** The animation shown under this id while it is still on screen. */
	public SimilarGifView getGifView(int id) {
		SimilarGifView view = gifViews.get(id);
		// Views that have been detached return null but stay in the array.
		return view != null && view.getParent() != null ? view : null;
	}

	/** The room shop's quick pay: 1 while a payment started from it runs, 2 once confirmed. */
	public int quickPayState;

	/** The room shop's SMS pay: the same SMS order flow as the market's. */
	public void showSmsPay() {
		// Opens the SMS pay popup under the operator popup id plus 1.
		openPopupWindow(OperatorSelectPopupWindow.OPERATOR_POPUP_ID + 1, new Easy2PaySmsPopupWindow(this, null));
	}
}
