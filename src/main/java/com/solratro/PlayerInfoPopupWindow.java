/*
 * Shows a seated player's profile as a full-screen popup over the room screen: stats, best hand,
 * diamonds and a VIP badge, plus controls to give chips, add a friend, ban interaction and use a
 * card. onCreatePopupWindow calls three methods in turn. inflateContent builds the window, binds
 * the views and sets the slider, badge and diamonds; setValues fills the texts and chooses the
 * two- or three-tab strip; setListens attaches listener objects that each receive this popup.
 * State comes from the shown SeatInfo and from the MessageManager, RoomState and SeatManager
 * singletons, and results such as chipAmount, isSelf and canAddFriend are kept in package-visible
 * fields. close recycles the backgrounds loaded through the BackgroundHelper.
 */
package com.solratro;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.DrawUtils;
import com.lanveria.common.GameConfig;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.BackgroundHelper;
import com.lanveria.common.utils.BitmapCropper;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.common.utils.CacheInfo;
import com.lanveria.db.GameDataStore;
import com.lanveria.entity.market.prop.PropManager;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.pojo.GoodsItem;
import com.lanveria.php.pojo.GoodsListResponse;
import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;
import com.dorraro.socket.NoticeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The generic base is bound to RoomActivity, so getActivity() returns the room screen, whose
 * socket client carries the ban notice.
 */
public class PlayerInfoPopupWindow extends BasePopupWindow<RoomActivity>{

	/**
	 * The local player's seat, captured once in the constructor; inflateContent reads its value to
	 * scale the chip slider, and skips the slider and chip text setup when it is null.
	 */
	private SeatInfo selfInfo;

	/**
	 * Bound only near the end of inflateContent, so setChipAmountText, which writes to it, must
	 * not run before that binding.
	 */
	TextView giveMoneyText;

	private Button friendButton;

	private TextView moneyText;

	private TextView cityView;

	private ImageView userPhotoView;

	private ImageView vipIconView;

	private Button chipGiveButton;
	
	TextView chipGiveTextView;
	
	private TextView nameText;

	private TextView sexView;

	private TextView userIdView;

	private TextView useLevelView;

	RelativeLayout userInfoLayout;

	private LinearLayout toolLayout;

	private TextView winLoseView;

	private TextView winRateView;

	private TextView roundCountView;

	private TextView mostWinView;

	/**
	 * Five image slots and five text slots for the best hand, both created in inflateContent and
	 * filled in tag order by setValues.
	 */
	private ImageView[] bestCardViews = null;

	private TextView[] bestCardValueViews = null;

	private TextView mostLargeView;

	private ImageView tool1View;

	private ImageView tool2View;

	private ImageView tool3View;

	private ImageView tool4View;

	private ImageView tool5View;

	private ImageView tool6View;

	private TextView firstNumView;

	private TextView twoNumView;

	private TextView threeNumView;

	private TextView fourNumView;

	private ImageView firstDiaView;

	private ImageView twoDiaView;

	private ImageView threeDiaView;

	private ImageView fourDiaView;
	
	RelativeLayout statsLayout;
	
	/**
	 * Tab strip with the extra use-prop tab, shown instead of the two-tab strip when setValues
	 * finds a usable card or diamond count.
	 */
	private RelativeLayout threeLayout;
	private RelativeLayout threeBgLayout;

	RelativeLayout cardInfoLayout;
	
	/**
	 * Range 0 to 100, starting at 50 when there is something to give; it is disabled whenever the
	 * give button is greyed.
	 */
	private SeekBar chipSeekBar;

	/**
	 * Cleared when setValues picks the three-tab strip and set when it picks the two-tab strip.
	 */
	boolean showCardPanel = true;

	/**
	 * True when the shown player's user id equals RoomState's getStateB(); setValues repeats the
	 * same test before hiding the self-only controls.
	 */
	boolean isSelf = false;

	/**
	 * Mirrors whether setValues left the add-friend button visible.
	 */
	boolean canAddFriend = true;

	boolean isVip = false;

	/**
	 * Set only in the card branch of setValues, from RoomState.isEnabled(); the other branches
	 * leave it false.
	 */
	boolean interactiveDisabled = false;

	boolean showChips = true;

	boolean hasPending = false;

	/**
	 * Chips to give. Starts at 500 and is replaced by setChipAmountText with 50 times the slider
	 * scale, truncated.
	 */
	int chipAmount = 500;

	private BackgroundHelper imageLoader;

	/**
	 * Thirty minutes in milliseconds; isRecentlyBanned keeps the ban button greyed for this long
	 * after banInteractive records a ban.
	 */
	public static final int BAN_INTERVAL_MS = 1800000; //半个小时

	/**
	 * Tab background images, looked up inside whichever background strip setValues chose;
	 * usePropertyBg is assigned only for the three-tab strip.
	 */
	ImageView userInfoMessageBg;
	ImageView statsMessageBg;
	private ImageView cardInfoBg;
	ImageView usePropertyBg;

	//用户信息
	TextView userInfoMessageView;
	//信息统计
	TextView statsMessageView;
	//使用道具
	TextView usePropertyView;

	// 使用道具界面

	private RelativeLayout twoLayout;
	RelativeLayout twoBgLayout;
	
	private Button cardUseButton;
	
	private ImageView cardPhotoView;
	private TextView cardNumView;
	private TextView cardNameView;
	private TextView cardDescView;
	
	private ImageView banInteractiveButton;

	SeatInfo userInfo;

	RoomActivity roomActivity;

	/**
	 * Chips per slider step, set in inflateContent. It is the local player's value minus twice the
	 * room id, divided by 100 and capped at minchip / 100; it is zero when that value is not
	 * positive.
	 */
	double chipScale;

