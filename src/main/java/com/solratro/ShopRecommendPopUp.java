/*
 * Recommends one product after a successful payment and lets the user buy it. onCreatePopupWindow
 * inflates a full-screen layout and fills the title, description, name, coin rate and price from
 * the first PushGoods. It then wires the buy button, the click area and the exit image to onClick.
 * Buying goes through payRecommendedGoods. Exit can open a MarketExitPopup, and its
 * PayRecommendDialogListener can lead to RecommendPayConfirmListener, which also calls
 * payRecommendedGoods and close on this popup.
 */
package com.solratro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.market.MarketUrls;
import com.lanveria.entity.market.prop.MarketActivityFb;
import com.lanveria.entity.pushpay.PushGoods;
import com.lanveria.login.LoginMethod;
import com.lanveria.message.MessageManager;
import com.lanveria.pay.PayMentsManager;
import com.dorraro.RoomActivity;

import java.util.ArrayList;

/**
 * 支付成功后商品推荐
 */
public class ShopRecommendPopUp extends BasePopupWindow<LanveriaActivity> {
	private Button buyButton;
	private TextView clickAreaText;
	private TextView titleText;
	private TextView descText;
	private TextView goodsNameText;
	private TextView goodsDescText;
	private ImageView goodsImage;
	private ImageView exitImage;
	/**
	 * Empty by default, so bindData falls back to the payrec_title string when no title is given.
	 */
	private String title = "";
	/**
	 * Only the first element is ever used for display, the exit text and payment. Null or empty
	 * means no goods.
	 */
	private ArrayList<PushGoods> payItems;
	private String desc = "";
	private TouchFeedback touchListener = TouchFeedback.getInstance();
	/**
	 * Package-visible so that the dialog listeners can open popups on the host and check its type.
	 */
	LanveriaActivity activity;

	public ShopRecommendPopUp(LanveriaActivity lanveriaActivity) {
		super(lanveriaActivity, null);
		activity = lanveriaActivity;
	}

	public ShopRecommendPopUp(LanveriaActivity lanveriaActivity,
			ArrayList<PushGoods> items, String itile, String pdesc) {
		super(lanveriaActivity, null);
		activity = lanveriaActivity;
		this.title = itile;
		this.desc = pdesc;
		this.payItems = items;

	}

	/**
	 * The stat record is written on every call. With a null or empty list, no payment starts.
	 * Otherwise the first goods pays with its first type id, product id and price.
	 */
	final void payRecommendedGoods() {
		StatUploader.addTimedRecord(18085, false,
				"支付成功后商品推荐点击购买按钮次数=1");
		if (payItems != null && payItems.size() > 0) {
			PushGoods goods = payItems.get(0);
			new PayMentsManager(activity).pay(goods.typeIds[0], goods.pids[0],
					goods.name, goods.prices[0], "paidRecomGoods:1");
		}
	}

