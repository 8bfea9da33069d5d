/*
 * Runs a hold-to-search popup. Pressing the button plays wave rings and a sound and starts
 * location updates. searchByLocation runs a key search, and its success starts a countdown that
 * ends in fetching the user list. While the list is shown, UserListRefreshTask and
 * FetchUsersByKeyTask keep reloading it. The helper tasks share state through the package-visible
 * fields here: key and the flags pressing, searching, hasUsers, noRoom, refreshing and
 * requestingUsers.
 */
package com.solratro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.google.zxing.client.android.CaptureActivity;
import com.dorraro.RoomActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopListAdapter extends BasePopupWindow<LanveriaActivity> {

	/**
	 * The gap between successive wave rings; the second and third rings are posted at one and two
	 * times this value.
	 */
	private static final int DEFAULT_DELAY = 600;
	private ViewGroup searchAgainLayout;
	private ViewGroup scanRoomLayout;
	public static final int REQUEST_CODE_SCAN = 0x832;
	public static final int REQUEST_CODE_OTHER = 4534;
	private ImageView closeButton;
	private Button toRoomButton;

	private ImageView waveImage1;
	ImageView waveImage2;
	ImageView waveImage3;

	ImageView searchButton;

	private ViewGroup searchLayout;
	ViewGroup userListLayout;
	private GridView userListGrid;
	LanveriaActivity activity;
	LocationClient mLocationClient;
	private LocationListener mLocationListener;
	private AnimationSet waveAnimation;
	AnimationSet waveAnimation2;
	AnimationSet waveAnimation3;
	/**
	 * Holds playMusic's return value from the press and is passed to setMusicVolume on release.
	 */
	int waveCode;
	TextView tipsText;
	/**
	 * The press time in milliseconds, used to report how long the button was held.
	 */
	long searchStartTime;
	List<Map<String, String>> userList;
	String key;
	/**
	 * Set by a press that starts location updates and cleared when the key search fails or the
	 * user-list fetch finishes; while true, further presses start no new search.
	 */
	boolean searching = false;
	/**
	 * Stops fetchUsersByKey from starting overlapping refreshes.
	 */
	boolean requestingUsers;
	boolean hasUsers = false;
	boolean searchSuccess = false;
	/**
	 * True only while the search button is held; the wave tasks and FetchUserListTask check it.
	 */
	boolean pressing = false;
	/**
	 * The room id for the to-room button; only a non-refresh parse replaces it, and resetState
	 * restores this same starting value.
	 */
	private int roomTid = -404;

	/**
	 * The result code of the last key search; -4 selects the less_money tip.
	 */
	int searchResult;
	int interval;
	/**
	 * Keeps the refresh loop alive; set when the list is shown and cleared by resetState.
	 */
	boolean refreshing = false;

	ItemListAdapter userListAdapter;

	/**
	 * True when the last parse saw more than one user; combined with hasUsers false, it means no
	 * usable room id was returned.
	 */
	boolean noRoom = false;

	/**
	 * The listener is registered before the client is ever started. Each ring gets its own
	 * AnimationSet instance.
	 */
	public ShopListAdapter(final LanveriaActivity activity) {
		super(activity, null);
		this.activity = activity;
		mLocationListener = new LocationListener(this);
		mLocationClient = new LocationClient(this.activity);
		mLocationClient.registerLocationListener(mLocationListener);
		configureLocation();
		waveAnimation = createWaveAnimation();
		waveAnimation2 = createWaveAnimation();
		waveAnimation3 = createWaveAnimation();
	}

	/**
	 * Each ring grows from 1x to 2.3x around its centre while fading from full opacity to 0.1.
	 * Both parts run for 1800 ms and repeat until clearAnimation.
	 */
	private AnimationSet createWaveAnimation() {
		final AnimationSet animationSet = new AnimationSet(false);
		final ScaleAnimation scale = new ScaleAnimation(1.0f, 2.3f, 1.0f, 2.3f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		scale.setDuration(1800);
		scale.setRepeatCount(Animation.INFINITE);
		final AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.1f);
		alpha.setDuration(1800);
		alpha.setRepeatCount(Animation.INFINITE);
		animationSet.addAnimation(scale);
		animationSet.addAnimation(alpha);
		return animationSet;
	}

	/**
	 * Called on both release and cancel, with pressing guarding against a second run. The held
	 * time is logged in whole seconds, so 3700 ms gives 3. showUserList then does nothing unless
	 * hasUsers is already true.
	 */
	final void onSearchButtonUp() {
		if (this.pressing) {
			StatUploader
					.addTimedRecord(
							16190,
							false,
							"单次点击当面玩按钮的时间分布="
									+ (System.currentTimeMillis() - searchStartTime)
									/ 1000);
			this.pressing = false;
			showUserList();
			searchButton.setBackgroundResource(R.drawable.search_button_up);
			hideWaves();
			// When playMusic returned 0, the current music state is read instead before the volume
			// is set.
			if (waveCode == 0) {
				waveCode = LanveriaApp.getInstance().getMusicState();
			}
			LanveriaApp.getInstance().setMusicVolume(waveCode);
		}
	}

	private void hideWaves() {
		waveImage1.clearAnimation();
		waveImage1.setVisibility(View.GONE);
		waveImage2.clearAnimation();
		waveImage2.setVisibility(View.GONE);
		waveImage3.clearAnimation();
		waveImage3.setVisibility(View.GONE);
	}

	/**
	 * Clearing the state also ends the refresh loop, because refreshing becomes false and key
	 * becomes empty.
	 */
	private void showSearchAgain() {
		resetState();
		tipsText.setText(activity
				.getString(R.string.face_to_face_play_together_press));
		searchLayout.setVisibility(View.VISIBLE);
		userListLayout.setVisibility(View.GONE);
	}

	/**
	 * A null userList makes ItemListAdapter report zero cells.
	 */
	private void resetState() {
		userList = null;
		hasUsers = false;
		searchSuccess = false;
		pressing = false;
		roomTid = -404;
		searching = false;
		key = "";
		refreshing = false;
		noRoom = false;
		searchResult = 0;
	}

	/**
	 * Started by SearchCountDownTimer when the countdown ends; FetchUserListTask sends the key
	 * stored by the key search.
	 */
	final void requestUserList() {
		tipsText.setText(activity
				.getString(R.string.face_to_face_play_get_user));
		TipsTaskLauncher.executeWithTips(activity, null, false,
				new FetchUserListTask(this));
	}

	/**
	 * Does nothing unless hasUsers is set. Otherwise it switches to the list view with a new
	 * adapter and starts the refresh loop, whose first step runs after a delay of 6000.
	 */
	final void showUserList() {
		if (this.hasUsers) {
			searchLayout.setVisibility(View.GONE);
			userListLayout.setVisibility(View.VISIBLE);
			userListAdapter = new ItemListAdapter(this);
			userListGrid.setAdapter(userListAdapter);
			refreshing = true;
			scheduleUserListRefresh();
		}
	}

	/**
	 * Each call posts one delayed UserListRefreshTask; the loop continues only because
	 * FetchUsersByKeyTask calls this again while refreshing is true.
	 */
	final void scheduleUserListRefresh() {
		new UserListRefreshTask(this, 7482, null).post(6000);
	}

	/**
	 * close stops location updates and pauses music before the scanner opens; the result comes
	 * back to the activity under REQUEST_CODE_SCAN.
	 */
	private void openScanner() {
		close();
		final Intent qrIntent = new Intent(activity, CaptureActivity.class);
		activity.startActivityForResult(qrIntent, REQUEST_CODE_SCAN);
	}

	/**
	 * Requests updates every 1000 ms with caching disabled; the client starts only on a button
	 * press.
	 */
	private void configureLocation() {
		final LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setPoiExtraInfo(false);
		option.setScanSpan(1000);
		option.setPriority(2);
		option.disableCache(true);
		mLocationClient.setLocOption(option);
	}

	/**
	 * 解析当面玩的用户列表，refresh为true时不更新房间号
	 */
	final void parseUserList(final JSONObject object, final boolean refresh) {
		// A null ret clears hasUsers but leaves userList and noRoom as they were.
		if (object == null) {
			hasUsers = false;
		} else {
			// A new list replaces the old one even if it stays empty; a one-entry response leaves
			// userList empty, so getCount returns 0.
			userList = new ArrayList<Map<String, String>>();
			final JSONArray users = JsonUtil.getJSONArray(object, "list");
			// At least two entries are needed to count as having users; a single entry falls to
			// the else branch with hasUsers and noRoom false.
			if (users != null && users.length() > 1) {
				hasUsers = true;
				noRoom = true;
				if (users != null) {
					final int length = users.length();
					for (int i = 0; i < length; i++) {
						final Map<String, String> user = new HashMap<String, String>();
						final JSONObject item = JsonUtil.getJSONObject(users, i);
						user.put("mnick", JsonUtil.getString(item, "mnick", ""));
						user.put("micon", JsonUtil.getString(item, "micon", ""));
						user.put("status",
								String.valueOf(JsonUtil.getInt(item, "status", 0)));
						userList.add(user);
					}
				}
				// Only the first fetch reads tid, and refreshes keep roomTid. A missing or
				// non-positive tid such as 0 clears hasUsers while noRoom stays true, and
				// FetchUserListTask shows this as the no-room tip.
				if (!refresh) {
					roomTid = JsonUtil.getInt(object, "tid", -1);
					if (roomTid <= 0) {
						hasUsers = false;
					}
				}
			} else {
				noRoom = false;
				hasUsers = false;
			}
		}
	}

	@Override
	public PopupWindow onCreatePopupWindow(final PopupWindow window) {
		// The views must exist before setListens attaches listeners to them.
		final PopupWindow pop = createView(window);
		setValues();
		setListens();
		return pop;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(final PopupWindow pop) {
		return pop;
	}

	public PopupWindow createView(final PopupWindow pop) {
		final LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View parent = inflater.inflate(
				R.layout.face_to_face_play_popupwindow, null, false);
		closeButton = (ImageView) parent.findViewById(R.id.close);
		searchButton = (ImageView) parent.findViewById(R.id.face_to_face_search);
		waveImage1 = (ImageView) parent.findViewById(R.id.wave1);
		waveImage2 = (ImageView) parent.findViewById(R.id.wave2);
		waveImage3 = (ImageView) parent.findViewById(R.id.wave3);
		tipsText = (TextView) parent.findViewById(R.id.tips);
		searchLayout = (ViewGroup) parent.findViewById(R.id.search_lay);
		userListLayout = (ViewGroup) parent.findViewById(R.id.user_list_lay);
		userListGrid = (GridView) parent.findViewById(R.id.user_list_grid);
		searchAgainLayout = (ViewGroup) parent
				.findViewById(R.id.search_again);
		// The again link is built in code as underlined text and added inside the search_again
		// layout, which is the view that receives the clicks.
		TextView hintText = new TextView(activity);
		hintText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		hintText.setText(activity
				.getString(R.string.face_to_face_play_again));
		hintText.setTextSize(NumberUtil.scaleSize(12));
		hintText.setTextColor(Color.parseColor("#00AADC"));
		searchAgainLayout.addView(hintText);
		toRoomButton = (Button) parent.findViewById(R.id.to_room);
		scanRoomLayout = (ViewGroup) parent.findViewById(R.id.scan_room);
		// A width and height of -1 mean MATCH_PARENT, so the popup fills the window; false leaves
		// it non-focusable.
		final PopupWindow popupWindow = new PopupWindow(parent, -1, -1, false);
		return popupWindow;
	}

	@Override
	public void close() {
		if (mLocationClient.isStarted()) {
			mLocationClient.stop();
		}
		mLocationClient.unRegisterLocationListener(mLocationListener);
		LanveriaApp.getInstance().pauseMusic();
		super.close();
	}

	@Override
	public void onClick(final View v) {
		// Rapid repeat clicks are dropped before any branch runs.
		if (BusyChecker.isRapidClick()) {
			return;
		}
		if (v.equals(closeButton)) {
			close();
		} else if (v.equals(searchAgainLayout)) {
			StatUploader.endTimedRecord(16193, false);
			showSearchAgain();
		} else if (v.equals(toRoomButton)) {
			StatUploader.endTimedRecord(16194, false);
			// The stored room id is handed to MessageManager before toRoom starts the room
			// activity.
			MessageManager.getInstance().setTargetTid(roomTid);
			toRoom();
		} else if (v.equals(scanRoomLayout)) {
			StatUploader.endTimedRecord(16191, false);
			openScanner();
		}
	}

	/**
	 * 根据经纬度搜索附近有没有人
	 * 
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 */
	final void searchByLocation(final double latitude, final double longitude) {
		// The key search runs as a background task; on success it starts the countdown that leads
		// to requestUserList.
		TipsTaskLauncher.executeWithTips(activity, null, false,
				new TogetherKeySearchTask(this, latitude, longitude));
	}

	/**
	 * 通过key获取用户列表
	 * 
	 * @param key
	 *            当面玩的标识码
	 */
	final void fetchUsersByKey(final String key) {
		// Skips the call while a refresh is pending or the list is hidden, so in this code at most
		// one FetchUsersByKeyTask runs at a time.
		if (!requestingUsers) {
			if (userListLayout != null && userListLayout.isShown()) {
				requestingUsers = true;
				TipsTaskLauncher.executeWithTips(activity, null, false,
						new FetchUsersByKeyTask(this, key));
			}
		}
	}

	private void toRoom() {
		LanveriaApp.retryCount = 4;
		final Intent intent = new Intent(activity, RoomActivity.class);
		intent.putExtra("findroom", 1);
		intent.putExtra("facetofaceroom", true);
		activity.startActivity(intent);
		// The popup is closed and the hosting activity finished after RoomActivity starts, so
		// going back does not return to this screen.
		close();
		activity.finish();
	}

	/**
	 * 开始波纹动画
	 */
	final void startWaveAnimation() {
		// The first ring starts at once; the other two go to delayed messages that check pressing
		// when they fire.
		waveImage1.setVisibility(View.VISIBLE);
		waveImage1.startAnimation(waveAnimation);
		new FirstWaveTask(this, 0x930, null).post(DEFAULT_DELAY);
		new SecondWaveTask(this, 0x931, null).post(DEFAULT_DELAY * 2);
	}

	public void setListens() {
		closeButton.setOnClickListener(this);
		closeButton.setOnTouchListener(TouchFeedback.getInstance());
		toRoomButton.setOnClickListener(this);
		toRoomButton.setOnTouchListener(TouchFeedback.getInstance());
		searchAgainLayout.setOnClickListener(this);
		searchAgainLayout.setOnTouchListener(TouchFeedback.getInstance());
		scanRoomLayout.setOnClickListener(this);
		scanRoomLayout.setOnTouchListener(TouchFeedback.getInstance());
		// The search button gets a touch listener instead of a click listener, so press and
		// release are handled separately.
		searchButton.setOnTouchListener(new WaveTouchListener(this));
	}

	public void setValues() {
	}
}