	PropManager propManager;

	GoodsItem goodsItem;

	int currentIndex;

	/**
	 * Shared by refreshDiamondCounts, which switches its saturation between 0 and 1. Each
	 * ColorMatrixColorFilter copies the matrix when it is built, so later changes do not alter
	 * filters already applied.
	 */
	public ColorMatrix grayMatrix = new ColorMatrix();

	/**
	 * Only stores the player and captures the local seat; no views exist until onCreatePopupWindow
	 * runs.
	 */
	public PlayerInfoPopupWindow(RoomActivity activity, SeatInfo userInfo) {
		super(activity, null);
		this.userInfo = userInfo;
		this.roomActivity = activity;
		imageLoader = new BackgroundHelper();
		selfInfo = SeatInfo.getSelf();
	}

	/**
	 * Shows the useInter_error_2 message and changes nothing else.
	 */
	final void handleDisabledKick() {
		LanveriaApp.getInstance().showPopupMessage(getActivity().getString(R.string.useInter_error_2));
	}

	/**
	 * Records a stat event, then requests the goods list through Prefs.fetchModel;
	 * MarketLoadCallback receives the result with this popup as its context.
	 */
	final void showBuyVipDialog() {
		StatUploader.addTimedRecord(11400, false, "具体数据=弹出购买VIP弹窗的次数");
		Prefs.fetchModel(GoodsListResponse.class, 4, new CacheInfo(), new MarketLoadCallback(this), 0);
	}

	/**
	 * When the player's own money is at or below GameConfig.MIN_FREE_SPACE, LifeLineTask runs
	 * behind a loading tip; above it, only a banner with the relieve_money text appears.
	 */
	final void onReliefMoney() {
		if (MessageManager.getInstance().getMmoney() > GameConfig.MIN_FREE_SPACE) {
			LanveriaApp.getInstance().showBanner(getActivity().getString(R.string.relieve_money));
		} else {
			TipsTaskLauncher.executeWithTips(getActivity(), getActivity().getString(R.string.market_geting_data), false, new LifeLineTask(this));
		}
	}

	/**
	 * Sends a BanInteractive notice to the current room as JSON holding the sender's and target's
	 * uid and name, all as strings. Nothing happens without a socket client, and a JSONException
	 * returns before anything is sent.
	 */
	final void banInteractive() {
		int selfUid = MessageManager.getInstance().getMyUid();
		String selfName = MessageManager.getInstance().getMnick();
		int roomId = MessageManager.getInstance().getTid();
		int targetUid = userInfo.getUid();
		String targetName = userInfo.getName();
		if (getActivity().getSocketClient() != null) {
			JSONObject json = new JSONObject();
			try {
				json.put("fUid", String.valueOf(selfUid));
				json.put("fName", String.valueOf(selfName));
				json.put("tUid", String.valueOf(targetUid));
				json.put("tName", String.valueOf(targetName));
			} catch (JSONException e) {
				return;
			}
			String data = json.toString();
			getActivity().getSocketClient().sendNotice(roomId, NoticeType.BanInteractive.getValue(), data);
			// Stamped only after the notice is sent; isRecentlyBanned reads this shared map when
			// later popups open, so the target's ban button stays greyed for half an hour.
			MessageManager.getInstance().getBannedUsers().put(targetUid, System.currentTimeMillis());
			StatUploader.addTimedRecord(11400, false, "具体数据=被成功禁言的次数");
			LanveriaApp.getInstance().showPopupMessage(LanveriaApp.getInstance().getString(R.string.ban_interactive_tips3).replace("#", targetName));
		}
	}

