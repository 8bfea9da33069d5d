/*
 * Runs a full-screen popup for buying hand-card guesses. Tab one shows seven payout rows, the
 * chosen amount and buy buttons; tab two shows the stored guess history. onCreatePopupWindow
 * builds the views, starts the buy-in load (AmountLoadCallback then fills amounts and selects tab
 * 0) and wires the clicks. The chosen amount, rounds bought and series state live on the
 * MessageManager singleton, which the amount chooser also changes, calling back through
 * PopupListener.
 */
package com.solratro;

import com.lanveria.message.MessageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TouchFeedback;
import com.dorraro.RoomActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class GuessHandCardPopup extends BasePopupWindow<LanveriaActivity>
{
	public static final int REQUEST_CODE = 65231;
	
	/**
	 * Button i and content i belong to the same tab; selectTab depends on this pairing.
	 */
	private Button[] tabButtons = new Button[3];
	private ViewGroup[] tabContents = new ViewGroup[3];
	// description / value pairs of the seven rows
	private TextView[] infoTexts = new TextView[14];
	private TextView selectedAmountText;
	private TextView buyTipsText;
	private ImageView closeButton;
	private ListView recordListView;
	
	ViewGroup amountChooseLayout;
	private ViewGroup buyLayout;
	private ViewGroup buyOneLayout;
	private ViewGroup buyTenLayout;
	
	RoomActivity activity;
	com.dorraro.ShopManager dataProvider;
	/**
	 * Filled by AmountLoadCallback. refreshView uses it only when it holds exactly seven maps,
	 * reading the keys "name" and "nul".
	 */
	List<Map<String, String>> amounts;
	/**
	 * Reloaded by selectTab(1) and null when no history is stored; RecordAdapter counts null as
	 * zero rows.
	 */
	List<String> records;
	private RecordAdapter rad;
	
	/**
	 * dataProvider is the activity's roomNetwork, so the loader and the amount chooser read the
	 * same object.
	 */
	public GuessHandCardPopup(RoomActivity acivity) {
		super(acivity, null);
		activity = acivity;
		dataProvider = activity.roomNetwork;
	}
	
	/**
	 * DST_IN keeps the drawable scaled by the filter's alpha of 100 out of 255, about 39% opacity.
	 * When the config asks for it, mutate() first gives this drawable its own state so that the
	 * filter stays off other drawables of the same resource.
	 */
	final void dimDrawable(Drawable d)
	{
		if (d != null) {
			if (com.lanveria.CommonConfig.needMutate())	d.mutate();
			d.setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.DST_IN);
		}
	}
	/**
	 * Records are joined by '#', so "a#b" gives two entries. A null or empty string gives null,
	 * and split drops trailing empty entries.
	 */
	private List<String> parseRecords(String recordsStr)
	{
		if (TextUtils.isEmpty(recordsStr))
			return null;
		String[] arr = recordsStr.split("#");
		return Arrays.asList(arr);
	}
	private void showMessage(String msg)
	{
		LanveriaApp.getInstance().showPopupMessage(msg);
	}
	/**
	 * Checks run in order: in a game, then a small blind not below the quota minimum, then enough
	 * money. For example, with an amount of 500, type 10 needs 5,000.
	 */
	private void buyGuess(final int type)
	{
		if (!com.dorraro.message.RoomState.getInstance().isInGame())
			showMessage(activity.getString(R.string.hand_card_notify1));
		else if (com.dorraro.message.RoomState.getInstance().getSmallBlind() < com.lanveria.message.MessageQuota.getInstance().getMinCount())
			showMessage(activity.getString(R.string.smallblind_tip).replace(
					"#", com.lanveria.message.MessageQuota.getInstance().getMinCount() + ""));
		else 		{
			long needMoney = 0;
			if (type == 1)
				needMoney = MessageManager.getInstance().selectedHandcardAmount;
			else if (type == 10)
				needMoney = MessageManager.getInstance().selectedHandcardAmount * 10L;
			// Money must also reach the small blind times getSortMode(); the long cast makes the
			// product in long. If either money check fails, the rebuy notice is shown instead.
			if (MessageManager.getInstance().getMoney() >= needMoney && 
					MessageManager.getInstance().getMoney() >= (long) com.dorraro.message.RoomState.getInstance().getSmallBlind() * com.lanveria.message.MessageQuota.getInstance().getSortMode()) {
				String message = "";
				if (type == 1) {
					MessageManager.getInstance().handCardRounds = 1;
					message = activity.getString(R.string.guess_handcard_buy_one_succ);
				} else if (type == 10) {
					MessageManager.getInstance().handCardRounds = 10;
					// A ten-round purchase restarts the series' winnings at zero.
					MessageManager.getInstance().handCardActive = true;
					MessageManager.getInstance().guessHandcardWin = 0;
					message = activity.getString(R.string.guess_handcard_buy_ten_succ);
				}
				// The per-round amount is saved for both purchase types.
				MessageManager.getInstance().handCardLastBet = MessageManager.getInstance().selectedHandcardAmount;
				// buyHandCard is called only while getStateC() is 0, as in GuessHandCardTipPopup.
				// Otherwise the purchase is kept only in MessageManager.
				if (com.dorraro.message.RoomState.getInstance().getStateC() == 0)
				{
					activity.buyHandCard();
				}
				// The message and close() happen whether or not buyHandCard was sent.
				showMessage(message);
				close();
			} else
				activity.showRebuyNotice();
		}
	}
	/**
	 * Each row's value is its "nul" multiplier times the chosen amount, so "nul" 3 with an amount
	 * of 500 shows "$1500". Facebook ID and VN logins get the abbreviated form instead. The int
	 * result of getInt is widened to long by the multiply.
	 */
	final void refreshView() {
		if (amounts != null && this.amounts.size() == 7) {
			long buyin = MessageManager.getInstance().selectedHandcardAmount;
			com.lanveria.login.LoginMethod loginFrom = LanveriaApp.getLoginMethod();
			for (int i = 0; i < 7; i++) {
				infoTexts[i * 2].setText(amounts.get(i).get("name"));
				if (loginFrom == com.lanveria.login.LoginMethod.FB_ID || loginFrom == com.lanveria.login.LoginMethod.FB_VN)
					infoTexts[i * 2 + 1].setText("$" + com.dorraro.config.ChipFormatter.formatAbbreviated(com.lanveria.common.utils.NumberUtil.getInt(amounts.get(i).get("nul")) * buyin));
				else
					infoTexts[i * 2 + 1].setText("$" + com.lanveria.common.utils.NumberUtil.getInt(amounts.get(i).get("nul")) * buyin);
			}
		}
		selectedAmountText.setText("x" + MessageManager.getInstance().selectedHandcardAmount);
		// An active ten-round series takes precedence over remaining single rounds. With neither,
		// the tip is hidden and the buy buttons are shown.
		if (MessageManager.getInstance().handCardActive)
			updateBuyTips(10);
		else if (MessageManager.getInstance().handCardRounds > 0)
			updateBuyTips(1);
		else {
			buyTipsText.setVisibility(View.GONE);
			buyLayout.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Replaces the buy buttons with a tip. A small blind under the quota minimum overrides the
	 * purchase tip. For ten rounds the current round is 11 minus the rounds left, so 7 left shows
	 * "4". For type 10 with no rounds left, the tip is empty.
	 */
	private void updateBuyTips(int type)
	{
		buyLayout.setVisibility(View.GONE);
		buyTipsText.setVisibility(View.VISIBLE);
		String tips = "";
		if (com.dorraro.message.RoomState.getInstance().getSmallBlind() < com.lanveria.message.MessageQuota.getInstance().getMinCount())
			tips = activity.getString(R.string.smallblind_tip).replace("#", 
					com.lanveria.message.MessageQuota.getInstance().getMinCount() + "");
		else if (type == 1)
			tips = activity.getString(R.string.guess_handcard_had_buy_one);
		else if (type == 10 && MessageManager.getInstance().handCardRounds > 0)
			tips = activity.getString(R.string.guess_handcard_had_buy_ten).replace("#",
					(11 - MessageManager.getInstance().handCardRounds) + "");
		buyTipsText.setText(tips);
	}
	/**
	 * Only a matching index is highlighted, so an index outside 0–2 hides every tab. Tab 2 only
	 * changes visibility.
	 */
	final void selectTab(int index)
	{
		for (int i = 0; i < 3; i++)
		{
			if (i == index)
			{
				tabButtons[i].setTextColor(Color.parseColor("#FFFFFF"));
				tabButtons[i].setBackgroundResource(R.drawable.guess_handcard_selected_tab);
				tabContents[i].setVisibility(View.VISIBLE);
			}
			else
			{
				tabButtons[i].setTextColor(Color.parseColor("#2069f6"));
				tabButtons[i].setBackgroundResource(R.drawable.guess_handcard_unselected_tab);
				tabContents[i].setVisibility(View.GONE);
			}
		}
		if (index == 0)
			refreshView();
		else if (index == 1)
		{
			// The history is reread from BitmapCache on each visit, then the list scrolls to its
			// last entry.
			records = parseRecords(com.lanveria.common.utils.BitmapCache.getString("guesshandcard user record:string", ""));
			// rad is created in setValues, so tab 1 works only after onCreatePopupWindow has run.
			rad.notifyDataSetChanged();
			if (records != null && records.size() > 0)
				recordListView.setSelection(records.size() - 1);
		}
	}
	/**
	 * Ignores the window passed in and builds a new full-screen one. Every view field is bound
	 * here, and setValues and setListens use them afterwards.
	 */
	public PopupWindow createPopupWindow(PopupWindow pw) {
		View popupView = null;
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
		popupView = inflater.inflate(R.layout.guess_handcard_popupwindow, null, false);
		tabButtons[0] = (Button) popupView.findViewById(R.id.tab1);
		tabButtons[1] = (Button) popupView.findViewById(R.id.tab2);
		tabButtons[2] = (Button) popupView.findViewById(R.id.tab3);
		tabContents[0] = (ViewGroup) popupView.findViewById(R.id.center_sublay1);
		tabContents[1] = (ViewGroup) popupView.findViewById(R.id.center_sublay2);
		tabContents[2] = (ViewGroup) popupView.findViewById(R.id.center_sublay3);
		infoTexts[0] = (TextView) popupView.findViewById(R.id.des1);
		infoTexts[1] = (TextView) popupView.findViewById(R.id.value1);
		infoTexts[2] = (TextView) popupView.findViewById(R.id.des2);
		infoTexts[3] = (TextView) popupView.findViewById(R.id.value2);
		infoTexts[4] = (TextView) popupView.findViewById(R.id.des3);
		infoTexts[5] = (TextView) popupView.findViewById(R.id.value3);
		infoTexts[6] = (TextView) popupView.findViewById(R.id.des4);
		infoTexts[7] = (TextView) popupView.findViewById(R.id.value4);
		infoTexts[8] = (TextView) popupView.findViewById(R.id.des5);
		infoTexts[9] = (TextView) popupView.findViewById(R.id.value5);
		infoTexts[10] = (TextView) popupView.findViewById(R.id.des6);
		infoTexts[11] = (TextView) popupView.findViewById(R.id.value6);
		infoTexts[12] = (TextView) popupView.findViewById(R.id.des7);
		infoTexts[13] = (TextView) popupView.findViewById(R.id.value7);
		amountChooseLayout = (ViewGroup) popupView.findViewById(R.id.amount_choose_lay);
		buyTipsText = (TextView) popupView.findViewById(R.id.buy_tips);
		buyLayout = (ViewGroup) popupView.findViewById(R.id.buy_lay);
		buyOneLayout = (ViewGroup) popupView.findViewById(R.id.buy_one_lay);
		buyTenLayout = (ViewGroup) popupView.findViewById(R.id.buy_ten_lay);
		selectedAmountText = (TextView) popupView.findViewById(R.id.selected_amount_tv);
		recordListView = (ListView) popupView.findViewById(R.id.record_lv);
		closeButton = (ImageView) popupView.findViewById(R.id.close);
		pw = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		
		return pw;
	}
	
	@Override
	public void onClick(View v) {
		// Clicks that come too close together are dropped.
		if (BusyChecker.isRapidClick())
			return;
		switch (v.getId()) {
		case R.id.tab1:
			selectTab(0);
			break;
		case R.id.tab2:
			selectTab(1);
			break;
		case R.id.tab3:
			selectTab(2);
			break;
		case R.id.amount_choose_lay:
			// The amount field stays hidden while the chooser is open; PopupListener.onDismiss
			// shows it again.
			amountChooseLayout.setVisibility(View.INVISIBLE);
			// The chooser's position differs in landscape and portrait, and is scaled by
			// NumberUtil before it is passed on.
			int px = 171;
			int py = 194;
			if (!com.lanveria.common.LanveriaApp.isLandscape(activity))
			{
				 px = 33;
				 py = 352;
			}
			activity.openPopupWindow(32652, new HandcardAmountPopup(activity, dataProvider.getBuyinMoney(), new PopupListener(this)), 0,
					com.lanveria.common.utils.NumberUtil.scaleX(px), com.lanveria.common.utils.NumberUtil.scaleY(py));
			break;
		case R.id.buy_one_lay:
			// A timed statistic record is added under id 11210 before the one-round purchase.
			com.lanveria.common.upload.StatUploader.addTimedRecord(11210, false, "买入1局点击次数(完整版)=1");
			buyGuess(1);
			break;
		case R.id.buy_ten_lay:
			com.lanveria.common.upload.StatUploader.addTimedRecord(11210, false, "买入10局点击次数(完整版)=1");
			buyGuess(10);
			break;
		case R.id.close:
			close();
			break;
		default:
			break;
		}
	}
	/**
	 * The views must exist before setValues binds the history list and starts the load, and before
	 * setListens attaches listeners.
	 */
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow pw) {
		pw = createPopupWindow(pw);
		setValues();
		setListens();
		return pw;
	}

	/**
	 * An update keeps the existing window unchanged.
	 */
	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow pw) {
		return pw;
	}

	public void setListens() {
		for (int i = 0; i < 3; i++) {
			tabButtons[i].setOnTouchListener(com.lanveria.common.TouchFeedback.getInstance());
			tabButtons[i].setOnClickListener(this);
		}
		amountChooseLayout.setOnTouchListener(TouchFeedback.getInstance());
		amountChooseLayout.setOnClickListener(this);
		buyOneLayout.setOnTouchListener(TouchFeedback.getInstance());
		buyOneLayout.setOnClickListener(this);
		buyTenLayout.setOnTouchListener(TouchFeedback.getInstance());
		buyTenLayout.setOnClickListener(this);
		closeButton.setOnTouchListener(TouchFeedback.getInstance());
		closeButton.setOnClickListener(this);
	}

	/**
	 * With no rounds left, the amount resets to the small blind. Otherwise the purchased amount is
	 * kept on display.
	 */
	public void setValues() {
		if (MessageManager.getInstance().handCardRounds <= 0)
			MessageManager.getInstance().selectedHandcardAmount = com.dorraro.message.RoomState.getInstance().getSmallBlind();
		// The load runs with a loading text. Its callback replaces the amount and switches to tab
		// 0 once the data arrives.
		dataProvider.loadBuyinConfig(activity.getString(R.string.loading_data), new AmountLoadCallback(this));
		rad = new RecordAdapter(this);
		recordListView.setAdapter(rad);
	}

}
