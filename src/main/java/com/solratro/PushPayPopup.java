/*
 * Guides the user to pay, using one popup with five panels switched by payType, and shows goods
 * from pushItems. onCreatePopupWindow inflates the layout and then calls bindViews, showPayLayout,
 * setListener and refreshContent in that order. showPayLayout opens the unpaid panel when pushType
 * is 1 and the marketing panel otherwise. Tapping exit on the marketing panel leads to the
 * keep-paying panel instead of closing. From there, the keep button returns to marketing. Every
 * payment route ends in pay, which records a per-type stat, hands the order to PayMentsManager and
 * closes. Helper adapters and listeners receive this instance and can read its package-visible
 * fields.
 */
package com.solratro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.quickpay.QuickPayUtils;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.pushpay.PushGoods;
import com.lanveria.pay.PayMentsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送支付引导弹窗
 *
 */
public class PushPayPopup extends NotifyingPopup {
	
	private LanveriaActivity mActivity;
	private int pushType;//1:未完成支付推送的引导，2:潜在推送的支付引导，3:营销类型支付推送引导
	
	private TouchFeedback touchListener = TouchFeedback.getInstance();
	private ImageView closeImage, unpayImage;
	ImageView extraIcon;
	private Button smsPayButton, otherPayButton, keepPayButton, extraBuyButton;
	private TextView closeMsgText, titleText, unpayItemText, unpayPriceText, morePayText, promoText, extraText;
	private RelativeLayout unpayLayout, marketLayout, choosePayLayout, keepPayLayout;
	private RelativeLayout extraLayout, webLayout;
	private GridView morePayGrid, marketGrid;
	private int payType;//0:未完成支付，1:选择支付方式，2:营销，3:挽留，4:网页
	View rootView;
	int price;
	private String itemName;//商品名称
	private int payNum = 0;
	private String payCode = "";
	private String pushTag;
	
	ArrayList<PushGoods> pushItems;
	private String closeMsgHtml;
	String promoHtml;
	String keepPayTitle;
	
	List<SparseArray<String>> payList=new ArrayList<SparseArray<String>>();
	
	PayMentsManager payManager;
	int selectedIndex=-1;