	/**
	 * Fills the four diamond slots from the player's signature, read as a JSON object of counts.
	 * All icons start grey; nonzero counts keep their original order at the front in full colour,
	 * while zero counts move, still grey, to the end. A signature that does not parse leaves the
	 * count texts untouched and the icons grey in default order.
	 */
	private void refreshDiamondCounts() {
		String dias = userInfo.getSignature();
		
		Drawable dia1 = roomActivity.getResources().getDrawable(R.drawable.blue_dia);
		Drawable dia2 = roomActivity.getResources().getDrawable(R.drawable.red_dia);
		Drawable dia3 = roomActivity.getResources().getDrawable(R.drawable.purple_dia);
		Drawable dia4 = roomActivity.getResources().getDrawable(R.drawable.yellow_dia);

		// 置灰
		grayMatrix.setSaturation(0);
		dia1.setColorFilter(new ColorMatrixColorFilter(grayMatrix));
		dia2.setColorFilter(new ColorMatrixColorFilter(grayMatrix));
		dia3.setColorFilter(new ColorMatrixColorFilter(grayMatrix));
		dia4.setColorFilter(new ColorMatrixColorFilter(grayMatrix));

		List<Drawable> diamondList = new ArrayList<Drawable>();
		diamondList.add(dia1);
		diamondList.add(dia2);
		diamondList.add(dia3);
		diamondList.add(dia4);

		// An empty signature or one of at most two characters blanks all four counts and keeps the
		// grey default order.
		if ("".equals(dias) || dias.length() <= 2) {
			firstNumView.setText("");
			twoNumView.setText("");
			threeNumView.setText("");
			fourNumView.setText("");
		} else {

			JSONObject jObj = JsonUtil.parse(dias);
			if (jObj != null) {
				// A missing key reads as 0, so it is handled exactly like a zero count.
				int firstNum = jObj.optInt("12", 0);
				int twoNum = jObj.optInt("13", 0);
				int threeNum = jObj.optInt("10", 0);
				int fourNum = jObj.optInt("15", 0);
				List<Integer> counts = new ArrayList<Integer>();
				counts.add(firstNum);
				counts.add(twoNum);
				counts.add(threeNum);
				counts.add(fourNum);
				// 个数为0的移到末尾并保持置灰
				int i = 0;
				if (firstNum > 0) {
					// Saturation 1 restores full colour; the next call resets the matrix to 0
					// before building its grey filters.
					grayMatrix.setSaturation(1);
					diamondList.get(0).setColorFilter(new ColorMatrixColorFilter(grayMatrix));
				} else {
					diamondList.remove(0);
					diamondList.add(dia1);
					counts.remove(0);
					counts.add(firstNum);
					i += 1;
				}
				if (twoNum > 0) {
					grayMatrix.setSaturation(1);
					diamondList.get(0 + 1 - i).setColorFilter(new ColorMatrixColorFilter(grayMatrix));
				} else {
					diamondList.remove(0 + 1 - i);
					diamondList.add(dia2);
					counts.remove(0 + 1 - i);
					counts.add(twoNum);
					i += 1;
				}
				if (threeNum > 0) {
					grayMatrix.setSaturation(1);
					diamondList.get(0 + 2 - i).setColorFilter(new ColorMatrixColorFilter(grayMatrix));
				} else {
					diamondList.remove(0 + 2 - i);
					diamondList.add(dia3);
					counts.remove(0 + 2 - i);
					counts.add(threeNum);
					i += 1;
				}
				if (fourNum > 0) {
					grayMatrix.setSaturation(1);
					diamondList.get(0 + 3 - i).setColorFilter(new ColorMatrixColorFilter(grayMatrix));
				} else {
					diamondList.remove(0 + 3 - i);
					diamondList.add(dia4);
					counts.remove(0 + 3 - i);
					counts.add(fourNum);
				}

				firstNumView.setText("" + counts.get(0));
				twoNumView.setText("" + counts.get(1));
				threeNumView.setText("" + counts.get(2));
				fourNumView.setText("" + counts.get(3));
			}
		}

		// Applies whatever order the list ended in, which is the default order when nothing was
		// parsed.
		firstDiaView.setBackgroundDrawable(diamondList.get(0));
		twoDiaView.setBackgroundDrawable(diamondList.get(1));
		threeDiaView.setBackgroundDrawable(diamondList.get(2));
		fourDiaView.setBackgroundDrawable(diamondList.get(3));
	}


