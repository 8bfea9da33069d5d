/*
 * Shows the list of match rooms and lets the player sort and filter it before entering one.
 * onCreate restores the saved filter flags, starts a match-info request, loads the table source
 * and wires the listeners. The full record list lives in rooms, and every redraw goes through
 * displayData, which filters and sorts a copy and hands it to roomAdapter. The toggle methods flip
 * one flag, redraw, and undo the flip when displayData reports nothing to show. As a result, the
 * check marks and the values stored through BitmapCache change only together with a successful
 * redraw. Sort listeners set orderType and orderAsc before calling displayData.
 */
package com.lanveria.entity.match;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.GameConfig;
import com.lanveria.common.NoticeBar;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.BackgroundHelper;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.db.TaotaiRecord;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MatchActivity extends LanveriaActivity{

	private TextView nameText;
	private TextView moneyText;
	private TextView numbersText; // 场次
	private TextView bonusText; // 总奖金
	private TextView serviceChargeText; // 总参赛费
	private TextView stateText; // 状态
	private TextView helpText; // 比赛帮助
	private Button filterButton; // 筛选
	private View filterView;
	/**
	 * Created on the first showFilterPopup call and reused after that; onPause dismisses it if it
	 * is showing.
	 */
	PopupWindow filterPopup;

	// 弹窗按钮
	Button nineButton; // 九人赛按钮
	Button nineCheckButton; // 九人赛按钮背景
	TextView nineStrText; // 九人赛字
	Button sixButton; // 六人赛按钮
	Button sixCheckButton; // 六人赛按钮背景
	TextView sixStrText; // 六人赛字
	Button checkbox; // 复选框
	Button checkboxCheck; // 复选框背景
	TextView checkboxStr;
	Button checkbox2; // 复选框2
	Button checkboxCheck2; // 复选框背景2
	TextView checkboxStr2;

	ImageView orderIcon1;
	ImageView orderIcon2;
	ImageView orderIcon3;
	ImageView orderIcon4;

	TextView jifenText;
	private ImageView jifenIcon;

	ListView listView; // 房间列表
	MatchTableManager dataSource;
	public final int requestId = 123;
	/**
	 * Stays null until a room list is bound. While it is null, displayData does nothing and
	 * returns false, so every toggle method undoes its own flip.
	 */
	RoomListAdapter roomAdapter = null;
	/**
	 * Column id handed to sortTables; loadMatchData starts it at 4 ascending, and the fee column
	 * listener sets 3.
	 */
	int orderType = 0; // 当前排序类型
	boolean orderAsc = false; // 当前为升序吗
	boolean nineMode = false; // 是否有九人赛
	boolean sixMode = true; // 是否有六人赛
	boolean hideFullRoom = false;
	boolean hideEmptyRoom = false;
	/**
	 * Unfiltered room records. displayData never passes this list itself to the filters, only the
	 * copy made by copyRooms.
	 */
	ArrayList<TaotaiRecord> rooms = new ArrayList<TaotaiRecord>();;
	static boolean autoRefresh = true;
	static boolean useCache = true;
	int bonusCount = 0;
	private BackgroundHelper backgroundHelper = new BackgroundHelper();
	/**
	 * Reset to 0 at the start of every displayData call; only the first filter that empties the
	 * list sets it.
	 */
	int dataStatus = 0; // 状态：1-无满房间, 2-无空房间, 3-无九赛房间, 4-无六赛房间
	GiftManager loader;
	/**
	 * An empty keyword skips the table-id filter in displayData.
	 */
	private String searchKeyword = "";

	/*** 后面都是各种逻辑方法 ***/
	@Override
	public void back() {
		// Starts the hall and finishes this activity, so this screen is not left underneath it.
		startActivity(new Intent(this, HallActivity.class));
		finish();
	}

	/**
	 * Passes two suppress flags to displayData, so an empty result shows no banner and is pushed
	 * to the adapter as an empty list; the list therefore clears instead of keeping stale rooms.
	 */
	public void setSearchKeyword(String keyword) {
		searchKeyword = keyword;
		displayData(orderType, orderAsc, false, false);
	}

	/**
	 * Gives every view the same listener; bindListeners uses it to route all filter-popup controls
	 * to buttonClickListener.
	 */
	private void bindClickListeners(View.OnClickListener listener, View... views) {
		for (View v : views) {
			v.setOnClickListener(listener);
		}
	}

	/**
	 * Field initializers run when the activity object is constructed, before onCreate, so this
	 * callback already exists when onCreate passes it to requestMatchInfo.
	 */
	private TaskCallback loadCallback = new ScoreLoadCallback(MatchActivity.this);

	/**
	 * Redraws from a copy of rooms in a fixed order: the hideFullRoom removal, the hideEmptyRoom
	 * removal, the nineMode/sixMode narrowing, the keyword filter, then the sort. It returns true
	 * only when at least one room remains and was pushed to roomAdapter. Only the number of
	 * supressToast values matters. With none, an empty result shows a banner; with two, the empty
	 * list is also pushed to the adapter; with one, neither happens.
	 */
	boolean displayData(int sortTabId, boolean asc, boolean... supressToast) {
		dataStatus = 0;
		boolean success = false;
		if (null != roomAdapter) {
			ArrayList<TaotaiRecord> curTable = copyRooms();
			if (null != curTable && curTable.size() > 0) {
				if (hideFullRoom) {
					dataSource.removeStateOne(curTable);
					if (curTable == null || curTable.size() < 1)
						dataStatus = 1;
				}
				if (hideEmptyRoom) {
					dataSource.removeZeroPlay(curTable);
					// The dataStatus == 0 check keeps the code of the first filter that emptied
					// the list. For example, if hiding full rooms already left nothing, the status
					// stays 1 instead of becoming 2.
					if (dataStatus == 0 && (curTable == null || curTable.size() < 1)) {
						dataStatus = 2;
					}
				}
				// With both modes on, or both off, no player-count narrowing happens; only a
				// single active mode narrows the list.
				if (nineMode && !sixMode) {
					dataSource.removeStateSix(curTable);
					if (dataStatus == 0 && (curTable == null || curTable.size() < 1)) {
						dataStatus = 3;
					}
				} else if (!nineMode && sixMode) {
					dataSource.removeStateNine(curTable);
					if (dataStatus == 0 && (curTable == null || curTable.size() < 1)) {
						dataStatus = 4;
					}

				}
				// TextUtils.isEmpty treats null and an empty string alike, so either one skips the
				// keyword filter.
				if (!TextUtils.isEmpty(searchKeyword)) {
					dataSource.filterByTid(curTable, searchKeyword);
				}
				if (null != curTable && curTable.size() > 0) {
					// Sorting comes last, so it only orders the rooms that survived every filter.
					dataSource.sortTables(sortTabId, asc, curTable);
					roomAdapter.roomInfo = curTable;
					roomAdapter.notifyDataSetChanged();
					success = true;
				} else {
					AppLog.logDebugMessage(this, "MatchActivity:displayData22");
					// Called with no extra arguments, as the toggle methods do, the user gets the
					// empty-room banner; setSearchKeyword's two flags silence it.
					if (supressToast.length == 0) {
						LanveriaApp.getInstance().showBanner(getString(R.string.alert_null_room));
					}

					// Only the two-flag form clears the visible list; otherwise the adapter keeps
					// showing the rooms from the previous successful redraw.
					if (supressToast.length == 2 && null != curTable && curTable.size() == 0) {
						roomAdapter.roomInfo = curTable;
						roomAdapter.notifyDataSetChanged();
					}

				}
			} else {
				AppLog.logDebugMessage(this, "MatchActivity:displayData11");
				if (supressToast.length == 0) {
					LanveriaApp.getInstance().showBanner(getString(R.string.alert_null_room));
				}
			}
		}
		return success;
	}

	/**
	 * Builds a new list that holds the same record objects. Removals made through this list
	 * therefore do not shrink rooms, and the next redraw starts from every record again.
	 */
	private ArrayList<TaotaiRecord> copyRooms() {
		ArrayList<TaotaiRecord> newArray = new ArrayList<TaotaiRecord>();
		for (TaotaiRecord record : rooms) {
			newArray.add(record);
		}
		return newArray;
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.match_new);
		// Prefs.lastResult is filled from the stored open_times value (default 0) only while it is
		// -1; later creations keep the value it already holds.
		if (Prefs.lastResult == -1) {
			Prefs.lastResult = Prefs.getInt("open_times", 0);
		}

		// 设置背景
		View rootView = findViewById(R.id.hool);
		// recycleBackground in onDestroy is called on the same view.
		backgroundHelper.setBackgroundFromRaw(rootView, R.drawable.halllist_bg);

		com.umeng.analytics.b.n(this, "hall_match", "大厅-进入淘汰赛");

		// Hardware volume keys on this screen adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// 2. 初始化
		loader = new GiftManager(this);
		// initViews must run before loadMatchData and bindListeners. Both of them dereference
		// views it looks up, and it restores the filter flags that the first displayData call
		// reads.
		initViews();

		// 请求数据
		loader.requestMatchInfo(loadCallback, 1L, false);

		// 加载数据
		loadMatchData();

		// 排序方法、监听
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the background set in onCreate, and then clears the static TaotaiRecord bitmap
		// cache.
		backgroundHelper.recycleBackground(findViewById(R.id.hool));
		// 在此清空资源
		TaotaiRecord.clearBitmapCache();
	}

	@Override
	protected void onPause() {
		// An open filter popup is dismissed before pausing, so it is not left showing over this
		// activity's window.
		if (null != filterPopup && filterPopup.isShowing())
			filterPopup.dismiss();

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public boolean onTouchEvent(MotionEvent t) {

		// 触屏时关闭输入软键盘
		if (t.getAction() == MotionEvent.ACTION_DOWN) {
			// Activity.onTouchEvent only receives touches that no view consumed, so a tap on an
			// empty area closes any open soft keyboard.
			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The focused view and its window token can each be null, and hiding the keyboard
			// needs the token.
			if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(t);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Flips hideFullRoom and redraws. If displayData returns false, because there is no adapter
	 * yet or nothing is left to show, the flip is undone. BusyChecker.isRapidClick drops repeated
	 * taps.
	 */
	final void toggleHiddenPlaying() {

		if (!BusyChecker.isRapidClick()) {
			hideFullRoom = !hideFullRoom;
			if (!displayData(orderType, orderAsc)) {
				hideFullRoom = !hideFullRoom;
			} else {
				if (hideFullRoom) {
					com.umeng.analytics.b.n(this, "btn_hide_playing", "淘汰赛隐藏进行中房间");
					checkboxCheck.setVisibility(View.VISIBLE);
				} else {
					com.umeng.analytics.b.n(this, "btn_unhide_playing", "淘汰赛取消隐藏进行中房间");
					checkboxCheck.setVisibility(View.INVISIBLE);
				}
				// initViews reads this key back on the next onCreate.
				BitmapCache.putBoolean("hidden_man_match", hideFullRoom);
			}
		}

	}

	/**
	 * Same pattern as toggleHiddenPlaying, applied to hideEmptyRoom, with its check mark and the
	 * hidden_kong_match key.
	 */
	final void toggleHiddenEmpty() {

		if (!BusyChecker.isRapidClick()) {
			hideEmptyRoom = !hideEmptyRoom;
			if (!displayData(orderType, orderAsc)) {
				hideEmptyRoom = !hideEmptyRoom;
			} else {
				if (hideEmptyRoom) {
					com.umeng.analytics.b.n(this, "btn_hide_match_emptyroom", "淘汰赛隐藏空房间");
					checkboxCheck2.setVisibility(View.VISIBLE);
				} else {
					com.umeng.analytics.b.n(this, "btn_unhide_match_emptyroom", "淘汰赛取消隐藏空房间");
					checkboxCheck2.setVisibility(View.INVISIBLE);
				}

				BitmapCache.putBoolean("hidden_kong_match", hideEmptyRoom);
			}

		}
	}

	/**
	 * withPlayerNumber 0 toggles nineMode and 1 toggles sixMode; any other value changes nothing
	 * but still redraws. Turning off the only active mode is refused with the empty-room banner.
	 * Example: nine on and six off, tap nine: banner and return. Both on, tap nine: nine goes off
	 * and the list is redrawn with the sixMode-only narrowing.
	 */
	final void toggleFilter(int withPlayerNumber) {
		if (!BusyChecker.isRapidClick()) {
			// Both old values are kept, so a failed redraw restores exactly the previous pair.
			boolean oldNineMode = nineMode;
			boolean oldSixMode = sixMode;
			if (withPlayerNumber == 0) { // 九人赛
				// && binds tighter than ||, so this reads !nineMode || (nineMode && sixMode).
				if (!nineMode || nineMode && sixMode) {
					nineMode = !nineMode;

				} else if (nineMode && !sixMode) {
					LanveriaApp.getInstance().showBanner(getString(R.string.alert_null_room));
					return;
				}
			} else if (withPlayerNumber == 1) { // 六人赛
				if (!sixMode || sixMode && nineMode) {
					sixMode = !sixMode;

				} else if (sixMode && !nineMode) {
					LanveriaApp.getInstance().showBanner(getString(R.string.alert_null_room));
					return;
				}
			}

			if (!displayData(orderType, orderAsc)) {
				nineMode = oldNineMode;
				sixMode = oldSixMode;
			} else {
				if (withPlayerNumber == 0) {
					if (nineMode) {
						com.umeng.analytics.b.n(this, "btn_match_nine", "淘汰赛添加九人赛");
					} else {
						com.umeng.analytics.b.n(this, "btn_match_nine", "淘汰赛取消九人赛");
					}
					nineCheckButton.setVisibility(nineMode ? View.VISIBLE : View.INVISIBLE);
					BitmapCache.putBoolean("is_nine_peo", nineMode);
				} else if (withPlayerNumber == 1) {
					if (sixMode) {
						com.umeng.analytics.b.n(this, "btn_match_six", "淘汰赛添加六人赛");
					} else {
						com.umeng.analytics.b.n(this, "btn_match_six", "淘汰赛取消六人赛");
					}
					sixCheckButton.setVisibility(sixMode ? View.VISIBLE : View.INVISIBLE);
					BitmapCache.putBoolean("is_six_peo", sixMode);
				}
			}
		}
	}

	/**
	 * Rounds the exact float value half-up to one decimal and checks that decimal. If it is 0, the
	 * number is printed rounded to a whole number; otherwise the float's own string is cut after
	 * its first decimal. Examples: 2.96f rounds to 3.0, giving "3"; 3.5f gives "3.5".
	 */
	final String formatNumber(float n) {
		// new BigDecimal(float) widens to double and keeps the exact binary value, so 2.96f is
		// slightly above 2.96 before rounding.
		BigDecimal bd = new BigDecimal(n);
		float formatedF = bd.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
		String s = bd.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
		// The single character after the point; toPlainString at scale 1 always has exactly one.
		String test = s.substring(s.lastIndexOf(".") + 1, s.lastIndexOf(".") + 2);
		if (test.equals("0")) {
			return "" + bd.setScale(0, BigDecimal.ROUND_HALF_UP);
		} else {
			String formatF = n + "";
			// Keeps only the first decimal of the float's string, without rounding: 2.56f gives
			// "2.5" here, even though the check above saw 2.6.
			return formatF.substring(0, formatF.lastIndexOf(".") + 2);
		}
	}

	// 控件
	// 初始化有关内容
	private void initViews() {
		// Looks up views in the content layout and in the inflated filter layout. It also restores
		// the four filter flags and sets the check marks to match them.
		nameText = (TextView) findViewById(R.id.halllist_name);
		nameText.setText(MessageManager.getInstance().getMnick());
		moneyText = (TextView) findViewById(R.id.user_money);
		moneyText.setText("$" + GameConfig.formatWithCommas(MessageManager.getInstance().getMmoney()));
		// Each flag is replaced by what putUserBoolean returns for the key its toggle method
		// writes, given the field's current value. The field defaults are false except for
		// sixMode.
		hideFullRoom = BitmapCache.putUserBoolean("hidden_man_match", hideFullRoom);
		hideEmptyRoom = BitmapCache.putUserBoolean("hidden_kong_match", hideEmptyRoom);
		nineMode = BitmapCache.putUserBoolean("is_nine_peo", nineMode);
		sixMode = BitmapCache.putUserBoolean("is_six_peo", sixMode);

		numbersText = (TextView) findViewById(R.id.numbers);
		bonusText = (TextView) findViewById(R.id.bonus);
		serviceChargeText = (TextView) findViewById(R.id.servicecharge);
		stateText = (TextView) findViewById(R.id.state);
		helpText = (TextView) findViewById(R.id.match_help_text);
		filterButton = (Button) findViewById(R.id.filter_but);
		jifenIcon = (ImageView) findViewById(R.id.jifen_icon);
		jifenText = (TextView) findViewById(R.id.jifen_text);

		// 初始化弹窗
		filterView = LayoutInflater.from(this).inflate(R.layout.match_filter, null, false);
		// The sort arrows live in the activity layout. The filter controls below come from
		// filterView, the popup content, so they must be looked up through it rather than through
		// the activity's findViewById.
		orderIcon1 = (ImageView) findViewById(R.id.order_1);
		orderIcon2 = (ImageView) findViewById(R.id.order_2);
		orderIcon3 = (ImageView) findViewById(R.id.order_3);
		orderIcon4 = (ImageView) findViewById(R.id.order_4);

		// 筛选
		nineButton = (Button) filterView.findViewById(R.id.nine_peo); // 九人赛按钮
		nineCheckButton = (Button) filterView.findViewById(R.id.nine_peo_check); // 九人赛按钮背景
		nineStrText = (TextView) filterView.findViewById(R.id.nine_peo_str); // 九人赛字
		sixButton = (Button) filterView.findViewById(R.id.six_peo); // 六人赛按钮
		sixCheckButton = (Button) filterView.findViewById(R.id.six_peo_check); // 六人赛按钮背景
		sixStrText = (TextView) filterView.findViewById(R.id.six_peo_str); // 六人赛字

		// 隐蔽进行中
		checkbox = (Button) filterView.findViewById(R.id.list_checkbox); // 复选框
		checkboxCheck = (Button) filterView.findViewById(R.id.list_checkbox_check); // 复选框背景
		checkboxStr = (TextView) filterView.findViewById(R.id.list_checkbox_str); // 复选框字
		// 只看空房间
		checkbox2 = (Button) filterView.findViewById(R.id.list_checkbox2); // 复选框
		checkboxCheck2 = (Button) filterView.findViewById(R.id.list_checkbox_check2); // 复选框背景
		checkboxStr2 = (TextView) filterView.findViewById(R.id.list_checkbox_str2); // 复选框字

		// 根据先前结果对控件状态进行初始化
		if (hideFullRoom) { // 隐蔽进行中
			checkboxCheck.setVisibility(View.VISIBLE);
		} else {
			checkboxCheck.setVisibility(View.INVISIBLE);
		}
		if (hideEmptyRoom) { // 不看空房间
			checkboxCheck2.setVisibility(View.VISIBLE);
		} else {
			checkboxCheck2.setVisibility(View.INVISIBLE);
		}

		// Check-mark visibility mirrors the restored modes; toggleFilter keeps them in step
		// afterwards.
		nineCheckButton.setVisibility(nineMode ? View.VISIBLE : View.INVISIBLE);
		sixCheckButton.setVisibility(sixMode ? View.VISIBLE : View.INVISIBLE);
		// 房间列表控件
		listView = (ListView) findViewById(R.id.room_list);
		listView.setVerticalScrollBarEnabled(true);
	}

	/**
	 * Stores the start time in whole seconds, the is_quick, pname and tbl_id values under report
	 * session 100005. It then opens RoomActivity with findroom set to 3 and finishes this
	 * activity.
	 */
	final void toRoom() {
		LanveriaApp.retryCount = 3;
		UploadReporter.sessionFor(100005).recordParam(100005, "start_time", System.currentTimeMillis() / 1000L, false);
		UploadReporter.sessionFor(100005).recordParam(100005, "is_quick", 0, false);
		UploadReporter.sessionFor(100005).recordParam(100005, "pname", "淘汰赛", false);
		UploadReporter.sessionFor(100005).recordParam(100005, "tbl_id", MessageManager.getInstance().getTid(), false);

		Intent intent = new Intent(this, RoomActivity.class);
		intent.putExtra("findroom", 3);
		startActivity(intent);
		finish();
	}

	// 各种监听
	private void bindListeners() {
		// 弹窗按钮
		filterButton.setOnTouchListener(TouchFeedback.getInstance());
		// filterButton gets both touch feedback and a click listener that holds this activity.
		filterButton.setOnClickListener(new PopupClickListener(MatchActivity.this));
		helpText.setOnClickListener(new HelpClickListener(MatchActivity.this));

		listView.setOnItemClickListener(new MatchItemClickListener(MatchActivity.this));
		numbersText.setOnClickListener(new MatchIdSortListener(MatchActivity.this));// 选场
		bonusText.setOnClickListener(new MatchPrizeSortListener(MatchActivity.this));// 奖金
		serviceChargeText.setOnClickListener(new MatchOrderClickListener(MatchActivity.this));// 参赛费
		stateText.setOnClickListener(new MatchStatusSortListener(MatchActivity.this));// 状态
		// All ten filter-popup controls, including labels and check marks, share
		// buttonClickListener, so each of them is tappable and goes to the same handler.
		bindClickListeners(buttonClickListener, checkbox, checkboxStr, checkbox2, checkboxStr2, checkboxCheck,
				checkboxCheck2, nineButton, nineStrText, sixButton, sixStrText);
		jifenIcon.setOnTouchListener(TouchFeedback.getInstance());
		jifenIcon.setOnClickListener(new ExchangeClickListener(MatchActivity.this));
	}

	/**
	 * MatchOrderClickListener calls this before showing its own arrow, so only that column's arrow
	 * stays visible.
	 */
	final void hideOrderIcons() { // 隐藏箭头
		orderIcon1.setVisibility(View.GONE);
		orderIcon2.setVisibility(View.GONE);
		orderIcon3.setVisibility(View.GONE);
		orderIcon4.setVisibility(View.GONE);
	}

	private void loadMatchData() {
		// Creates the table source, stores the report session 100004 fields, fills tables from the
		// database and then calls loadTables with useCache.
		dataSource = new MatchTableManager(this);
		UploadReporter.sessionFor(100004).recordParam(100004, "subname", "淘汰赛", false);
		UploadReporter.sessionFor(100004).recordParam(100004, "pname", "淘汰赛", false);
		UploadReporter.sessionFor(100004).recordParam(100004, "start_time", System.currentTimeMillis() / 1000L, false);

		dataSource.tables = dataSource.getTablesFromDb(); // 从DB缓存初始化

		// 默认从低到高排序
		orderType = 4;
		// Default sort is type 4 ascending; later displayData calls reuse these fields.
		orderAsc = true;
		// The database rows are shown straight away only when useCache is false. With the static
		// default of true, this block is skipped and roomAdapter stays null here.
		if (null != dataSource.tables && dataSource.tables.size() > 0 && !useCache) {
			dataSource.sortTablesByOrder(true, dataSource.tables);
			// rooms is refilled with the same records for displayData to filter from, while the
			// adapter first receives dataSource.tables itself.
			rooms.clear();
			for (TaotaiRecord r : dataSource.tables) {
				rooms.add(r);
			}
			roomAdapter = new RoomListAdapter(this, this, dataSource.tables);
			listView.setAdapter(roomAdapter);
			displayData(orderType, orderAsc);
		}
		// 加载房间标志位
		dataSource.loadRoomFlags();
		// 加载房间数据
		dataSource.loadTables(new TableListCallback(this), dataSource.tables, useCache);

		// Shows bonusCount as it stands when loading starts.
		jifenText.setText(bonusCount + "");
	}

	// 弹窗点击
	View.OnClickListener buttonClickListener = new MatchTabClickListener(this);

	/** 帮助提示 */
	final void showNotice() {
		// Builds a notice bar inside notice_lay with NumberUtil-scaled size and the hall help
		// text; its HideAfterAnimationListener gets the same layout.
		RelativeLayout viewParent = (RelativeLayout) findViewById(R.id.notice_lay);
		NoticeBar noticeBar = new NoticeBar(viewParent, NumberUtil.scaleWidth(585), NumberUtil.scaleHeight(40), new HideAfterAnimationListener(this,
				viewParent), 2500L, LanveriaApp.getInstance().getResources().getString(R.string.hallist_help_notice));
		noticeBar.show();

	}

	final void showFilterPopup() {
		// Built once and reused. The empty BitmapDrawable background, together with
		// setOutsideTouchable, lets a tap outside the popup close it.
		if (filterPopup == null) {
			filterPopup = new PopupWindow(filterView, NumberUtil.scaleWidth(400), NumberUtil.scaleHeight(140), false);
			filterPopup.setBackgroundDrawable(new BitmapDrawable());
			filterPopup.setOutsideTouchable(true);
		}

		// The popup is shown while not focusable and then made focusable; update() applies that
		// change to the window already on screen.
		filterPopup.setFocusable(false);
		// Anchored to the top right of the whole window and pushed down by a scaled 65.
		filterPopup.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT | Gravity.TOP, 0, NumberUtil.scaleHeight(65));
		filterPopup.setFocusable(true);
		filterPopup.update();
	}

}
