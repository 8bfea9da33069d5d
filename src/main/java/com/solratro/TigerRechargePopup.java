/*
 * Recharge popup. It loads one purchasable item and shows its name, price and icon. Once created,
 * setValues shows the tips text and requestPayItems loads goods. The tiger machine type goes
 * through PlaySlotsTask first; other types call QuickPayUtils.loadGoods directly. PayItemsCallback
 * writes the chosen item's fields back here and calls refreshView. onClick then records stats
 * keyed by rechargeType, the hosting activity and payType, and starts payment through
 * QuickPayUtils.
 */
package com.solratro;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.TouchFeedback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.upload.UploadConfig;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.DailyTasks.DailyTasksActivity;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.quickpay.GoodsItem;
import com.lanveria.quickpay.QuickPayUtils;
import com.dorraro.RoomActivity;

import java.util.TreeMap;

/**
 * 充值弹框
 * @FileName:com.solratro.TigerRechargePopup.java
 */
public class TigerRechargePopup extends BasePopupWindow<LanveriaActivity> {
    
	public static final int ACTION_RECHARGE_BUY = 75532;
	public static final int ACTION_RECHARGE_PAY = 75545;
	public static final int ACTION_RECHARGE_TIGER = 36285;
	public static final int ACTION_RECHARGE_SLOT = 78341;

	/**
	 * Values for rechargeType. They pick typeName, are sent as "type" in the goods request, and
	 * select the stat ids used in this file and in PayItemsCallback.
	 */
	public static final int TYPE_TIGER_MACHINE = 1;
	public static final int TYPE_MAHJONG_CARDS = 4;
	public static final int TYPE_ROOM_SHOP = 8;
	public static final int TYPE_CHIP_INSUFFICIENT = 10;
	public static final int TYPE_PROFILE = 11;
	public static final int TYPE_ROOM_LIST = 12;
	public static final int TYPE_TAOTIE_INSUFFICIENT = 13;

	/**
	 * Appended to itemName to build the payment entry, and only for tiger machine purchases from
	 * the hall or a room.
	 */
	public static final String TAG_ROOM_RECHARGE = "tiger_recharge_room";
	public static final String TAG_HALL_RECHARGE = "tiger_recharge_hall";
	
	LanveriaActivity activity;
	private TextView tipsView;
	private Button rechargeButton;
	private Button close;
	TextView morePayView;
	
	ImageView iconView;
	private TextView moneyView;
	
	/**
	 * Filled by PayItemsCallback. Until then they are "" or 0, and an empty payAmount makes the
	 * recharge button record stats without paying or closing.
	 */
	String iconUrl = "";
	String itemName = "";
	String payAmount = "";
	String quantity = "";
	String discountText = "";
	int payType = 0;
	String payMethodName = "";
	GoodsItem selectedPayItem;
	/**
	 * Sent as "blind" in the goods request only when greater than 0.
	 */
	private int blind;

	/**
	 * Read only by PlaySlotsTask, which sends it as the slots bet.
	 */
	int bet;
	
	int rechargeType;
	private String tipsText = "";
	private String typeName = "";
	private RechargeCloseListener closeListener;
	
	/**
	 * Every shorter constructor delegates to the six-argument one. Omitted values default to an
	 * empty tipsText, bet 0, blind 0 and no close listener.
	 */
	public TigerRechargePopup(LanveriaActivity activity, int type) {
		this(activity, "", 0, 0, type, null);
	}

	public TigerRechargePopup(LanveriaActivity activity, int blind, int type) {
		this(activity, "", 0, blind, type, null);
	}
	public TigerRechargePopup(LanveriaActivity activity, String tipsText, int blind, int type) {
		this(activity, tipsText, 0, blind, type, null);
	}
	
	public TigerRechargePopup(LanveriaActivity activity,
			String tipsText, int bet, int blind, int type) {
		this(activity, tipsText, bet, blind, type, null);
	}
	
