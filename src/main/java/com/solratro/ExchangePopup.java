/*
 * Shows a popup for buying an item in a chosen quantity. The first constructor sets up purchase
 * through PayCatalogManager and the second through PropManager. The buy button picks a path by
 * checking whether propManager is set. The reduce and add buttons step count between 1 and 20 and
 * show a total of count * 2. onCreatePopupWindow inflates the layout, wires the buttons and shows
 * a hint when that total exceeds the coin balance.
 */
package com.solratro;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;
import com.lanveria.entity.market.prop.PropManager;
import com.lanveria.entity.market.prop.PurchaseResultCallback;
import com.lanveria.entity.newmarket.prop.NewPropActivityFb;
import com.lanveria.entity.newmarket.prop.PropBuyResultHandler;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.newpay.manager.PayCatalogManager;
import com.lanveria.php.pojo.GoodsItem;

public class ExchangePopup extends BasePopupWindow<LanveriaActivity> implements
		View.OnTouchListener {
	private LanveriaActivity mActivity;
	TextView balanceHint;// 游戏币不足的提示文本
	/**
	 * Starts at 10. The buttons keep it between 1 and 20, and each unit costs 2 coins, so 10 shows
	 * a total of 20.
	 */
	int count = 10;// 兑换道具的数量
	private TextView countInput;// 兑换道具数量输入框的输入内容
	private TextView totalText;// 兑换道具所需总游戏币显示文本
	private ImageView reduceImage;// 递减按钮
	private ImageView addImage;// 递增按钮
	private Button buyButton;// 购买按钮
	private Button close;

	/**
	 * Setting propManager here makes the buy button use loadProps; marketFb and goodsInfo stay
	 * null.
	 */
	public ExchangePopup(LanveriaActivity hostActivity,
			ClickCallback callback,
			PayCatalogManager catalogManager,
			PropBuyResultHandler resultHandler, PayItem goodsInfo) {
		super(hostActivity, callback);
		mActivity = hostActivity;
		propManager = catalogManager;
		prop = resultHandler;
		payData = goodsInfo;

	}

	/**
	 * propManager stays null here, so the buy button takes the buyCardWithNum path with goodsInfo.
	 */
	public ExchangePopup(NewPropActivityFb hostActivity,
			ClickCallback callback,
			PropManager manager,
			PurchaseResultCallback resultCallback, GoodsItem goodsInfo) {
		super(hostActivity, callback);
		mActivity = hostActivity;
		marketFb = manager;
		marketFbItem = resultCallback;
		this.goodsInfo = goodsInfo;
	}

	public final String actionTag = "buyboyaabi";
	private TouchFeedback touchListener = TouchFeedback.getInstance();// 交互反馈

	@Override
	public void onClick(View view) {
		// The base class handles the click first, then this switch acts on the view ID.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.close:
			close();
			break;
		case R.id.reduce_image:
			// At 1, a press lowers count to 0, resets it to 1 and returns without touching the
			// texts, which already show 1. Otherwise both texts update, for example 5 becomes 4
			// with a total of 8.
			count--;
			if (count < 1) {
				count = 1;
				return;
			}
			countInput.setText(count + "");
			totalText.setText(count * 2 + "");
			break;
		case R.id.add_image:
			// At 20, a press raises count to 21, resets it to 20 and returns without changing the
			// texts.
			count++;
			if (count > 20) {
				count = 20;
				return;
			}
			countInput.setText(count + "");
			totalText.setText(count * 2 + "");
			break;
		case R.id.Btn_marketbuy:
			// Sends the current count through whichever manager the constructor set, then closes
			// the popup without waiting for a result.
			if (propManager != null) {
				propManager.loadProps(payData.pcardSecond, count, prop);
			} else {
				marketFb.buyCardWithNum(goodsInfo.pCardSecond, marketFbItem, count);
			}
			close();
			break;
		}
	}

	private PayCatalogManager propManager;
	private PropBuyResultHandler prop;
	private PurchaseResultCallback marketFbItem;
	private PropManager marketFb;
	private PayItem payData;
	private GoodsItem goodsInfo;

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow paramPopupWindow) {
		View contentView = ((LayoutInflater) getActivity().getSystemService(
				"layout_inflater")).inflate(R.layout.xlb_market_buy, null,
				false);
		contentView.setFocusableInTouchMode(true);
		// A size of -1 is MATCH_PARENT, so the window fills the screen in both directions.
		PopupWindow window = new PopupWindow(contentView, -1, -1);
		window.setAnimationStyle(R.style.AnimationPreview);
		buyButton = (Button) contentView.findViewById(R.id.Btn_marketbuy);
		close = (Button) contentView.findViewById(R.id.close);
		reduceImage = (ImageView) contentView.findViewById(R.id.reduce_image);// 递减符号
		addImage = (ImageView) contentView.findViewById(R.id.add_image);// 递增符号
		reduceImage.setOnClickListener(this);
		addImage.setOnClickListener(this);
		reduceImage.setOnTouchListener(touchListener);
		addImage.setOnTouchListener(touchListener);

		buyButton.setOnClickListener(this);
		buyButton.setOnTouchListener(touchListener);
		close.setOnClickListener(this);
		close.setOnTouchListener(touchListener);
		countInput = (TextView) contentView.findViewById(R.id.in_put);
		countInput.setFocusable(true);
		countInput.setText(count + "");
		balanceHint = (TextView) contentView.findViewById(R.id.boyaabenough);// 游戏币余额不足的提示文本
		// The balance is compared only once, here at creation. The hint shows the string resource
		// followed by the total, and visibility 0 is View.VISIBLE.
		if (count * 2 > MessageManager.getInstance().getCoinBalance()) {
			balanceHint.setVisibility(0);
			balanceHint.setText(LanveriaApp.getInstance().getString(
					R.string.boyaabibugou)
					+ count * 2);
		}
		totalText = (TextView) contentView.findViewById(R.id.xlb_tatolnum);
		totalText.setText(count * 2 + "");
		// The watcher is attached after the initial setText, so that first write does not reach
		// it.
		countInput.addTextChangedListener(new CountTextWatcher(this));
		return window;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves every touch unconsumed.
		return false;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow pw) {
		return pw;
	}
}
