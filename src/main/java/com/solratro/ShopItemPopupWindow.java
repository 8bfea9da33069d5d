/*
 * Shows a gift-pack purchase popup, opened either from the hall or login flow or from a room; the
 * room form is marked by fromRoom and a RechargeCallback. onCreatePopupWindow inflates the layout
 * and fills it through initView. The buy click runs purchase, which reports the click and then
 * either pays at once and closes, or opens a confirmation popup handled by GiftPayConfirmListener.
 * Reporting writes entryTag and the pay flags, which the later pay call and MessageManager
 * receive, so it comes before payment on both paths.
 */
package com.solratro;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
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
import com.lanveria.common.BusyChecker;
import com.lanveria.common.ClickCallback;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.BitmapLoadListener;
import com.lanveria.common.utils.LanguageUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.quickpay.QuickPayUtils;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.pay.PayMentsManager;
import com.lanveria.quickpay.GoodsItem;
import com.dorraro.RechargeCallback;
import com.dorraro.RoomActivity;

/**
 * 礼包购买提示
 */
public class ShopItemPopupWindow extends BasePopupWindow<LanveriaActivity> {
	private ImageView bgImage;
	private TextView priceText;
	private TextView oldPriceText;
	private Button buyButton;
	private Button exitButton;
	ImageView iconImage;
	GoodsItem giftInfo;
	/**
	 * Entry label passed to the pay call; reportPayClick rewrites it on every buy or cancel
	 * report.
	 */
	String entryTag = "";
	private LanveriaActivity mActivity;
	RechargeCallback roomCallback;
	boolean fromRoom = false;
	/**
	 * Id used to open the confirmation popup for type 86.
	 */
	private final int popupId = 123;
	private Bitmap giftBitmap;

	/**
	 * 构造礼包提示
	 * @param activity 上下文
	 * @param clickCallback 点击回调
	 * @param giftInfo  礼包数据
	 * @param bt  礼包图片
	 */
	public ShopItemPopupWindow(LanveriaActivity activity,ClickCallback clickCallback, GoodsItem giftInfo, Bitmap bt) {
		// In the hall or login form, fromRoom stays false and roomCallback stays null.
		super(activity,clickCallback);
		mActivity = activity;
		this.giftInfo = giftInfo;
		this.giftBitmap = bt;
	}

	/**
	 * 构造房间页礼包提示
	 * @param activity 上下文
	 * @param clickCallback 点击回调
	 * @param tempType  礼包数据
	 * @param roomCallback 房间回调
	 * @param bt  礼包图片
	 */
	public ShopItemPopupWindow(RoomActivity activity,ClickCallback clickCallback,GoodsItem tempType, RechargeCallback roomCallback,Bitmap bt) {
		super(activity,clickCallback);
		mActivity = activity;
		this.giftInfo = tempType;
		this.roomCallback = roomCallback;
		// Marks the room form, which switches reporting to the room prefix, flag and stat id and
		// enables the roomCallback calls.
		fromRoom = true;
		this.giftBitmap = bt;
	}

	BitmapLoadListener mIconLoadListener = new IconLoadListener(this);
	int loginFlag = -1;// 登陆页支付点击统计标记
	int roomFlag = 1;// 房间页支付点击统计标记

	/**
	 * 点击购买上报数据
	 */
	final void countBuyClick() {
		// A buy sets both flags to 2; countCancelClick puts back their starting values of -1 and
		// 1.
		loginFlag = 2;
		roomFlag = 2;
		String event = MessageManager.getInstance().getPayScene() + "-点击购买按钮次数 =1";
		reportPayClick(event);
	}

	/**
	 * 点击取消上报数据
	 */
	final void countCancelClick() {
		loginFlag = -1;
		roomFlag = 1;
		String event = MessageManager.getInstance().getPayScene() + "-点击取消购买按钮次数 =1";
		reportPayClick(event);
	}

	/**
	 * 点击购买，唤起支付
	 */
	private void purchase() {
		PayMentsManager payMentsManager = new PayMentsManager(mActivity);
		// Only the first pay type is used, for the stats, the confirmation choice and the payment.
		int type = giftInfo.payTypes[0];
		// Reported before paying, so entryTag and the pay flag are set by the time pay reads
		// entryTag.
		countBuyClick();
		// Extra per-pack click stats are recorded only for hall or room activities with pay types
		// 99, 46 or 106; other cases add none.
		if (mActivity instanceof HallActivity) {
			if(type == 99){
				StatUploader.addTimedRecord(18079,false,"大厅-首付礼包点击购买次数=1");
			}else if(type == 46){
				StatUploader.addTimedRecord(18079,false,"大厅-大R礼包点击购买次数=1");
			}else if(type == 106){
				StatUploader.addTimedRecord(18079,false,"大厅-再次付费礼包点击购买次数=1");
			}
		} else if (mActivity instanceof RoomActivity) {
			if(type == 99){
				StatUploader.addTimedRecord(18079, false, "房间-首付礼包点击购买次数=1");
			}else if(type == 46){
				StatUploader.addTimedRecord(18079, false, "房间-大R礼包点击购买次数=1");
			}else if(type == 106){
				StatUploader.addTimedRecord(18079, false, "房间-再次付费礼包点击购买次数=1");
			}
		}
		// Type 86 asks for confirmation first. Payment then runs in GiftPayConfirmListener, and this
		// window stays open until the user confirms.
		if(type == 86){
			mActivity.openPopupWindow(popupId, new StandardSmallPopup(mActivity,1,mActivity.getString(R.string.sure_buy)+"？",new GiftPayConfirmListener(this,payMentsManager,type)));
		}else{
			payMentsManager.pay(
					type, giftInfo.pidByType.get(type),giftInfo.name,giftInfo.price+"",
					entryTag);
			if (fromRoom && roomCallback != null) {
				roomCallback.onPopupSkip();
			}
			close();
		}
	}