	@Override
	public void close() {
		super.close();
		// Recycles only the backgrounds loaded through imageLoader onto the
		// give button and the six tool views.
		imageLoader.recycleBackground(chipGiveButton);
		imageLoader.recycleBackground(tool1View);
		imageLoader.recycleBackground(tool2View);
		imageLoader.recycleBackground(tool3View);
		imageLoader.recycleBackground(tool4View);
		imageLoader.recycleBackground(tool5View);
		imageLoader.recycleBackground(tool6View);
	}
	/**
	 * Order matters. inflateContent binds views and builds the window; setValues fills them and,
	 * through initMessageViews, binds the tab views that setListens attaches to. Calling
	 * setListens first would dereference null tab views.
	 */
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popup) {
		PopupWindow window =inflateContent(popup);
		
		setValues();
		setListens();

		return window;
	}

	/**
	 * Returns the window unchanged, so the content stays as onCreatePopupWindow set it.
	 */
	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popup) {
		return popup;
	}

	/**
	 * Each listener receives this popup. This must run after setValues, because the tab views come
	 * from the strip that setValues chose.
	 */
	public void setListens() {
		userInfoMessageView.setOnClickListener(new UserInfoTabListener(this));
		
		statsMessageView.setOnClickListener(new StatsTabListener(this));
		
		usePropertyView.setOnClickListener(new ExtraTabListener(this));

		// 发送筹码
		chipGiveButton.setOnClickListener(new GiveCoinClickListener(this));

		// 添加好友
		friendButton.setOnClickListener(new AddFriendClickListener(this));
		
		// 禁言
		banInteractiveButton.setOnTouchListener(TouchFeedback.getInstance());
		banInteractiveButton.setOnClickListener(new BanButtonListener(this));
		
		cardUseButton.setOnClickListener(new KickCardListener(this));
		
		//滑动筹码条
		chipSeekBar.setOnSeekBarChangeListener(new ChipSeekBarListener(this));
	}

	public void setValues() {

		// Both start at 0, so with restrict flag 1 or no prop map the plain two-tab strip is
		// chosen.
		int diamondNum = 0;
		int cardNum = 0;
		if (userInfo.getUserId() == RoomState.getInstance().getStateB()) {
			com.umeng.analytics.b.n(roomActivity, "game_click_myphoto", "点击自己头像");
			isSelf = true;
		}

		// 获取道具数量
		Map<String, Integer> flag = MessageManager.getInstance().getPropCounts();
		// Key "37" feeds cardNum and key "33" feeds diamondNum.
		if (MessageManager.getInstance().getRestrictFlag() != 1 && flag != null) {
			if (flag.containsKey("37")) {
				cardNum = flag.get("37");
			}

			if (flag.containsKey("33")) {
				int tempNum = flag.get("33");
				diamondNum = tempNum;
			}
		}

		// 设置监听
		TouchFeedback touchFeedback = TouchFeedback.getInstance();
		tool1View.setOnTouchListener(touchFeedback);
		tool2View.setOnTouchListener(touchFeedback);
		tool3View.setOnTouchListener(touchFeedback);
		tool4View.setOnTouchListener(touchFeedback);
		tool5View.setOnTouchListener(touchFeedback);
		tool6View.setOnTouchListener(touchFeedback);

		
		InteractiveActionListener interactiveActionListener = new InteractiveActionListener(PlayerInfoPopupWindow.this);
		
		// 添加监听事件
		tool1View.setOnClickListener(interactiveActionListener);
		tool2View.setOnClickListener(interactiveActionListener);
		tool3View.setOnClickListener(interactiveActionListener);
		tool4View.setOnClickListener(interactiveActionListener);
		tool5View.setOnClickListener(interactiveActionListener);
		tool6View.setOnClickListener(interactiveActionListener);

		// Three cases. Viewing another player who holds cards in a room with flag 0 shows the
		// three-tab strip with the card panel, with the button greyed when the room state is
		// disabled. Viewing oneself with diamonds shows that strip with the self card name, text
		// and relieve_card image. Otherwise the two-tab strip shows and the card button is hidden.
		// Background images are looked up inside the chosen strip because both strips use the same
		// ids.
		if (cardNum > 0 && !isSelf && MessageManager.getInstance().getRoomFlag() == 0) {
			userInfoMessageBg = (ImageView) threeBgLayout.findViewById(R.id.userinfomessagebg);
			statsMessageBg = (ImageView) threeBgLayout.findViewById(R.id.tongjimessagebg);
			usePropertyBg = (ImageView) threeBgLayout.findViewById(R.id.usepropertybg);
			cardNumView.setText(String.format(getActivity().getString(R.string.userinfo_card_num), cardNum));
			interactiveDisabled = !RoomState.getInstance().isEnabled();
			if (interactiveDisabled) {
				cardUseButton.setBackgroundResource(R.drawable.gray_button_9);
			} else {
				cardUseButton.setBackgroundResource(R.drawable.okbutton);
			}
			showCardPanel = false;
			twoLayout.setVisibility(View.GONE);
			twoBgLayout.setVisibility(View.GONE);
			initMessageViews(threeLayout);
			threeLayout.setVisibility(View.VISIBLE);
			threeBgLayout.setVisibility(View.VISIBLE);
		} else if (diamondNum > 0 && isSelf && MessageManager.getInstance().getRoomFlag() == 0) {
			userInfoMessageBg = (ImageView) threeBgLayout.findViewById(R.id.userinfomessagebg);
			statsMessageBg = (ImageView) threeBgLayout.findViewById(R.id.tongjimessagebg);
			usePropertyBg = (ImageView) threeBgLayout.findViewById(R.id.usepropertybg);
			cardNumView.setText(String.format(getActivity().getString(R.string.userinfo_card_num), diamondNum));
			cardUseButton.setBackgroundResource(R.drawable.okbutton);
			cardNumView.setText(String.format(getActivity().getString(R.string.userinfo_card_num), diamondNum));
			cardNameView.setText(getActivity().getString(R.string.userinfo_card_name_self));
			cardDescView.setText(getActivity().getString(R.string.userinfo_card_desc_self));
			cardPhotoView.setImageResource(R.drawable.relieve_card);
			showCardPanel = false;
			twoLayout.setVisibility(View.GONE);
			twoBgLayout.setVisibility(View.GONE);
			initMessageViews(threeLayout);
			threeLayout.setVisibility(View.VISIBLE);
			threeBgLayout.setVisibility(View.VISIBLE);
		} else {
			showCardPanel = true;
			userInfoMessageBg = (ImageView) twoBgLayout.findViewById(R.id.userinfomessagebg);
			statsMessageBg = (ImageView) twoBgLayout.findViewById(R.id.tongjimessagebg);
			twoLayout.setVisibility(View.VISIBLE);
			twoBgLayout.setVisibility(View.VISIBLE);
			initMessageViews(twoLayout);
			threeLayout.setVisibility(View.GONE);
			threeBgLayout.setVisibility(View.GONE);
			cardUseButton.setVisibility(View.GONE);
		}

		// A negative total is shown as 0 rounds.
		if (userInfo.getTotal() < 0) {
			roundCountView.setText(String.format(getActivity().getResources().getString(R.string.userinfo_paiju), 0));
		} else {
			roundCountView.setText(String.format(getActivity().getResources().getString(R.string.userinfo_paiju), userInfo.getTotal()));
		}

		winLoseView.setText(String.format(getActivity().getResources().getString(R.string.userinfo_shengfu), userInfo.getWinCount(), userInfo.getLoseCount()));
		// A null win rate prints as "0".
		winRateView.setText(String.format(getActivity().getResources().getString(R.string.userinfo_shenglv), userInfo.getWinRate() == null ? "0" : userInfo.getWinRate()));
		mostWinView.setText(getActivity().getResources().getString(R.string.userinfo_mostwin) + GameConfig.formatWithCommas(NumberUtil.getLong(userInfo.getExtra())));

		// Each tag is a card int: its high bits pick the suit image and its low byte the rank
		// text. With no tags, the label gets the userinfo_playtohave suffix and all five slots are
		// hidden.
		if (!userInfo.getTags().isEmpty()) {
			mostLargeView.setText(getActivity().getResources().getString(R.string.userinfo_mostlarge));
			int count = 0;
			for (int card : userInfo.getTags()) {
				bestCardViews[count].setImageDrawable(getCardSuitDrawable(card));
				bestCardValueViews[count].setText(getCardRankText(card));
				count++;
			}
		} else {
			mostLargeView.setText(getActivity().getResources().getString(R.string.userinfo_mostlarge) + LanveriaApp.getInstance().getString(R.string.userinfo_playtohave));
			for (int i = 0; i < bestCardViews.length; i++) {
				bestCardViews[i].setVisibility(View.GONE);
				bestCardValueViews[i].setVisibility(View.GONE);
			}
		}

		// Hidden for oneself and when the room state is disabled; a ban recorded less than
		// BAN_INTERVAL_MS ago greys and disables the button instead.
		if (userInfo.getUserId() == RoomState.getInstance().getStateB()) {
			banInteractiveButton.setVisibility(View.GONE);
		} else {
			if (!RoomState.getInstance().isEnabled()) {
				banInteractiveButton.setVisibility(View.GONE);
			}
			if (isRecentlyBanned(userInfo.getUid())) {
				banInteractiveButton.setColorFilter(DrawUtils.getSaturationFilter());
				banInteractiveButton.setEnabled(false);
			}
		}

		// 设置赠送筹码
		if (!RoomState.getInstance().isEnabled() || MessageManager.getInstance().getRoomFlag() == 1) {
			chipGiveButton.setVisibility(View.VISIBLE);
			chipGiveButton.getBackground().setColorFilter(DrawUtils.getSaturationFilter());
			chipSeekBar.setEnabled(false);
		} else {
			// Viewing oneself hides every give and friend control; in landscape the line_two
			// divider is hidden too and the tool row moves up to scaled margins 15, 50.
			if (userInfo.getUserId() == RoomState.getInstance().getStateB()) {
				isSelf = true;
				chipGiveButton.setVisibility(View.GONE);
				chipGiveTextView.setVisibility(View.GONE);
				friendButton.setVisibility(View.GONE);
				chipSeekBar.setVisibility(View.GONE);
				giveMoneyText.setVisibility(View.GONE);
				if (!LanveriaApp.getInstance().isPortraitMode()) {
					userInfoLayout.findViewById(R.id.line_two).setVisibility(View.GONE);
					RelativeLayout.LayoutParams toolLayoutLayoutParams = (RelativeLayout.LayoutParams) toolLayout.getLayoutParams();
					toolLayoutLayoutParams.setMargins(NumberUtil.scaleX(15), NumberUtil.scaleY(50), 0, 0);
					toolLayout.setLayoutParams(toolLayoutLayoutParams);
				}
			} else {
				// Given the self test above, the seat fetched for getStateB() is the local
				// player's; its value minus twice the room id decides the give button state.
				SeatInfo others = SeatManager.getInstance().getPlayer(RoomState.getInstance().getStateB());

				chipGiveButton.getBackground().setColorFilter(null);
				chipGiveButton.setOnTouchListener(TouchFeedback.getInstance());
				// Any positive value, whether below 1000 or not, reloads the sendchip background
				// after recycling the old one; zero or less greys the button and disables the
				// slider.
				if (others.getLastTime() - (RoomState.getInstance().getRoomId() * 2) > 0
						&& others.getLastTime() - (RoomState.getInstance().getRoomId() * 2) < 1000) {
					chipGiveButton.setVisibility(View.VISIBLE);//赠送筹码按钮 
					imageLoader.recycleBackground(chipGiveButton);
					imageLoader.setBackgroundFromRaw(chipGiveButton, R.drawable.sendchip);
					
				}else if(others.getLastTime() - (RoomState.getInstance().getRoomId() * 2) <= 0){
					//筹码为0按钮置灰
					chipGiveButton.setVisibility(View.VISIBLE);//赠送筹码按钮 
					chipGiveButton.getBackground().setColorFilter(DrawUtils.getSaturationFilter());
					chipSeekBar.setEnabled(false);
				} else {
					chipGiveButton.setVisibility(View.VISIBLE);//赠送筹码按钮 
					imageLoader.recycleBackground(chipGiveButton);
					imageLoader.setBackgroundFromRaw(chipGiveButton, R.drawable.sendchip);
				}
			}
		}

		// 设置添加好友
		if (!RoomState.getInstance().containsFriend(userInfo.getUid()) && RoomState.getInstance().isEnabled()
				&& RoomState.getInstance().canAddFriend() || isSelf) {
			if (userInfo.getUserId() == RoomState.getInstance().getStateB()) {
				friendButton.setVisibility(View.GONE);
				chipGiveButton.setVisibility(View.GONE);
				chipGiveTextView.setVisibility(View.GONE);
				chipSeekBar.setVisibility(View.GONE);
				giveMoneyText.setVisibility(View.GONE);
				canAddFriend = false;
				if (!LanveriaApp.getInstance().isPortraitMode()) {
					userInfoLayout.findViewById(R.id.line_two).setVisibility(View.GONE);
					RelativeLayout.LayoutParams toolLayoutLayoutParams = (RelativeLayout.LayoutParams) toolLayout.getLayoutParams();
					toolLayoutLayoutParams.setMargins(NumberUtil.scaleX(15), NumberUtil.scaleY(50), 0, 0);
					toolLayout.setLayoutParams(toolLayoutLayoutParams);
				}
			} else {
				friendButton.setVisibility(View.VISIBLE);
				friendButton.setBackgroundResource(R.drawable.add_friend_icon);
				friendButton.setOnTouchListener(TouchFeedback.getInstance());
				canAddFriend = true;
			}
		} else {
			friendButton.setVisibility(View.GONE);
			canAddFriend = false;
		}

		// 设置名字
		nameText.setText(userInfo.getName());

		// 设置id
		switch (LanveriaApp.getLoginMethod()) {
		case FB_AR:
			userIdView.setText(userInfo.getUid() + getActivity().getResources().getString(R.string.userinfo_id));
			break;
		default:
			userIdView.setText(getActivity().getResources().getString(R.string.userinfo_id) + userInfo.getUid());
			break;
		}

		// 设置性别
		if (userInfo.getVip() == null || userInfo.getVip().equals("1")) {
			sexView.setBackgroundResource(R.drawable.sex_women);
		} else {
			sexView.setBackgroundResource(R.drawable.sex_man);
		}

		// 设置城市
		if (userInfo.getCity() == null || userInfo.getCity().trim().equals("")) {
			if (LanveriaApp.getLoginMethod() == LoginMethod.FB_AR) {
				cityView.setText(LanveriaApp.getInstance().getString(R.string.userinfo_secret) + getActivity().getResources().getString(R.string.userinfo_city));
			} else {
				cityView.setText(getActivity().getResources().getString(R.string.userinfo_city) + LanveriaApp.getInstance().getString(R.string.userinfo_secret));
			}
		} else {
			if (LanveriaApp.getLoginMethod() == LoginMethod.FB_AR) {
				cityView.setText(userInfo.getCity() + getActivity().getResources().getString(R.string.userinfo_city));
			} else {
				cityView.setText(getActivity().getResources().getString(R.string.userinfo_city) + userInfo.getCity());
			}
		}

		// 设置金钱
		moneyText.setText(" $" + GameConfig.formatWithCommas(userInfo.getMoney()));

		// 设置用户头像

		if (userInfo.getAvatarBitmap() != null) {
			if (userInfo.getAvatarBitmap().getWidth() != userInfo.getAvatarBitmap().getHeight() && LanveriaApp.getLoginMethod() != LoginMethod.SINA) {
				Bitmap bp = BitmapCropper.cropCenter(userInfo.getAvatarBitmap());
				Bitmap map = Bitmap.createScaledBitmap(bp, NumberUtil.scaleX(125), NumberUtil.scaleY(125), true);
				userPhotoView.setBackgroundDrawable(new BitmapDrawable(map));
			} else {
				userPhotoView.setBackgroundDrawable(new BitmapDrawable(userInfo.getAvatarBitmap()));
			}
		}

		// 设置等级
		if (userInfo.getDetail() != null) {
			String level = new GameDataStore().getExpLevelId(String.valueOf(userInfo.getExp()));
			useLevelView.setText("LV." + level);
		} else {
			useLevelView.setText("LV.0");
		}

		// Runs last because the branches above can make the give and friend controls visible
		// again, and restrict flag 1 has to override them.
		if (MessageManager.getInstance().getRestrictFlag() == 1) {
			friendButton.setVisibility(View.GONE);
			chipGiveButton.setVisibility(View.GONE);
			chipSeekBar.setVisibility(View.GONE);
			giveMoneyText.setVisibility(View.GONE);
			chipGiveTextView.setVisibility(View.GONE);
			if (!LanveriaApp.getInstance().isPortraitMode()) {
				userInfoLayout.findViewById(R.id.line_two).setVisibility(View.GONE);
				RelativeLayout.LayoutParams toolLayoutLayoutParams = (RelativeLayout.LayoutParams) toolLayout.getLayoutParams();
				toolLayoutLayoutParams.setMargins(NumberUtil.scaleX(15), NumberUtil.scaleY(50), 0, 0);
				toolLayout.setLayoutParams(toolLayoutLayoutParams);
			}
		}
	}

	/**
	 * chips is chipScale. Zero or room flag 1 greys and disables the give button and slider and
	 * shows 0 without changing chipAmount. Otherwise chipAmount is 50 times chips, truncated: 6.0
	 * gives 300.
	 */
	private void setChipAmountText(double chips) {
		
		if(chips == 0 || MessageManager.getInstance().getRoomFlag() == 1){
			//筹码为0时 赠送按钮和seekbar 置灰
			chipGiveButton.getBackground().setColorFilter(DrawUtils.getSaturationFilter());
			chipGiveButton.setEnabled(false);
			chipSeekBar.setEnabled(false);
			
			giveMoneyText.setText("0");//送出的为0
		}else{
			// FB_ID and FB_VN logins show amounts over 1000 in whole thousands: chips 10000 gives
			// 500000, shown as "500K", and 1999 shows as "1K". Exactly 1000 stays "1000".
			if(LanveriaApp.getLoginMethod() == LoginMethod.FB_ID || LanveriaApp.getLoginMethod() == LoginMethod.FB_VN){
				chipAmount = (int) (chips * 50.0);
				
				String text;
				if(chipAmount > 1000) {
					text = chipAmount / 1000 + "K";
				} else {
					text = chipAmount + "";
				}

				giveMoneyText.setText(text);
			}else{
				chipAmount = (int)(50*chips);
				giveMoneyText.setText(new StringBuilder(String.valueOf((int)(50 * chips))).toString());
			}
		}
	}

	/**
	 * The suit comes from the bits above the low byte: 1 is diamonds, 2 clubs, 3 hearts, and
	 * anything else spades. Card 780 gives 780 >> 8 = 3, hearts.
	 */
	private Drawable getCardSuitDrawable(int card) {
		Drawable d = null;
		Resources r = LanveriaApp.getInstance().getApplicationContext().getResources();
		switch (card >> 8) {
		case 1:
			d = r.getDrawable(R.drawable.function_diamonds);
			break;
		case 2:
			d = r.getDrawable(R.drawable.function_clubs);
			break;
		case 3:
			d = r.getDrawable(R.drawable.function_hearts);
			break;
		default:
			d = r.getDrawable(R.drawable.function_spades);
			break;
		}
		return d;
	}

	/**
	 * The rank is the low byte, 2 to 14, with 11 to 14 shown as J, Q, K, A; card 780 gives 780 %
	 * 256 = 12, "Q". Any other remainder, including a negative one from a negative card, stays
	 * "0".
	 */
	private String getCardRankText(int card) {
		String rankString = "0";
		int rank = card % 256;
		switch (rank) {
		case 14:
			rankString = "A";
			break;
		case 13:
			rankString = "K";
			break;
		case 12:
			rankString = "Q";
			break;
		case 11:
			rankString = "J";
			break;
		case 10:
			rankString = "10";
			break;
		case 9:
			rankString = "9";
			break;
		case 8:
			rankString = "8";
			break;
		case 7:
			rankString = "7";
			break;
		case 6:
			rankString = "6";
			break;
		case 5:
			rankString = "5";
			break;
		case 4:
			rankString = "4";
			break;
		case 3:
			rankString = "3";
			break;
		case 2:
			rankString = "2";
			break;
		default:
			break;
		}
		return rankString;
	}

	// 判断半小时内是否已经禁言
	private boolean isRecentlyBanned(int userId) {
		Map<Integer, Long> bannedUsers = MessageManager.getInstance().getBannedUsers();
		Set<Integer> sets = bannedUsers.keySet();
		for (Integer key : sets) {
			if (userId == key && System.currentTimeMillis() - bannedUsers.get(key) < BAN_INTERVAL_MS) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Binds the two tab text views from the strip setValues chose, so the tab listeners attach to
	 * the visible strip. The stats tab is drawn at alpha 64 of 255, while the user-info tab stays
	 * opaque.
	 */
	private void initMessageViews(View layout) {
		userInfoMessageView = (TextView) layout.findViewById(R.id.userinfomessage);
		statsMessageView = (TextView) layout.findViewById(R.id.tongjimessage);
		userInfoMessageView.setText(getActivity().getResources().getString(R.string.userinfo_message));
		statsMessageView.setText(getActivity().getResources().getString(R.string.userinfo_tongji));
		statsMessageView.getPaint().setAlpha(64);
	}
	
	/**
	 * Ignores the passed window and builds a new full-screen, non-focusable one around the
	 * inflated layout, binding every view field except the tab views. It also sets the slider, VIP
	 * badge, diamonds and initial chip text, so it must run before setValues reads those views.
	 */
	public PopupWindow inflateContent(PopupWindow popup){
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.userinfopopupwindow, null,false);
		view.setFocusableInTouchMode(true);
		popup = new PopupWindow(view, WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.FILL_PARENT, false);
		popup.update();
		popup.setBackgroundDrawable(new BitmapDrawable());// 背景空白
		userInfoLayout = (RelativeLayout) view.findViewById(R.id.userinfoview);
		// The close button is wired only in landscape.
		if (!LanveriaApp.getInstance().isPortraitMode()) {
			Button closeBtn = (Button) view.findViewById(R.id.close_btn_right);
			closeBtn.setOnTouchListener(TouchFeedback.getInstance());
			closeBtn.setOnClickListener(new CloseClickListener(PlayerInfoPopupWindow.this));
		}
		statsLayout = (RelativeLayout) view.findViewById(R.id.tongjilayout);
		cardInfoLayout = (RelativeLayout) view.findViewById(R.id.cardinfoview);
		twoLayout = (RelativeLayout) view.findViewById(R.id.two);
		twoBgLayout = (RelativeLayout) view.findViewById(R.id.twobg);
		threeLayout = (RelativeLayout) view.findViewById(R.id.three);
		threeBgLayout = (RelativeLayout) view.findViewById(R.id.threebg);
		roundCountView = (TextView) view.findViewById(R.id.paiju);
		winLoseView = (TextView) view.findViewById(R.id.shengfu);
		winRateView = (TextView) view.findViewById(R.id.shenglv);
		mostWinView = (TextView) view.findViewById(R.id.mostwin);
		mostLargeView = (TextView) view.findViewById(R.id.mostlarge);
		firstNumView = (TextView) view.findViewById(R.id.first_num);
		twoNumView = (TextView) view.findViewById(R.id.two_num);
		threeNumView = (TextView) view.findViewById(R.id.three_num);
		fourNumView = (TextView) view.findViewById(R.id.four_num);
		firstDiaView = (ImageView) view.findViewById(R.id.first_dia);
		twoDiaView = (ImageView) view.findViewById(R.id.two_dia);
		threeDiaView = (ImageView) view.findViewById(R.id.three_dia);
		fourDiaView = (ImageView) view.findViewById(R.id.four_dia);
		bestCardViews = new ImageView[5];
		bestCardValueViews = new TextView[5];
		bestCardViews[0] = (ImageView) view.findViewById(R.id.bestcards1);
		bestCardValueViews[0] = (TextView) view.findViewById(R.id.bestcardvalue1);
		bestCardViews[1] = (ImageView) view.findViewById(R.id.bestcards2);
		bestCardValueViews[1] = (TextView) view.findViewById(R.id.bestcardvalue2);
		bestCardViews[2] = (ImageView) view.findViewById(R.id.bestcards3);
		bestCardValueViews[2] = (TextView) view.findViewById(R.id.bestcardvalue3);
		bestCardViews[3] = (ImageView) view.findViewById(R.id.bestcards4);
		bestCardValueViews[3] = (TextView) view.findViewById(R.id.bestcardvalue4);
		bestCardViews[4] = (ImageView) view.findViewById(R.id.bestcards5);
		bestCardValueViews[4] = (TextView) view.findViewById(R.id.bestcardvalue5);
		nameText = (TextView) view.findViewById(R.id.name);
		userIdView = (TextView) view.findViewById(R.id.userid);
		sexView = (TextView) view.findViewById(R.id.sex);
		moneyText = (TextView) view.findViewById(R.id.usermoney);
		cityView = (TextView) view.findViewById(R.id.city);
		useLevelView = (TextView) view.findViewById(R.id.rank);
		userPhotoView = (ImageView) view.findViewById(R.id.userphoto);
		// 设置默认图片为男生
		imageLoader.setBackgroundFromRaw(userPhotoView, R.drawable.men_head);
		chipGiveButton = (Button) view.findViewById(R.id.chipgive);
		// 设置赠送筹码按钮图片
		imageLoader.setBackgroundFromRaw(chipGiveButton,R.drawable.sendchip);
		chipGiveTextView = (TextView) view.findViewById(R.id.chipgiveText);
		friendButton = (Button) view.findViewById(R.id.friend);
		tool1View = (ImageView) view.findViewById(R.id.tool1);
		imageLoader.setBackgroundFromRaw(tool1View, R.drawable.tool1);
		tool2View = (ImageView) view.findViewById(R.id.tool2);

		imageLoader.setBackgroundFromRaw(tool2View, R.drawable.tool2);
		tool3View = (ImageView) view.findViewById(R.id.tool3);
		imageLoader.setBackgroundFromRaw(tool3View, R.drawable.tool3);
		tool4View = (ImageView) view.findViewById(R.id.tool4);
		imageLoader.setBackgroundFromRaw(tool4View, R.drawable.tool4);
		tool5View = (ImageView) view.findViewById(R.id.tool5);
		imageLoader.setBackgroundFromRaw(tool5View, R.drawable.tool5);
		tool6View = (ImageView) view.findViewById(R.id.tool6);
		imageLoader.setBackgroundFromRaw(tool6View, R.drawable.tool6);
		vipIconView = (ImageView) view.findViewById(R.id.vip_icon);
		banInteractiveButton = (ImageView) view.findViewById(R.id.banInterative_btn);

		vipIconView.setVisibility(View.GONE);

		chipGiveButton.setVisibility(View.VISIBLE);
		friendButton.setVisibility(View.VISIBLE);
		chipSeekBar = (SeekBar) view.findViewById(R.id.jiachipseekbar);
		
		toolLayout = (LinearLayout) view.findViewById(R.id.tool_layout);
		
		//手机筹码条初始化值，以及筹码条变化区间
		if(selfInfo != null){
			int minchip;
			if(LanveriaApp.getLoginMethod() == LoginMethod.FB_ID || LanveriaApp.getLoginMethod() == LoginMethod.FB_VN){
				minchip = 1000000;
			}else {
				minchip = 1000;
			}
			
			if (selfInfo.getLastTime() - (RoomState.getInstance().getRoomId() * 2) > minchip) {
				chipScale = minchip / 100;
			} else if (selfInfo.getLastTime() - (RoomState.getInstance().getRoomId() * 2) > 0) {
				chipScale = (double) (selfInfo.getLastTime() - (RoomState.getInstance().getRoomId() * 2))
						/ (double) 100;
			} else {
				chipScale = 0;
			}
			
			// With nothing to give, or under room flag 1, the slider starts at 0; otherwise it
			// starts at the midpoint, 50 of 100.
			if(chipScale == 0 || MessageManager.getInstance().getRoomFlag() == 1){
				chipSeekBar.setProgress(0);
			}else{
				chipSeekBar.setProgress(50);
				chipSeekBar.setMax(100);
			}
		}

		// 检查是否是vip 确保Vip等级不能为0
		if (userInfo.getFlag() > 0) {
			isVip = true;
			int vipRid = R.drawable.function_vip_blue;
			switch (userInfo.getFlag()) {
			case 1:
				vipRid = R.drawable.function_vip_blue;
				break;
			case 2:
				vipRid = R.drawable.function_vip_silver;
				break;
			case 3:
				vipRid = R.drawable.function_vip_gold;
				break;
			case 5:
				vipRid = R.drawable.function_vip_violet;
				break;
			case 6:
				vipRid = R.drawable.function_vip_whitegold;
				break;
			case 7:
				vipRid = R.drawable.function_vip_elite;
				break;
			default:
				break;
			}
			vipIconView.setBackgroundResource(vipRid);
			vipIconView.setVisibility(View.VISIBLE);
			vipIconView.setOnClickListener(new VipTimeClickListener(this));
		}

		// 设置钻石
		refreshDiamondCounts();

		// 设置赠送筹码数量
		giveMoneyText = (TextView) view.findViewById(R.id.givemoney);
		if(selfInfo != null){
			setChipAmountText(chipScale);
		}
	
		usePropertyView = (TextView) view.findViewById(R.id.useproperty);
		
		cardPhotoView = (ImageView) view.findViewById(R.id.card_photo);
		cardNameView = (TextView) view.findViewById(R.id.card_name);
		cardNumView = (TextView) view.findViewById(R.id.card_num);
		cardDescView = (TextView) view.findViewById(R.id.card_desc);
		// 受限时隐藏部分操作
		if (MessageManager.getInstance().getRestrictFlag() == 1) {
			// Unlike the restrict block in setValues, this one also hides the ban button; in
			// landscape it hides line_two and moves the tool row up as well.
			friendButton.setVisibility(View.GONE);
			chipGiveButton.setVisibility(View.GONE);
			chipSeekBar.setVisibility(View.GONE);
			giveMoneyText.setVisibility(View.GONE);
			chipGiveTextView.setVisibility(View.GONE);
			banInteractiveButton.setVisibility(View.GONE);
			if (!LanveriaApp.getInstance().isPortraitMode()) {
				userInfoLayout.findViewById(R.id.line_two).setVisibility(View.GONE);
				RelativeLayout.LayoutParams toolLayoutLayoutParams = (RelativeLayout.LayoutParams) toolLayout.getLayoutParams();
				toolLayoutLayoutParams.setMargins(NumberUtil.scaleX(15), NumberUtil.scaleY(50), 0, 0);
				toolLayout.setLayoutParams(toolLayoutLayoutParams);
			}
		}

		// Dims the use-prop tab to the same alpha that initMessageViews gives the stats tab.
		usePropertyView.getPaint().setAlpha(64);

		// Bound last; setValues and setListens both use it, so both must run after this method.
		cardUseButton = (Button) view.findViewById(R.id.card_use);
		
		return popup;
	}
}
