/*
 * Shows a full-screen exit popup in one of two variants. With a GoodsItem, it shows the item's
 * name, description and formatted price and loads the item's image. With htmlText, it renders that
 * HTML and loads a fixed icon. Both constructors record a pay source that depends on whether the
 * context is a RoomActivity. onCreatePopupWindow builds the whole view once and uploads a stat
 * record for some activity types. close() recycles the two backgrounds loaded through
 * BackgroundHelper.
 */
package com.solratro;

import android.content.Context;
import android.text.Html;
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
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.BackgroundHelper;
import com.lanveria.common.utils.Prefs;
import com.lanveria.quickpay.QuickPayUtils;
import com.lanveria.entity.market.prop.MarketActivityFb;
import com.lanveria.quickpay.GoodsItem;
import com.dorraro.RoomActivity;

/**
 * 退出商城的弹框
 */
public class MarketExitPopup extends BasePopupWindow<LanveriaActivity> {

	private ImageView bgView;
	private ImageView popImg;

	private GoodsItem payInfo;
	private String msg = "";
	private String htmlText;

	private TextView msgView;
	private ImageView icon;
	private TextView priceView;
	private Button okButton;
	private Button closeButton;
	private Button cancelButton;

	private String okText = "";
	private com.lanveria.common.utils.BackgroundHelper imageLoader = new BackgroundHelper();
	
	
	private LanveriaActivity mActivity;
	
	public final String payType = "buyboyaabi";

	/**
	 * Goods variant: priceView shows the item's name, description and price, and the icon comes
	 * from payInfo.image.
	 */
	public MarketExitPopup(LanveriaActivity context,
			GoodsItem payInfo, String msg, String okText,
			ClickCallback dialogCallback) {
		super(context, dialogCallback);
		this.msg = msg;
		this.okText = okText;
		this.mActivity = context;
		this.payInfo = payInfo;
		// The label and the second argument depend on the activity: that argument is true only
		// inside a RoomActivity.
		if (mActivity instanceof RoomActivity) {
			Prefs.setPaySource(
					"房间内挽留弹框的支付引导", true, true);
		} else {
			Prefs.setPaySource(
					"大厅挽留弹框的支付引导", false, true);
		}

	}

	/**
	 * HTML variant: payInfo stays null, so onCreatePopupWindow renders htmlText instead of a goods
	 * price.
	 */
	public MarketExitPopup(LanveriaActivity mContext, String htmlText,
			String msg, String okText, ClickCallback dialogCallback) {
		super(mContext, dialogCallback);
		this.msg = msg;
		this.okText = okText;
		this.mActivity = mContext;
		this.htmlText = htmlText;
		if (mActivity instanceof RoomActivity) {
			Prefs.setPaySource(
					"房间内挽留弹框的支付引导",true, true);
		} else {
			Prefs.setPaySource(
					"大厅挽留弹框的支付引导",false, true);
		}
	}
	/**
	 * Runs an ImageLoadTask through TipsTaskLauncher with no activity and an empty tip, so icon is
	 * set only when the background load finishes.
	 */
	public void loadImage(ImageView icon,String urlPath){
		TipsTaskLauncher.executeWithTips(null, "",false, new ImageLoadTask(this,icon,urlPath));
	}

	/**
	 * super.close() runs first, then both backgrounds are recycled; bgView and popImg are assigned
	 * only in onCreatePopupWindow.
	 */
	@Override
	public void close() {
		super.close();
		imageLoader.recycleBackground(bgView);
		imageLoader.recycleBackground(popImg);
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow window) {
		final LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.marketexitpopup, null, false);
		layout.setFocusableInTouchMode(true);
		bgView = (ImageView) layout.findViewById(R.id.bg);
		imageLoader.setBackgroundFromRaw(bgView, R.drawable.standard_big_pop_bg);
		popImg = (ImageView) layout.findViewById(R.id.pop_img);
		imageLoader.setBackgroundFromRaw(popImg, R.drawable.exit_market);

		msgView = (TextView) layout.findViewById(R.id.textTest);
		priceView = (TextView) layout.findViewById(R.id.textTest2);
		icon = (ImageView) layout.findViewById(R.id.pro_icon);
		okButton = (Button) layout.findViewById(R.id.BtnOK);
		closeButton = (Button) layout.findViewById(R.id.close_btn_right);
		closeButton.setOnTouchListener(TouchFeedback.getInstance());
		closeButton.setOnClickListener(new MarketExitCloseListener(this));
		// An empty okText keeps the layout's button label.
		if (!"".equals(okText)) {
			okButton.setText(okText);
		}
		cancelButton = (Button) layout.findViewById(R.id.BtnCancel);
		cancelButton.setOnTouchListener(TouchFeedback.getInstance());

		window = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);

		msgView.setText(Prefs.lastName + "\n" + msg);
		// okButton and cancelButton report through the inherited addClickListener with indexes 0
		// and 1; the close button instead has its own listener.
		addClickListener(okButton, true, 0);
		addClickListener(cancelButton, true, 1);
		TouchFeedback touch = TouchFeedback.getLazyInstance();
		okButton.setOnTouchListener(touch);

		// Only MarketActivityFb and RoomActivity upload a record, each with its own stat id.
		if (mActivity instanceof MarketActivityFb) {
			StatUploader.addTimedRecord(23004, false, "弹挽留框次数=1");
		} else if (mActivity instanceof RoomActivity) {
			StatUploader.addTimedRecord(23009, false, "弹挽留框次数=1");
		}
		// The goods variant needs a non-empty prices map. Without one, and with htmlText null,
		// priceView and icon stay as laid out.
		if (payInfo != null && payInfo.prices != null
				&& payInfo.prices.size() > 0) {
			float money = payInfo.price;
			String temp;
			// A zero price leaves the price line empty. Otherwise the price is formatted for the
			// currency id at key index 0, and a price of 4.99 is passed as the string "4.99".
			if (money - 0 != 0) {
				// The currency comes from the first key of prices.
				int currencyId = payInfo.prices.keyAt(0);
				temp = QuickPayUtils.formatPrice(currencyId, money + "");
			} else {
				temp = "";
			}
			priceView.setText(Html.fromHtml(payInfo.name + "<br/>"
					+ payInfo.description + "<br/>" + temp));
			loadImage(icon, payInfo.image);
				
		} else if (htmlText != null) {
			priceView.setText(Html.fromHtml(htmlText));
			loadImage(icon,"http://cdn.example/images/phone_goods/chips1.png");
		}

		return window;
	}
	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow window) {
		return window;
	}

}