	/**
	 * find views from xml here
	 * 
	 * @return the created window
	 */
	public PopupWindow createView(PopupWindow popupWindow) {
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.payrecommend, null, false);
		// The incoming window is ignored. The new window fills its parent and is non-focusable.
		PopupWindow window = new PopupWindow(layout,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);
		buyButton = (Button) layout.findViewById(R.id.payrec_buy);
		titleText = (TextView) layout.findViewById(R.id.payrec_title);
		descText = (TextView) layout.findViewById(R.id.payrec_desc);
		exitImage = (ImageView) layout.findViewById(R.id.payrec_exit);
		goodsNameText = (TextView) layout.findViewById(R.id.goodsname);
		goodsDescText = (TextView) layout.findViewById(R.id.goodsdesc);
		goodsImage = (ImageView) layout.findViewById(R.id.goodsimg);
		clickAreaText = (TextView) layout.findViewById(R.id.payrec_clickarea);
		return window;
	}

	@Override
	public void onClick(View v) {
		if(BusyChecker.isRapidClick()){
			return;
		}
		// The pay state is reset to 0 for every click that passes the rapid-click check, before
		// the view id is examined.
		MessageManager.getInstance().setPayState(0);
		switch (v.getId()) {
		case R.id.payrec_clickarea:
		case R.id.payrec_buy:
			payRecommendedGoods();
			close();
			break;

		case R.id.payrec_exit:

			// Joins the name, the description and the formatted price with <br/> separators. The
			// text stays empty when there are no goods.
			String descs = "";
			if (payItems != null && payItems.size() > 0) {
				PushGoods goods = payItems.get(0);
				descs = goods.name
						+ "<br/>"
						+ goods.description
						+ "<br/>"
						+ MarketUrls.formatPrice(goods.typeIds[0],
								String.valueOf(goods.prices[0]));
			}
			// Only market and room hosts get the exit confirmation, and RecommendPayConfirmListener relies
			// on this when it casts. Other hosts just close.
			if (activity instanceof MarketActivityFb
					|| activity instanceof RoomActivity) {
				activity.openPopupWindow(
						998,
						new MarketExitPopup(activity, descs, "", activity
								.getString(R.string.continue_buy),
								new PayRecommendDialogListener(this)));
			} else {
				close();
			}

			break;

		default:
			break;
		}
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow window) {
		// createView must run first, because bindData and bindListeners use the view fields it
		// assigns.
		window = createView(window);
		bindData();
		bindListeners();
		return window;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow window) {
		return window;
	}

	private void bindListeners() {
		buyButton.setOnTouchListener(touchListener);
		buyButton.setOnClickListener(this);
		clickAreaText.setOnTouchListener(touchListener);
		clickAreaText.setOnClickListener(this);
		exitImage.setOnTouchListener(touchListener);
		exitImage.setOnClickListener(this);
	}

	private void bindData() {
		// A null or empty title falls back to payrec_title. A null or empty desc leaves the
		// layout's text unchanged.
		if (title != null && !title.equals("")) {
			titleText.setText(title);
		} else {
			titleText.setText(activity.getString(R.string.payrec_title));
		}
		if (desc != null && !desc.equals("")) {
			descText.setText(desc);
		}
		if (payItems != null && payItems.size() > 0) {
			PushGoods goods = payItems.get(0);
			goodsNameText.setText(goods.name);
			float price = NumberUtil.getFloat(goods.prices[0]);
			// The quotient is truncated; e.g. num 500 and price "4.99" give 100.2, so count is
			// 100. A price of 0 makes the float quotient infinite, and the cast then yields
			// Integer.MAX_VALUE.
			int count = (int) (goods.num / price);
			// FANTI login, or a first type id of 2, shows a dollar rate, and FB_TL login shows a
			// thb rate. Any other login leaves goodsDescText as the layout has it.
			if ((LanveriaApp.getLoginMethod() == LoginMethod.FANTI || goods.typeIds[0] == 2)) {
				goodsDescText.setText("$1=" + count
						+ activity.getString(R.string.youxibi));
			} else if (LanveriaApp.getLoginMethod() == LoginMethod.FB_TL) {
				goodsDescText.setText("1thb=" + count
						+ activity.getString(R.string.youxibi));
			}
			// No listener is passed, so only a bitmap returned immediately is shown here.
			Bitmap bitmap = Prefs.loadBitmapAsync(goods.imageUrl, (BitmapLoadListener) null);
			if (bitmap != null) {
				goodsImage.setImageBitmap(bitmap);
			}
			// The button text is replaced only for a non-zero price, using the same currency rule
			// as the rate text.
			if (price != 0) {
				if ((LanveriaApp.getLoginMethod() == LoginMethod.FANTI || goods.typeIds[0] == 2)) {
					buyButton.setText("$" + price);
				} else if (LanveriaApp.getLoginMethod() == LoginMethod.FB_TL) {
					buyButton.setText(price + "thb");
				}
			}
		}
		Prefs.updateRoomTitle("支付成功后商品推荐支付引导", true,true);
	}

}