	public TigerRechargePopup(LanveriaActivity activity,
			String tipsText, int bet, int blind, int type, RechargeCloseListener closeListener) {
		super(activity, null);
		this.activity = activity;
		this.tipsText = tipsText;
		this.bet = bet;
		this.blind = blind;
		this.rechargeType = type;
		this.closeListener = closeListener;
		// typeName is later part of paySource, UploadConfig.tag and the extra pay popup. Every
		// TYPE_ constant has a case. The mahjong type records its stat at construction, so the
		// count rises even if the popup is never shown.
		switch (type) {
		case TYPE_TIGER_MACHINE:
			typeName = "老虎机";
			break;
		case TYPE_MAHJONG_CARDS:
			StatUploader.addTimedRecord(11212, false, "游戏币购买弹框次数=1");
			typeName = "猜手牌";
			break;
		case TYPE_ROOM_SHOP:
			typeName = "房间内商城快捷";
			break;
		case TYPE_ROOM_LIST:
			typeName = "房间列表";
			break;
		case TYPE_CHIP_INSUFFICIENT:
			typeName = "玩牌买入不足";
			break;
		case TYPE_TAOTIE_INSUFFICIENT:
			typeName = "淘汰赛买入不足";
			break;
		case TYPE_PROFILE:
			typeName = "个人资料";
			break;
		}
	}

	public TigerRechargePopup(LanveriaActivity activity,
			String tipsText, int blind, int type, RechargeCloseListener closeListener) {
		this(activity, tipsText, 0, blind, type, closeListener);
	}
	
	final void refreshView(){
		String mIconTips = itemName;
		// With itemName "100K" and discountText "$0.99", the label reads "100K($0.99)". With no
		// discount text it is just the name.
		if(!this.discountText.equals("")){
			mIconTips = mIconTips + "(" + discountText + ")";
		}
		this.moneyView.setText(mIconTips);
		Bitmap bit = Prefs.getBitmap(iconUrl, null);
		
		if (bit != null) {
			iconView.setBackgroundDrawable(new BitmapDrawable(bit));
		} else {
			// If no cached icon exists for iconUrl, LoadIconTask downloads it and sets it once it
			// is cached.
			TipsTaskLauncher.executeWithTips(activity, "", false,
					new LoadIconTask(this));
		}
	}
	
	public void requestPayItems() {
		// The tiger machine type must first ask the server about the bet shortfall. Every other
		// type requests goods right away.
		if (rechargeType == TYPE_TIGER_MACHINE) {
			TipsTaskLauncher.executeWithTips(activity, activity.getString(R.string.loading_data), true, new PlaySlotsTask(this));
		} else {
			TreeMap<String, Object> post = new TreeMap<String, Object>();
			post.put("type", rechargeType);

			if (blind > 0) {
				post.put("blind", blind);
			}
			QuickPayUtils.loadGoods(activity, post, new PayItemsCallback(this), true);
		}
	}

