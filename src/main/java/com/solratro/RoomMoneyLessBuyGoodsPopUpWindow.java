/*
 * Builds the popup shown in a room when the player lacks money, with a title message, a scrollable
 * goods list and two buttons. The constructor keeps the message and creates a ShopManager. It then
 * fills the icon map through initData; the row adapter later reads that map by each item's
 * imageUrl. onCreatePopupWindow inflates the layout and sizes the window from the buy_goods_bg
 * view. It registers the market button as 0 and the hall button as 1 with the base class, then
 * attaches the adapter.
 */
package com.solratro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.dorraro.RoomActivity;
import com.dorraro.ShopManager;

import java.util.HashMap;
import java.util.Map;

public class RoomMoneyLessBuyGoodsPopUpWindow extends BasePopupWindow<RoomActivity> {

	private String msg;
	private Button toMarketButton;
	private Button backToHallButton;
	private TextView titleView;
	private ListView goodsList;
	/**
	 * Created once per popup, in the constructor, from the same RoomActivity the popup belongs to.
	 */
	public ShopManager payHelper;

	public RoomMoneyLessBuyGoodsPopUpWindow(RoomActivity activity, String msg,
			ClickCallback callback) {
		super(activity, callback);
		this.msg = msg;
		payHelper = new ShopManager(activity);
		initData();
	}

	// goods id -> icon resource
	public Map<String,Integer> iconResIds;
	/**
	 * The constructor calls this, so the map exists before onCreatePopupWindow attaches the
	 * adapter that reads it. It also sets one room title text when MessageManager's pay type is 1
	 * and a different one for any other value.
	 */
	public void initData() {
		iconResIds = new HashMap<String,Integer>();
		// Keys are strings, so an item's imageUrl must equal one of these texts exactly, e.g.
		// "61".
		iconResIds.put("61", R.drawable.market_face_10s1);
		iconResIds.put("62", R.drawable.market_face_30s1);
		iconResIds.put("63", R.drawable.market_face_70s1);
		iconResIds.put("69", R.drawable.market_pearl_01);
		iconResIds.put("70", R.drawable.market_emerald_01);
		if (MessageManager.getInstance().getPayType() == 1) {
			Prefs.updateRoomTitle("淘汰赛买入不足支付引导", true, false);
		} else {
			Prefs.updateRoomTitle("玩牌买入不足的支付引导", true, false);
		}
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow popupWindow) {
		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View pop = layoutInflater.inflate(R.layout.room_money_less_buy_goods,
				null, false);
		pop.setFocusableInTouchMode(true);
		View alert_bg = pop.findViewById(R.id.buy_goods_bg);
		// The window size comes from the width and height declared on buy_goods_bg, not from
		// measuring the content.
		int h = alert_bg.getLayoutParams().height;
		int w = alert_bg.getLayoutParams().width;
		PopupWindow mPopupWindow = new PopupWindow(pop, w, h, false);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		toMarketButton = (Button) pop.findViewById(R.id.to_market);
		toMarketButton.setText(R.string.room_less_money_to_market);
		backToHallButton = (Button) pop.findViewById(R.id.back_to_hall);
		backToHallButton.setText(R.string.back_to_hall);
		super.addClickListener(toMarketButton, true, 0);
		super.addClickListener(backToHallButton, true, 1);
		titleView = (TextView) pop.findViewById(R.id.title);
		// The message passed to the constructor becomes the title, while both button labels are
		// set from string resources here instead of the layout.
		titleView.setText(msg);
		goodsList = (ListView) pop.findViewById(R.id.good_list);
		// The adapter is created afresh each time the window is built and reads the goods from
		// MessageManager, not from this popup.
		goodsList.setAdapter(new RoomMoneyLessBuyGoodsPopUpWindow$productAdapter(this, getActivity()));
		return mPopupWindow;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow popupWindow) {
		return popupWindow;
	}
}