	public PushPayPopup(LanveriaActivity activity, ClickCallback callback, int pushType, ArrayList<PushGoods> pushItems,String keepPayTitle, String promoHtml, String closeMsgHtml, int[] pkparam) {
		super(activity, callback);
		mActivity = activity;
		this.pushType = pushType;
		this.pushItems = pushItems;
		this.keepPayTitle = keepPayTitle;
		this.promoHtml = promoHtml;
		this.closeMsgHtml = closeMsgHtml;
		payManager=new PayMentsManager(activity);
		// Only pushType values 1, 2 and 3 update the title, each with its own label and flags; any
		// other value leaves it unchanged.
		if(pushType == 1)
			Prefs.updateRoomTitle("未完成支付推送支付引导", false, true);
		else if(pushType == 2)
			Prefs.updateRoomTitle("潜在推送的支付引导", true, true);
		else if(pushType == 3)
			Prefs.updateRoomTitle("营销型支付推送引导", false, true);
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow w) {
		LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.layout_pushpay, (ViewGroup)null, false);
		view.setFocusableInTouchMode(true);
		View pushpay_layout = view.findViewById(R.id.pushpay_outline);
		int h = pushpay_layout.getLayoutParams().height;
		int w1 = pushpay_layout.getLayoutParams().width;
		w = new PopupWindow(view, w1, h, false);
		w.setAnimationStyle(R.style.AnimationPreview);
		bindViews(view);
		// bindViews must run before showPayLayout and refreshContent, because both write to the
		// views it looks up.
		if(pushType != 1){
			showPayLayout(2);
		}else{
			showPayLayout(0);
		}
		setListener();
		refreshContent();
		return w;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow w) {
		return w;
	}
	
	/**
	 * Reads payType, which showPayLayout sets just before this runs; panels other than 0 and 2 get
	 * no content here.
	 */
	private void refreshContent() {
		if(getPayType() == 2){
			titleText.setText(keepPayTitle);
			promoText.setText(Html.fromHtml(promoHtml));
			closeMsgText.setText(Html.fromHtml(closeMsgHtml));
		}else if(getPayType() == 0){
			// The unpaid panel needs at least one entry in pushItems, and it reads index 0 of that
			// entry's typeIds, pids and prices arrays. These values are the only source of price,
			// payNum, payCode and itemName for the pay buttons.
			price = pushItems.get(0).typeIds[0];
			payNum = pushItems.get(0).pids[0];
			payCode = pushItems.get(0).prices[0];
			titleText.setText(mActivity.getString(R.string.pushpay_unpaytitle));
			itemName = pushItems.get(0).name;
			unpayItemText.setText(itemName);
			unpayPriceText.setText(QuickPayUtils.formatPrice(price, payCode));
			// No listener is passed, so the goods image is shown only if the loader returns it at
			// once.
			Bitmap bitmap = Prefs.loadBitmapAsync(pushItems.get(0).imageUrl, (BitmapLoadListener) null);
			if(bitmap != null)
				unpayImage.setImageBitmap(bitmap);
			refreshSmsButton();
		}
	}
	
	private int getPayType() {
		return payType;
	}
	
	/**
	 * Uses the first payList entry whose first value contains the price as text. When that entry
	 * splits on '#' into exactly two parts, the second part becomes the button label; for example,
	 * price 6 and the entry "6#Pay" give "Pay". Otherwise the default SMS label is used.
	 */
	private void refreshSmsButton() {
		boolean found=false;
		for(int i=0;i<payList.size();i++){
			String item=payList.get(i).valueAt(0);
			if(item.contains(price+"")){
				
				String[] priceItem = item.split("#");
				if(priceItem.length == 2){
					smsPayButton.setText(priceItem[1]);
					found = true;
				}
				// The loop stops at the first match even when that entry has no valid label, and
				// the fallback then applies.
				break;
			}
		}
		if(!found)
			smsPayButton.setText(mActivity.getString(R.string.sms_payment));
	}
	
	
	/**
	 * 发起支付
	 * @param price
	 */
	final void pay(int price,int payNum, String payCode, String itemName){
		// The manager is created again only if it is null; the constructor normally sets it.
		if(payManager == null){
			payManager = new PayMentsManager(mActivity);
		}
		// A pushType outside 1 to 3 records no stat but still starts the payment.
		if(pushType == 1)
			StatUploader.addTimedRecord(18077, false, "未完成引导支付发起次数=1");
		else if(pushType == 2)
			StatUploader.addTimedRecord(18076, false, "潜在支付优惠弹层支付发起次数=1");
		else if(pushType == 3)
			StatUploader.addTimedRecord(18078, false, "营销支付优惠弹层支付发起次数=1");
		// The tag carries the push type, for example "pushMsgType:3", so the payment can be traced
		// to this popup.
		pushTag = "pushMsgType:"+pushType;
		payManager.pay(price, payNum, itemName, payCode, pushTag);
		close();
	}
	
	/**
	 * Stores the panel before anything else, because refreshContent and onClick branch on payType.
	 */
	private void showPayLayout(int payType) {
		this.payType = payType;
		// For payType 0 to 4 exactly one panel is visible; any other value hides all five.
		unpayLayout.setVisibility(payType == 0 ? View.VISIBLE : View.INVISIBLE);
		choosePayLayout.setVisibility(payType == 1 ? View.VISIBLE: View.INVISIBLE);
		marketLayout.setVisibility(payType == 2 ? View.VISIBLE : View.INVISIBLE );
		keepPayLayout.setVisibility(payType == 3 ? View.VISIBLE : View.INVISIBLE );
		webLayout.setVisibility(payType == 4 ? View.VISIBLE : View.INVISIBLE);
		// The grid appears only for marketing with several goods. A single item fills the extra
		// row under any payType; the row lies in the marketing panel. With no goods, both stay as
		// they were.
		if(payType == 2 && pushItems.size() > 1){
			marketGrid.setVisibility(View.VISIBLE);
			marketGrid.setAdapter(new PushPayMarketAdapter(this, mActivity));
			extraLayout.setVisibility(View.GONE);
		}else if(pushItems.size() == 1){
			marketGrid.setVisibility(View.GONE);
			extraLayout.setVisibility(View.VISIBLE);
			PushGoods goodsEntry = pushItems.get(0);
			// PushPayExtraIconLoadCallback swaps in the image later; until then it is either an immediate
			// bitmap or small_coin.
			Bitmap b = Prefs.loadBitmapAsync(goodsEntry.imageUrl, new PushPayExtraIconLoadCallback(this));
			if(b != null)
				extraIcon.setImageBitmap(b);
			else
				extraIcon.setImageResource(R.drawable.small_coin);
			extraText.setText(goodsEntry.name);
			extraBuyButton.setText(QuickPayUtils.formatPrice(goodsEntry.typeIds[0], goodsEntry.prices[0]));
			extraBuyButton.setOnTouchListener(touchListener);
			extraBuyButton.setOnClickListener(new PayItemClickListener(this, goodsEntry));
		}
	}
	
	private void bindViews(View view) {
		closeImage = (ImageView) view.findViewById(R.id.ts_imageexit);
		titleText = (TextView) view.findViewById(R.id.push_paytitle);
		unpayLayout = (RelativeLayout) view.findViewById(R.id.unpay_layout);
		marketLayout = (RelativeLayout) view.findViewById(R.id.market_layout);
		keepPayLayout = (RelativeLayout) view.findViewById(R.id.keeppay_layout);
		choosePayLayout = (RelativeLayout) view.findViewById(R.id.choosepay_layout);
		webLayout = (RelativeLayout) view.findViewById(R.id.pushpay_webwiew);
		smsPayButton = (Button) view.findViewById(R.id.Btn_paysms);
		morePayText = (TextView) view.findViewById(R.id.morepay_text);
		morePayText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		otherPayButton = (Button) view.findViewById(R.id.Btn_payother);
		unpayItemText = (TextView) view.findViewById(R.id.unpayitem);
		unpayPriceText = (TextView) view.findViewById(R.id.unpayprice);
		unpayImage = (ImageView) view.findViewById(R.id.unpaygoodsimg);
		marketGrid = (GridView) view.findViewById(R.id.gv_marketpay);
		extraLayout = (RelativeLayout) view.findViewById(R.id.fanti_gv);
		extraIcon = (ImageView) view.findViewById(R.id.fanti_gv_icon);
		extraText = (TextView) view.findViewById(R.id.fanti_gv_text);
		extraBuyButton = (Button) view.findViewById(R.id.fanti_gv_buy);
		keepPayButton = (Button) view.findViewById(R.id.Btn_keepPay);
		closeMsgText = (TextView) view.findViewById(R.id.closeMsgTxtView);
		promoText = (TextView) view.findViewById(R.id.yingxiao_txt);
		morePayGrid = (GridView) view.findViewById(R.id.gridView_morepay);
		// The grid gets its adapter once here, not in showPayLayout, so switching to panel 1 only
		// changes its visibility.
		morePayGrid.setAdapter(new ChoosePaysAdapter(this, mActivity));
		morePayGrid.setOnItemClickListener(new PayGridItemClickListener(this));
	}

	private void setListener() {
		closeImage.setOnClickListener(this);
		closeImage.setOnTouchListener(touchListener);
		smsPayButton.setOnClickListener(this);
		smsPayButton.setOnTouchListener(touchListener);
		morePayText.setOnClickListener(this);
		morePayText.setOnTouchListener(touchListener);
		otherPayButton.setOnClickListener(this);
		otherPayButton.setOnTouchListener(touchListener);
		keepPayButton.setOnClickListener(this);
		keepPayButton.setOnTouchListener(touchListener);
	}

	@Override
	public void onClick(View view) {
		if(!BusyChecker.isRapidClick()) {
			switch (view.getId()) {
				case R.id.ts_imageexit:
					// Only the marketing panel asks before leaving. The stat goes to the pushType
					// 2 record, or to the marketing record for any other type.
					if(getPayType() == 2){
						if(pushType == 2)
							StatUploader.addTimedRecord(18076, false, "潜在支付提问用户是否要离开支付层出现次数=1");
						else
							StatUploader.addTimedRecord(18078, false, "营销支付提问用户是否要离开支付层出现次数=1");
						showPayLayout(3);
						titleText.setText(mActivity.getString(R.string.pushpay_tip));
					}else
						close();
					break;
				case R.id.morepay_text:
					showPayLayout(1);
					break;
				case R.id.Btn_paysms:
				case R.id.Btn_payother:
					// These fields are filled only when refreshContent ran on the unpaid panel;
					// otherwise they keep their defaults of 0, 0, empty text and null.
					pay(price, payNum, payCode, itemName);
					break;
				case R.id.Btn_keepPay:
					// Returning to marketing restores the title but does not rerun refreshContent,
					// so the promo and close texts stay as first set.
					showPayLayout(2);
					titleText.setText(keepPayTitle);
					break;
			}
		}
	}
}