	/**
	 * 上报购买点击量
	 * @param event 上报事件
	 */
	private void reportPayClick(String event) {
		// For a room entry with scene "S" and pay type 86, entryTag becomes "房间入口_S_86:1" and the
		// room flag is stored. Otherwise the login prefix, login flag and login stat id are used.
		if (fromRoom) {
			entryTag = "房间入口_" + MessageManager.getInstance().getPayScene()
					+ "_" + giftInfo.payTypes[0] + ":1";
			MessageManager.getInstance().setRoomPayFlag(roomFlag);
			StatUploader.addTimedRecord(18080, false, event);
		} else {
			entryTag = "登陆入口_" + MessageManager.getInstance().getPayScene()
					+ "_" + giftInfo.payTypes[0] + ":1";
			MessageManager.getInstance().setLoginPayFlag(loginFlag);
			StatUploader.addTimedRecord(18079, false, event);
		}

	}
	/**
	 * 初始化页面
	 */
	private void initView() {
		TouchFeedback touchFeedback = TouchFeedback.getInstance();
		// A null bitmap falls back to the default gift background.
		if(this.giftBitmap != null){//设置传过来的bitmap图片
			bgImage.setBackgroundDrawable(new BitmapDrawable(this.giftBitmap));
		}else{
			bgImage.setBackgroundResource(R.drawable.first_pay_gift_default_bg);
		}
		String presentprice;
		presentprice = QuickPayUtils.formatPrice(giftInfo.payTypes[0], giftInfo.price+"");
		// Language type 2 puts the panicbuy label before the formatted price.
		if(LanguageUtil.languageType == 2){
			priceText.setText(mActivity.getString(R.string.panicbuy) + presentprice);
		}else{
			priceText.setText(presentprice);
		}
		oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
		String oldprice = ""+giftInfo.proPrices.get(giftInfo.payTypes[0]);
		// With no old price, or an old price of "0", both price labels are hidden and the price is
		// shown in the buy button text instead.
		if("".equals(oldprice) || "0".equals(oldprice) || oldprice==null){
			oldPriceText.setVisibility(View.GONE);
			priceText.setVisibility(View.GONE);
			buyButton.setText(presentprice + mActivity.getString(R.string.panicbuy));
		}else{
			oldPriceText.setText("(" + oldprice + ")");
		}
		exitButton.setOnClickListener(this);
		exitButton.setOnTouchListener(touchFeedback);
		buyButton.setOnClickListener(this);
		buyButton.setOnTouchListener(touchFeedback);
		Prefs.updateRoomTitle("房间首付礼包的支付引导", true, true);
	}
	
	@Override
	public void onClick(View v) {
		if(BusyChecker.isRapidClick()){
			return;
		}
		// Only the buy and exit views are handled; rapid repeat clicks are dropped before this
		// point.
		switch (v.getId()) {
		case R.id.firstlyPayGiftPacks_buy:
			purchase();
			break;
		case R.id.roomfirstpay_exit:
			// Leaving from a room calls roomCallback.onPopupEnable, while paying calls
			// onPopupSkip.
			if (fromRoom && roomCallback != null) {
				roomCallback.onPopupEnable();
			}
			close();
			break;
		}
	}
	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow window) {
		View view = LayoutInflater.from(mActivity).inflate(R.layout.room_pay_gift_popwindow,null,false);
		PopupWindow newwiner = new PopupWindow(view,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,false);
		newwiner.setAnimationStyle(R.style.AnimationPreview);
		bgImage = (ImageView) view.findViewById(R.id.firstlyPayGiftPacks_item02_img);
		priceText = (TextView) view.findViewById(R.id.firstpay_price);
		oldPriceText = (TextView) view.findViewById(R.id.firstpay_oldprice);
		buyButton = (Button) view.findViewById(R.id.firstlyPayGiftPacks_buy);
		exitButton = (Button) view.findViewById(R.id.roomfirstpay_exit);
		// initView runs only after every view is found, because it writes to all five of them.
		initView();
		return newwiner;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow window) {
		return window;
	}
}
