/*
 * Drives the interaction screen, which has a friend tab and a gift feed tab. onCreate creates the
 * InteractDataLoader, looks up the views and binds the listeners, in that order. It then opens the
 * tab named by the intent and starts with the empty detail panel. Each tab loads its list only the
 * first time it is shown, and results come back through the callback objects. When a friend row is
 * picked, highlightRow and showUserInfo fill the detail panel from the friend at selectedIndex.
 * The "where" button stays grey and unclickable until setWhereRoom finds a table id for that
 * friend. grayMatrix is shared with the feed adapter, so every user sets its saturation just
 * before building a filter from it.
 */
package com.lanveria.entity.interact;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GameConfig;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.ScreenUtils;
import com.lanveria.db.GameDataStore;
import com.lanveria.db.RoomInfo;
import com.lanveria.entity.hall.HallActivity;
import com.dorraro.RoomActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class InteractActivity extends LanveriaActivity
{

	public static final int PAGE_SIZE_SMALL = 20;
	public static final int PAGE_SIZE_MEDIUM = 25;
	public static final int PAGE_SIZE_LARGE = 30;

	/**
	 * Friend list; its row views hold the ia_row_id layout that highlightRow and the list adapter
	 * colour.
	 */
	public InteractListView listView;
	ListView dongtaiListView;

	InteractDataLoader dataManager;
	InteractListAdapter listAdapter;
	InteractDongtaiAdapter dongtaiAdapter;

	// 好友列表底部 显示状态的view
	View listFooterView;
	/**
	 * Footer of the feed list; removeFooter(1) takes it off, and listFooterView is the friend
	 * list's counterpart.
	 */
	View dongtaiFooterView;

	View emptyView;

	// 选中的行
	public RelativeLayout selectedRow;

	// 几个tab按钮
	Button paiyouButton;
	Button dongtaiButton;
	TextView delButton;
	TextView sendButton;
	// 在哪桌
	TextView whereButton;
	// 等级
	private TextView levelText;
	// 金币数量
	private TextView moneyText;
	// 牌局数
	private TextView roundsText;
	// 所在城市
	private TextView addressText;
	// 牌友图标
	private ImageView iconImage;
	// vip星级
	private ImageView vipImage;
	// 牌友状态
	ImageView cardImage;
	private ImageView bgImage;
	// 无牌友
	private ImageView noDataImage;

	ImageView closeImage;

	private RelativeLayout infoLayout;
	// 无牌友的时候显示的界面
	private RelativeLayout infoNoLayout;
	// 牌友列表模块
	RelativeLayout paiyouLayout;
	// 动态列表模块
	private RelativeLayout dongtaiLayout;
	// 加载界面
	private RelativeLayout loadingLayout;

	private ScrollView scrollView;

	int requestCode = 101;

	// 牌友模块列表中，选中的类目
	int selectedIndex = -1;
	// Friend list paging: a page load in progress, and the first page auto-selecting row 0.
	boolean isLoadingMore = false;
	boolean autoClickFirst = true;
	int invitePopupId = 1004;
	View dongtaiHeaderView;

	int tabIndex = 0;

	/**
	 * Created on first use in showUserInfo; setWhereRoom reads it with no null check, so
	 * showUserInfo has to run first.
	 */
	private GameDataStore dbHelper = null;

	/**
	 * These flags make switchTab request each tab's data at most once per activity instance, even
	 * if the user flips tabs again and again.
	 */
	private boolean paiyouLoaded = false;
	private boolean dongtaiLoaded = false;

	/**
	 * Saturation 0 gives grey and 1 gives full colour; the feed adapter sets it too, so always set
	 * it right before use.
	 */
	public ColorMatrix grayMatrix = new ColorMatrix();// 创建一个 ColorMatrix

	boolean paiyouEnabled = true;
	boolean dongtaiEnabled = false;

	/**
	 * Receives the what=2 message that showUserInfo posts when no async fetch is needed.
	 */
	public Handler handler = new InteractMessageHandler(this);

	View.OnClickListener clickListener = new InteractClickListener(this);

	/**
	 * Moves the highlight to the row inside infoView and remembers that row in selectedRow; a null
	 * view or a view without ia_row_id changes nothing.
	 */
	final void highlightRow(int position, View infoView)
	{
		if (infoView == null)
		{
			return;
		}

		RelativeLayout currentRow = (RelativeLayout) infoView
				.findViewById(R.id.ia_row_id);
		if (currentRow == null)
		{
			return;
		}

		// Clear the old highlight first; before any row is recorded, the first visible child's row
		// is cleared instead.
		if (selectedRow != null)
		{
			selectedRow.setBackgroundDrawable(null);
		}
		else
		{
			View firstV = listView.getChildAt(0);
			if (firstV != null)
			{
				RelativeLayout firstRow = (RelativeLayout) firstV
						.findViewById(R.id.ia_row_id);
				if (firstRow != null)
				{
					firstRow.setBackgroundDrawable(null);
				}
			}
		}

		// Row 0 uses its own drawable, as in InteractListAdapter; padding is zeroed because a
		// background drawable can add its own padding.
		if (position == 0)
		{
			currentRow.setBackgroundResource(R.drawable.interact_listfs);
			currentRow.setPadding(0, 0, 0, 0);
		}
		else
		{
			currentRow.setBackgroundResource(R.drawable.interact_lists);
			currentRow.setPadding(0, 0, 0, 0);
		}

		selectedRow = currentRow;
	}

	/**
	 * Fills the detail panel for the friend at selectedIndex; the play_state branches index the
	 * friend list with it, so it has to be valid.
	 */
	final void showUserInfo(String iconurl, int sex, int level, int vip,
			long money, int round, String hometown, int play_state, int uid,
			int anmoal)
	{

		Bitmap bitmap = null;

		// A cache miss here does not start a download: sex 1 shows the female placeholder and any
		// other value the male one.
		if (iconurl != null && !"".equals(iconurl))
		{
			bitmap = BitmapCache.getUserBitmapCached(iconurl);

			if (bitmap == null)
			{
				if (sex == 1)
				{
					iconImage.setImageResource(R.drawable.women_head);
				}
				else
				{
					iconImage.setImageResource(R.drawable.men_head);
				}
			}
			else
			{
				iconImage.setImageBitmap(bitmap);
			}
		}
		else
		{
			if (sex == 1)
			{
				iconImage.setImageResource(R.drawable.women_head);
			}
			else
			{
				iconImage.setImageResource(R.drawable.men_head);
			}
		}

		// The level is passed as its decimal string, so level 7 becomes the key "7" for the
		// description lookup.
		if (dbHelper == null)
		{
			dbHelper = new GameDataStore();
		}

		String newlevel = dbHelper.getExpLevelDesc(new StringBuilder(String.valueOf(level))
				.toString());

		levelText.setText("LV." + newlevel);

		// Value 2 starts FetchReceivableTask for this uid; any other value is posted to the
		// handler as what=2 with the value in obj.
		if (anmoal == 2)
		{
			TipsTaskLauncher.executeWithTips(this, "", false,
					new FetchReceivableTask(this, uid));

		}
		else
		{
			Message message = new Message();
			message.obj = anmoal;
			message.what = 2;
			handler.sendMessage(message);
		}

		Bitmap vipbitmap = null;

		// Only vip 1, 2, 3 and 5 have a badge; 0, 4 or any other value leaves vipbitmap null,
		// which clears the old badge.
		switch (vip)
		{// vip
			case 1:
				vipbitmap = BitmapLoader.getInstance().getScaledBitmap(
						R.drawable.function_vip_blue, 0, 0);
				break;
			case 2:
				vipbitmap = BitmapLoader.getInstance().getScaledBitmap(
						R.drawable.function_vip_silver, 0, 0);
				break;
			case 3:
				vipbitmap = BitmapLoader.getInstance().getScaledBitmap(
						R.drawable.function_vip_gold, 0, 0);
				break;
			case 5:
				vipbitmap = BitmapLoader.getInstance().getScaledBitmap(
						R.drawable.function_vip_violet, 0, 0);
				break;
			default:
				break;
		}

		vipImage.setImageBitmap(vipbitmap);

		moneyText.setText("$" + GameConfig.formatWithCommas(money));

		roundsText
				.setText(new StringBuilder(String.valueOf(
						getString(R.string.game_count)).toString()).append(
						round));

		// An empty hometown or "0" shows the secret text after the city label instead of a place.
		if ("".equals(hometown) || "0".equals(hometown))
		{
			addressText.setText(new StringBuilder(String.valueOf(
					getString(R.string.userinfo_city)).toString()).append(
					getString(R.string.userinfo_secret)));
		}
		else
		{
			addressText.setText(new StringBuilder(String.valueOf(
					getString(R.string.userinfo_city)).toString())
					.append(hometown));
		}

		// 2 means in a game, 1 watching, 0 and any other value (such as -1) grey out the where
		// button with different texts.
		if (play_state == 2)
		{// 在牌局中
			// A missing "tid" means the table is not known yet: loadFriendTid asks for it by uid,
			// and the where button is left as it was.
			Object roomId = ((Map) dataManager.getFriendList().get(selectedIndex))
					.get(
							"tid");
			if(roomId==null)
			{
				dataManager.loadFriendTid((Integer) ((Map) dataManager.getFriendList().get(selectedIndex))
						.get("uid"));
				cardImage.setImageBitmap(BitmapLoader.getInstance()
						.getScaledBitmap(R.drawable.interact_gaming, 0, 0));
			}else
			{
			// Table id "0" means no table, so the button is greyed and disabled; any other id is
			// cast to Integer and shown by setWhereRoom.
			if ("0".equals(roomId.toString()))
			{
				whereButton.setText(getString(R.string.friend_roomstate1));
				grayMatrix.setSaturation(0);
				whereButton.getBackground().setColorFilter(
						new ColorMatrixColorFilter(grayMatrix));
				whereButton.setClickable(false);
				whereButton.setOnTouchListener(null);
				cardImage.setImageBitmap(null);
			}
			else
			{
				setWhereRoom((Integer) roomId);
				cardImage.setImageBitmap(BitmapLoader.getInstance()
						.getScaledBitmap(R.drawable.interact_gaming, 0, 0));
			}
			}
		}
		else if (play_state == 1)
		{
			// Same table logic as the in-game branch, but with the watching icon.
			Object roomId = ((Map) dataManager.getFriendList().get(selectedIndex))
					.get(
							"tid");
			if(roomId==null)
			{
				dataManager.loadFriendTid((Integer) ((Map) dataManager.getFriendList().get(selectedIndex))
						.get("uid"));
				cardImage.setImageBitmap(BitmapLoader.getInstance()
						.getScaledBitmap(R.drawable.interact_view, 0, 0));
			}else{
			// 观战中
			if ("0".equals(roomId.toString()))
			{
				whereButton.setText(getString(R.string.friend_roomstate1));
				grayMatrix.setSaturation(0);
				whereButton.getBackground().setColorFilter(
						new ColorMatrixColorFilter(grayMatrix));
				whereButton.setClickable(false);
				whereButton.setOnTouchListener(null);
				cardImage.setImageBitmap(null);
			}
			else
			{
				setWhereRoom((Integer) roomId);
				cardImage.setImageBitmap(BitmapLoader.getInstance()
						.getScaledBitmap(R.drawable.interact_view, 0, 0));
			}
			}
		}
		else if (play_state == 0)
		{
			cardImage.setImageBitmap(null);
			whereButton.setText(getString(R.string.friend_roomstate1));

			grayMatrix.setSaturation(0);
			whereButton.getBackground().setColorFilter(
					new ColorMatrixColorFilter(grayMatrix));
			whereButton.setClickable(false);
			whereButton.setOnTouchListener(null);

		}
		else
		{
			cardImage.setImageBitmap(null);

			whereButton.setText(getString(R.string.friend_roomstate2));

			grayMatrix.setSaturation(0);
			whereButton.getBackground().setColorFilter(
					new ColorMatrixColorFilter(grayMatrix));
			whereButton.setClickable(false);
			whereButton.setOnTouchListener(null);
		}

		whereButton.invalidate();

		// The first filled-in friend replaces the empty panel, and the scroll goes back to the top
		// for each new friend.
		if (infoLayout.getVisibility() == View.GONE)
		{
			infoLayout.setVisibility(View.VISIBLE);
			infoNoLayout.setVisibility(View.GONE);
		}
		scrollView.scrollTo(0, 0);

	}

	/**
	 * While the loading overlay shows, the send, where and delete buttons are disabled, so no
	 * action starts on half-loaded data.
	 */
	final void setLoadingVisible(boolean visible)
	{
		if (visible)
		{
			sendButton.setEnabled(false);
			whereButton.setEnabled(false);
			delButton.setEnabled(false);

			loadingLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			sendButton.setEnabled(true);
			whereButton.setEnabled(true);
			delButton.setEnabled(true);

			loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Puts the button back in colour and labels it from the local table record: id 1205 named
	 * "Gold" gives "1205/Gold", and a missing or unnamed table gives the roomstate3 text plus
	 * ":1205".
	 */
	final void setWhereRoom(int rowID)
	{
		grayMatrix.setSaturation(1);// 设置饱和度 0-1
		whereButton.getBackground().setColorFilter(
				new ColorMatrixColorFilter(grayMatrix));

		RoomInfo gameTableInfoSelect = dbHelper.getGameTable(rowID);
		if (gameTableInfoSelect == null
				|| "".equals(gameTableInfoSelect.getName()))
		{
			// 查询不到赛场
			whereButton.setText(new StringBuilder(String.valueOf(
					getString(R.string.friend_roomstate3)).toString()).append(
					":").append(rowID));
		}
		else
		{
			// 查询到赛场
			whereButton.setText(new StringBuilder(String.valueOf(rowID))
					.append("/").append(gameTableInfoSelect.getName()));
		}
		// Clickable only here; every other branch of showUserInfo and showEmptyInfo turns clicking
		// off again.
		whereButton.setClickable(true);
		whereButton.setOnTouchListener(TouchFeedback.getInstance());
	}

	/**
	 * Looks up the views only, and must run after setContentView and before bindListeners, which
	 * uses the buttons it finds.
	 */
	private void init()
	{
		paiyouLayout = (RelativeLayout) findViewById(R.id.lay_paiyou);
		dongtaiLayout = (RelativeLayout) findViewById(R.id.lay_dongtai);

		infoLayout = (RelativeLayout) findViewById(R.id.ia_info);
		infoNoLayout = (RelativeLayout) findViewById(R.id.ia_info_no);

		loadingLayout = (RelativeLayout) findViewById(R.id.ia_info_loading);

		paiyouButton = (Button) findViewById(R.id.ia_paiyou);
		dongtaiButton = (Button) findViewById(R.id.ia_dongtai);

		delButton = (TextView) findViewById(R.id.ia_del);
		sendButton = (TextView) findViewById(R.id.ia_send);
		whereButton = (TextView) findViewById(R.id.ia_where);

		levelText = (TextView) findViewById(R.id.ia_level);

		moneyText = (TextView) findViewById(R.id.ia_money);

		roundsText = (TextView) findViewById(R.id.ia_jushu);

		addressText = (TextView) findViewById(R.id.ia_address);

		iconImage = (ImageView) findViewById(R.id.ia_icon);

		vipImage = (ImageView) findViewById(R.id.ia_vip);

		cardImage = (ImageView) findViewById(R.id.ia_card);

		bgImage = (ImageView) findViewById(R.id.ia_bg);

		noDataImage = (ImageView) findViewById(R.id.nodata_img);

		// Saturation 0.01 leaves the no-data image almost fully grey.
		grayMatrix.setSaturation(0.01F);// 设置饱和度 0-1

		noDataImage
				.setColorFilter(new ColorMatrixColorFilter(grayMatrix));

		listView = (InteractListView) findViewById(R.id.ia_list);

		dongtaiListView = (ListView) findViewById(R.id.dongtai_list);

		closeImage = (ImageView) findViewById(R.id.close);

		scrollView = (ScrollView) findViewById(R.id.scroll_lay);

	}

	/**
	 * Shows the no-friend panel and makes send and where grey and unclickable; delete keeps its
	 * touch feedback.
	 */
	final void showEmptyInfo()
	{
		infoNoLayout.setVisibility(View.VISIBLE);
		infoLayout.setVisibility(View.GONE);

		grayMatrix.setSaturation(0);
		sendButton.getBackground().setColorFilter(
				new ColorMatrixColorFilter(grayMatrix));

		whereButton.getBackground().setColorFilter(
				new ColorMatrixColorFilter(grayMatrix));

		sendButton.setClickable(false);
		whereButton.setClickable(false);

		delButton.setOnTouchListener(TouchFeedback.getInstance());
	}

	/**
	 * One shared InteractClickListener handles the tab buttons, send, where, delete and close; row
	 * clicks use their own listener.
	 */
	private void bindListeners()
	{
		// 按钮点击事件
		paiyouButton.setOnClickListener(clickListener);
		dongtaiButton.setOnClickListener(clickListener);

		// 列表点击事件
		listView.setOnItemClickListener(new InteractItemClickListener(this));

		sendButton.setOnClickListener(clickListener);

		// 去他那
		whereButton.setOnClickListener(clickListener);

		delButton.setOnClickListener(clickListener);

		closeImage.setOnClickListener(clickListener);
		closeImage.setOnTouchListener(TouchFeedback.getInstance());
	}

	public void showToast(String msg)
	{
		LanveriaApp.getInstance().showBanner(msg);
	}

	/**
	 * Any index above 0 opens the feed tab, and 0 or a negative index opens the friend tab.
	 */
	public void switchTab(int index)
	{
		if (index > 0)
		{
			bgImage.setBackgroundResource(R.drawable.common_kuang);
			paiyouLayout.setVisibility(View.GONE);
			dongtaiLayout.setVisibility(View.VISIBLE);

			if (!dongtaiLoaded)
			{
				dataManager
						.loadGiftList(new DongtaiListCallback(this));
				dongtaiLoaded = true;
			}

			if (dongtaiAdapter != null)
			{
				dongtaiAdapter.notifyDataSetChanged();
			}

			ScreenUtils.setActiveButtons(paiyouButton, dongtaiButton);
		}
		else
		{
			bgImage.setBackgroundResource(R.drawable.interact_bg);
			paiyouLayout.setVisibility(View.VISIBLE);
			dongtaiLayout.setVisibility(View.GONE);

			if (!paiyouLoaded)
			{
				dataManager
						.loadCardFriendDetails(new FriendListCallback(this));
				paiyouLoaded = true;
			}

			ScreenUtils.setActiveButtons(dongtaiButton, paiyouButton);

			// Fires the row click again for selectedIndex, which is still -1 the first time the
			// friend tab opens.
			listView.performItemClick(null, selectedIndex, 0);

		}

	}

	/**
	 * Index 0 means the friend list and any other value the feed list; nothing happens if that
	 * list has no footer.
	 */
	public void removeFooter(int index)
	{

		if (index == 0)
		{
			if (listView.getFooterViewsCount() > 0)
			{
				listView.removeFooterView(listFooterView);
			}
		}
		else
		{
			if (dongtaiListView.getFooterViewsCount() > 0)
			{
				dongtaiListView.removeFooterView(dongtaiFooterView);
			}
		}

	}

	/**
	 * Sends a money transfer through the loader, not a search; GiftSendCallback handles the reply.
	 */
	public void searchFriend(String gameBean, int uid, int payment)
	{

		dataManager.sendMoney(gameBean, uid, payment,
				new GiftSendCallback(this));
	}

	public Handler getHandler()
	{
		return handler;
	}

	/**
	 * Ignores null bitmaps and changes the avatar only while the first friend is the one selected.
	 */
	public void updateIcon(Bitmap bitmap)
	{
		if (bitmap == null || selectedIndex != 0)
		{
			return;
		}
		iconImage.setImageBitmap(bitmap);
	}

	/**
	 * dataManager and init() have to come before switchTab, which uses both; showEmptyInfo runs
	 * last, so the panel starts empty.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_interact);
		MobclickAgent.onEvent(this, "hall_friends", "大厅-进入互动");
		MobclickAgent.onEvent(this, "btn_paiyou", "牌友");
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		dataManager = new InteractDataLoader(this);

		init();

		bindListeners();

		// With no "msg" extra the default is 0, so the friend tab opens.
		switchTab(getIntent().getIntExtra("msg", 0));

		showEmptyInfo();
	}

	/**
	 * Only stores the new intent for later getIntent calls; it does not switch tabs.
	 */
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
	}

	/** The hall finished itself when it opened this screen: closing goes back to it. */
	@Override
	public void back()
	{
		backTo(HallActivity.class);
	}

	/**
	 * Opens the room screen with findroom=1, sets retryCount to 1 first, and then closes this
	 * screen.
	 */
	public void toRoom()
	{
		LanveriaApp.retryCount = 1;
		Intent i = new Intent(this, RoomActivity.class);
		i.putExtra("findroom", 1);
		startActivity(i);
		finish();
	}

	/**
	 * Needs listFooterView and listAdapter to be set; for example, 45 friends with 25 loaded makes
	 * the footer a clickable "load more".
	 */
	public void updateFooter()
	{

		ProgressBar pb = (ProgressBar) listFooterView
				.findViewById(R.id.cardfriend_footer_pb);
		TextView tv = (TextView) listFooterView
				.findViewById(R.id.cardfriend_footer_desc);

		pb.setVisibility(View.GONE);

		if (dataManager.getCardFriendCount() > listAdapter.items
				.size())
		{
			tv.setText(R.string.cardfriend_footclick);
			listFooterView.setClickable(true);
		}
		else
		{
			tv.setText(R.string.cardfriend_no_more);
			listFooterView.setClickable(false);
		}
	}
}