	public PopupWindow createView(PopupWindow view) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.tigermachine_recharge,
				null, false);

		// 提示信息
		tipsView = (TextView) contentView.findViewById(R.id.tips);
		// 价格
		moneyView = (TextView) contentView.findViewById(R.id.recharge_money);
		// 图标
		iconView = (ImageView) contentView.findViewById(R.id.recharge_icon);
		// 充值按钮
		rechargeButton = (Button) contentView.findViewById(R.id.recharge_but);
		// 关闭按钮
		close = (Button) contentView.findViewById(R.id.close_btn_left);
		morePayView = (TextView) contentView.findViewById(R.id.tv_more_pay);
		
		// -1 is MATCH_PARENT, so the window fills both dimensions. The passed-in window is not
		// used.
		PopupWindow recharge = new PopupWindow(contentView, -1, -1);
		return recharge;
	}

	@Override
	public void onClick(View v) {
		// Clicks that come too fast are dropped before anything is recorded.
		if (BusyChecker.isRapidClick())
			return;
		// Stays empty unless a tiger machine purchase starts from the hall or a room.
		String entry = "";
		if (v.equals(close)) {
			// The listener fires only here. Closing after payment, through the more-pay link, by
			// back press during PlaySlotsTask or on a failed goods load does not call it.
			if (closeListener != null) {
				closeListener.onClosed();
			}
			close();
		} else if (v.equals(rechargeButton)) {
			if (rechargeType == TYPE_MAHJONG_CARDS) {
				StatUploader.addTimedRecord(11212, false, "点击立即购买Button次数=1");
			}

			if (rechargeType == TYPE_ROOM_SHOP) {
				if (payType == 99) {
					StatUploader.addTimedRecord(18001, false, "E2P点击购买次数=1");
				} else if (payType == 2) {
					StatUploader.addTimedRecord(18001, false, "checkout点击购买次数=1");
				}
			} else if (rechargeType == TYPE_CHIP_INSUFFICIENT) {
				if (payType == 99) {
					StatUploader.addTimedRecord(180100, false, "E2P点击购买次数=1");
				} else if (payType == 2) {
					StatUploader.addTimedRecord(180100, false, "checkout点击购买次数=1");
				}
			} else if (rechargeType == TYPE_TAOTIE_INSUFFICIENT) {
				if (payType == 99) {
					StatUploader.addTimedRecord(180101, false, "E2P点击购买次数=1");
				} else if (payType == 2) {
					StatUploader.addTimedRecord(180101, false, "checkout点击购买次数=1");
				}
			}

			// Only hall, room and daily-task activities set paySource and UploadConfig.tag and
			// record the click stat. Any other host skips them but can still pay.
			if (activity instanceof HallActivity) {
				if (rechargeType == TYPE_TIGER_MACHINE) {
					entry = itemName + TAG_HALL_RECHARGE;
				}
				MessageManager.getInstance().paySource = "大厅" + typeName + "支付";
				UploadConfig.tag = "大厅" + "_" + typeName + "_" + itemName + "_"
						+ payMethodName;
				StatUploader.addTimedRecord(18071, false, "支付方式=" + payMethodName + "#支付点击次数=1");
			} else if (activity instanceof RoomActivity) {
				if (rechargeType == TYPE_TIGER_MACHINE) {
					entry = itemName + TAG_ROOM_RECHARGE;
				}
				MessageManager.getInstance().paySource = "房间" + typeName + "支付";
				UploadConfig.tag = "房间" + "_" + typeName + "_" + itemName + "_"
						+ payMethodName;
				StatUploader.addTimedRecord(18073, false, "支付方式=" + payMethodName + "#支付点击次数=1");
			} else if (activity instanceof DailyTasksActivity) {
				MessageManager.getInstance().paySource = "每日任务" + typeName + "支付";
				UploadConfig.tag = "每日任务" + "_" + typeName + "_" + itemName + "_"
						+ payMethodName;
				StatUploader.addTimedRecord(18070, false, "支付方式=" + payMethodName + "#支付点击次数=1");
			}
			// Payment and close happen only once PayItemsCallback has set a non-empty payAmount.
			if (!TextUtils.isEmpty(payAmount)) {
				QuickPayUtils.payWithType(activity, payType,
						NumberUtil.getInt(payAmount), entry, quantity,"");

				close();
			}
		} else if (v.equals(morePayView)) {
			// Hands the selected item to the full pay popup, then closes this one. The link is
			// only visible when the item has more than one pay type.
			QuickPayUtils.showPayPopup(activity, selectedPayItem, this.typeName);
			close();
		}
	}

	@Override
	public PopupWindow onCreatePopupWindow(PopupWindow view) {
		// createView must run first, because setValues and setListens use the views it finds.
		PopupWindow create = createView(view);
		setValues();
		setListens();

		return create;
	}

	@Override
	public PopupWindow onUpdatePopupWindow(PopupWindow view) {

		return view;
	}

	public void setListens() {
		close.setOnTouchListener(TouchFeedback.getInstance());
		close.setOnClickListener(this);
		rechargeButton.setOnTouchListener(TouchFeedback.getInstance());
		rechargeButton.setOnClickListener(this);

		morePayView.setOnClickListener(this);
		morePayView.setOnTouchListener(TouchFeedback.getInstance());
	}

	/**
	 * Shows the tips text and starts loading the item, whose data arrives later through
	 * PayItemsCallback.
	 */
	public void setValues() {
		tipsView.setText(tipsText);
		requestPayItems();
	}
}
