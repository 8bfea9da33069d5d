/*
 * Shows a leaderboard screen with two tabs: three fixed board categories and an achievement list
 * grouped under three titles. onCreate finds the views and wires one TabClickListener to the tabs,
 * the close button and the three board containers. Then, depending on the tabType extra, it either
 * asks BillboardManager for boards or checks the local GameDataStore for medals. fillCategories
 * and bindCategoryItem write category labels, icons and ranks into three fixed view slots, while
 * initAdapter hands the hand, chip and overall achievement groups to a BillboardAdapter on the
 * pinned list. The achievement URL map is filled from a JSON preference before that adapter is
 * built, and onClean drops the lists and clears the bitmap cache.
 */
package com.lanveria.entity.billboard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.MedalManager;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.Prefs;
import com.lanveria.db.GameDataStore;
import com.lanveria.db.MedalRecord;
import com.lanveria.entity.hall.HallActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BillboardActivity extends LanveriaActivity {
	/**
	 * Intent extra read in onCreate: 0 opens on the boards tab and 1 on the achievements tab; any
	 * other value starts neither load.
	 */
	public static final String TAB_TYPE_EXTRA = "tabType";
	Button billboardTab = null;
	Button achievementTab = null;
	private ImageView closeButton = null;
	ViewGroup billboardPage;
	BillboardAdapter pinnedAdapter;
	BillboardManager loader = null;
	PinedListView listView = null;
	private ViewGroup billboard1Container;
	private ViewGroup billboard2Container;
	private ViewGroup billboard3Container;
	private TextView title1;
	private TextView desc1;
	private TextView friendValue1;
	private TextView nationValue1;
	private TextView title2;
	private TextView desc2;
	private TextView friendValue2;
	private TextView nationValue2;
	private TextView title3;
	private TextView desc3;
	private TextView friendValue3;
	private TextView nationValue3;
	private ImageView icon1;
	private ImageView icon2;
	private ImageView icon3;
	/**
	 * The three achievement groups are kept in this order so that initAdapter pairs them with the
	 * hand, chip and overall titles built in onCreate.
	 */
	ArrayList<ArrayList<BillboardEntry>> handAchievements = new ArrayList<ArrayList<BillboardEntry>>();
	ArrayList<ArrayList<BillboardEntry>> chipAchievements = new ArrayList<ArrayList<BillboardEntry>>();
	ArrayList<ArrayList<BillboardEntry>> overallAchievements = new ArrayList<ArrayList<BillboardEntry>>();
	private List<String> achievementTitles;
	/**
	 * Medal records fetched by a fixed id list in onCreate; onClean sets this to null.
	 */
	public List<MedalRecord> friendList = new ArrayList<MedalRecord>();
	public final Handler mHandler = new BillboardHandler(this);

	/**
	 * Writes one category into the view slot for index i (0 to 2); any other index does nothing.
	 * The AvatarInfo fields are reused: nickname and title hold the label and description, score
	 * the friends rank, level the nation rank, and age a drawable resource id.
	 */
	private void bindCategoryItem(int i, AvatarInfo avatarinfo) {

		switch (i) {
			default:
				break;

			case 0: // '\0'
				title1.setText(avatarinfo.nickname);
				desc1.setText(avatarinfo.title);
				// A rank of zero or less shows the not-ranked text; otherwise a rank of 3 reads
				// "No.3". The same rule holds for both ranks in every slot.
				if (avatarinfo.score <= 0) {
					friendValue1.setText(getString(R.string.not_in_the_rinking));
				} else {
					friendValue1.setText((new StringBuilder("No."))
							.append(avatarinfo.score).toString());
				}
				if (avatarinfo.level <= 0) {
					nationValue1.setText(getString(R.string.not_in_the_rinking));
				} else {
					nationValue1.setText((new StringBuilder("No.")).append(
							avatarinfo.level).toString());
				}
				icon1.setBackgroundResource(avatarinfo.age);
				break;

			case 1: // '\001'
				title2.setText(avatarinfo.nickname);
				desc2.setText(avatarinfo.title);
				if (avatarinfo.score <= 0) {
					friendValue2.setText(getString(R.string.not_in_the_rinking));
				} else {
					friendValue2.setText((new StringBuilder("No."))
							.append(avatarinfo.score).toString());
				}
				if (avatarinfo.level <= 0) {
					nationValue2.setText(getString(R.string.not_in_the_rinking));
				} else {
					nationValue2.setText((new StringBuilder("No.")).append(
							avatarinfo.level).toString());
				}
				icon2.setBackgroundResource(avatarinfo.age);
				break;

			case 2: // '\002'
				title3.setText(avatarinfo.nickname);
				desc3.setText(avatarinfo.title);
				if (avatarinfo.score <= 0) {
					friendValue3.setText(getString(R.string.not_in_the_rinking));
				} else {
					friendValue3.setText((new StringBuilder("No."))
							.append(avatarinfo.score).toString());
				}
				if (avatarinfo.level <= 0) {
					nationValue3.setText(getString(R.string.not_in_the_rinking));
				} else {
					nationValue3.setText((new StringBuilder("No.")).append(
							avatarinfo.level).toString());
				}
				icon3.setBackgroundResource(avatarinfo.age);
				break;
		}
	}

	/**
	 * Maps achievement keys to URLs; parseAchievementUrls adds to it and getAchievementUrl reads
	 * from it.
	 */
	private Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	private Map<String, String> achievementUrls = new HashMap<String, String>();

	/**
	 * Copies every top-level key of the JSON object into achievementUrls, with its value as a
	 * string, overwriting any earlier entry for the same key.
	 */
	private void parseAchievementUrls(String s) {
		try {
			JSONObject jsonobject = new JSONObject(s);
			String key;
			for (Iterator iterator = jsonobject.keys(); iterator.hasNext(); achievementUrls
					.put(key, jsonobject.getString(key)))
				key = (String) iterator.next();

		} catch (JSONException jsonexception) {
			// Text that is not a JSON object fails in the constructor before any put, so the map
			// keeps what it held and the error is only printed.
			jsonexception.printStackTrace();
		}
	}

	/**
	 * Returns null for a key the stored JSON did not contain.
	 */
	public String getAchievementUrl(String s) {
		return achievementUrls.get(s);
	}

	/**
	 * Must run before bindClickListeners, which attaches listeners to the views found here.
	 */
	private void initViews() {
		
		billboardTab = (Button) findViewById(R.id.billboard_tap);
		achievementTab = (Button) findViewById(R.id.achievement_tap);
		listView = (PinedListView) findViewById(R.id.billboard_pined_list);
		listView.setActivity(this);
		View view = getLayoutInflater().inflate(R.layout.achievement_header,
				listView, false);
		listView.setPinnedHeader(view);
		// The list and the board page both start as View.INVISIBLE (4), so they keep their layout
		// space while hidden.
		listView.setVisibility(4);
		closeButton = (ImageView) findViewById(R.id.close);
		billboardPage = (ViewGroup) findViewById(R.id.billboard_page);
		billboardPage.setVisibility(4);
		billboard1Container = (ViewGroup) findViewById(R.id.billboard1);
		billboard2Container = (ViewGroup) findViewById(R.id.billboard2);
		billboard3Container = (ViewGroup) findViewById(R.id.billboard3);
		title1 = (TextView) findViewById(R.id.title1);
		desc1 = (TextView) findViewById(R.id.desc1);
		friendValue1 = (TextView) findViewById(R.id.tv_friend_value1);
		nationValue1 = (TextView) findViewById(R.id.tv_nation_value1);
		title2 = (TextView) findViewById(R.id.title2);
		desc2 = (TextView) findViewById(R.id.desc2);
		friendValue2 = (TextView) findViewById(R.id.tv_friend_value2);
		nationValue2 = (TextView) findViewById(R.id.tv_nation_value2);
		title3 = (TextView) findViewById(R.id.title3);
		desc3 = (TextView) findViewById(R.id.desc3);
		friendValue3 = (TextView) findViewById(R.id.tv_friend_value3);
		nationValue3 = (TextView) findViewById(R.id.tv_nation_value3);
		icon1 = (ImageView) findViewById(R.id.icon1);
		icon2 = (ImageView) findViewById(R.id.icon2);
		icon3 = (ImageView) findViewById(R.id.icon3);
	}

	/**
	 * Labels up to three categories by position: the chip, winner and king boards, each with its
	 * icon. Any later entry gets the undecodable text and icon id 0, and because bindCategoryItem
	 * has only three slots it is changed but not shown. The AvatarInfo objects in the list are
	 * modified in place.
	 */
	final void fillCategories(List<AvatarInfo> list) {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			AvatarInfo info = list.get(i);
			switch (i) {
				case 0:
					info.nickname = getString(R.string.chip_board);
					info.title = getString(R.string.chip_board_desc);
					info.age = R.drawable.fuhaoicon;
					break;
				case 1:
					info.nickname = getString(R.string.best_winner_board);
					info.title = getString(R.string.best_winner_board_desc);
					info.age = R.drawable.yingjiaicon;
					break;
				case 2:
					info.nickname = getString(R.string.king_of_gamblers_board);
					info.title = getString(R.string.king_of_gamblers_board_desc);
					info.age = R.drawable.dushenicon;
					break;
				default:
					info.nickname = getString(R.string.not_decodable_board);
					info.title = getString(R.string.not_decodable_board_desc);
					info.age = 0;
					break;
			}
			bindCategoryItem(i, info);
		}
	}

	private void loadMedalData() {
		MedalManager.loadMedals(this, new BoardListCallback(this));
	}

	/**
	 * With medals already stored, loads them through MedalManager. Otherwise it clears the
	 * pulled_medal_xml flag, shows the loading banner and re-enables the achievement tab, which
	 * onCreate disabled when opening on it, so the tab can be tapped again.
	 */
	final void checkMedalAndLoad() {
		GameDataStore exposedhelper = new GameDataStore();
		if (exposedhelper.hasMedals()) {
			loadMedalData();
		} else {
			Prefs.putBoolean("pulled_medal_xml", false);
			LanveriaApp.getInstance().showBanner(getString(R.string.chengjiu_loading));
			achievementTab.setEnabled(true);
		}
	}

	/**
	 * The outer list's order (hand, chip, overall) must match achievementTitles, since the adapter
	 * receives both. URLs are parsed before the adapter is created, so getAchievementUrl can
	 * already answer for them.
	 */
	final void initAdapter() {
		ArrayList<ArrayList<ArrayList<BillboardEntry>>> arraylist = new ArrayList<ArrayList<ArrayList<BillboardEntry>>>();
		arraylist.add(handAchievements);
		arraylist.add(chipAchievements);
		arraylist.add(overallAchievements);
		String s = Prefs.getString("chengjiu_url", "");
		if (s != null)
			parseAchievementUrls(s);
		pinnedAdapter = new BillboardAdapter(this, listView, achievementTitles,
				arraylist);
		listView.setAdapter(pinnedAdapter);
		// Once the adapter is set, calls the list's group-click handler for group 0, with no view
		// and id 0.
		listView.onGroupClick(listView, null, 0, 0L);
	}

	/**
	 * One TabClickListener serves both tabs, the close button and the three board containers; the
	 * close button and the containers also share the lazily created TouchFeedback touch listener.
	 */
	private void bindClickListeners() {
		TabClickListener tabClickListener = new TabClickListener(this, this);
		billboardTab.setOnClickListener(tabClickListener);
		achievementTab.setOnClickListener(tabClickListener);
		closeButton.setOnClickListener(tabClickListener);
		closeButton.setOnTouchListener(TouchFeedback.getLazyInstance());
		billboard1Container.setOnClickListener(tabClickListener);
		billboard1Container.setOnTouchListener(TouchFeedback
				.getLazyInstance());
		billboard2Container.setOnClickListener(tabClickListener);
		billboard2Container.setOnTouchListener(TouchFeedback
				.getLazyInstance());
		billboard3Container.setOnClickListener(tabClickListener);
		billboard3Container.setOnTouchListener(TouchFeedback
				.getLazyInstance());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.billboard);
		com.umeng.analytics.b.n(this, "hall_billboard", "大厅-进入排行榜");
		com.umeng.analytics.b.n(this, "btn_billboard", "点击排行榜");
		// Stream 3 is AudioManager.STREAM_MUSIC, so the volume keys change media volume on this
		// screen.
		setVolumeControlStream(3);
		// The loader is created before the tab check below, because the boards request uses it;
		// the views and titles are also ready before either load starts.
		loader = new BillboardManager(this);
		GameDataStore exposedhelper = new GameDataStore();
		friendList = exposedhelper
				.getMedalsByIds("1,4,7,10,13,16,19,35,37,40,43,44,45,78,72,71,73,74,75,76,77,79,84");
		initViews();
		bindClickListeners();
		achievementTitles = new ArrayList<String>();
		achievementTitles.add(getString(R.string.achievement_hand));
		achievementTitles.add(getString(R.string.achievement_chip));
		achievementTitles.add(getString(R.string.achievement_overall));
		int tabType = getIntent().getIntExtra(TAB_TYPE_EXTRA, 0);
		// The opening tab's button is disabled so that it cannot be requested again while its
		// content is shown.
		if (tabType == 0) {
			loader.requestBoards(new BillboardRefreshCallback(this));
			billboardTab.setEnabled(false);
		} else if (tabType == 1) {
			checkMedalAndLoad();
			achievementTab.setEnabled(false);
		}
	}

	@Override
	protected void onClean() {
		// After this the list, adapter and achievement data references are null, so any later use
		// sees null.
		chipAchievements = null;
		achievementTitles = null;
		handAchievements = null;
		overallAchievements = null;
		friendList = null;
		listView = null;
		pinnedAdapter = null;
		bitmapCache.clear();
	}

	/**
	 * The hall (or the room, left for it) finished itself when it opened this screen: closing goes
	 * back to the hall.
	 */
	@Override
	public void back() {
		backTo(HallActivity.class);
	}
}
