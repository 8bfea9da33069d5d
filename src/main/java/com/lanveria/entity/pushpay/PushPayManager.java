/*
 * Coordinates push-payment popups for one activity. Push types 2 and 3 load quick-pay goods, other
 * types load push content, and types above 10 from toast taps load rewards. pushType is mutable
 * state that the callbacks read, so it must be set before tryShowPush or a reward load. Pending
 * work is pulled from Prefs by checkPendingPush and from MessageManager by checkSavedPush, and
 * each popup or toast shown also records a stat.
 */
package com.lanveria.entity.pushpay;

import android.view.Gravity;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.lanveria.quickpay.QuickPayUtils;
import com.solratro.PushTipsPopup;
import com.dorraro.message.RoomState;

import java.util.ArrayList;
import java.util.TreeMap;

public class PushPayManager<T extends LanveriaActivity> {
	public static final int TYPE_1 = 1;// 未支付
	public static final int TYPE_LATENT = 2;// 潜在用户优惠
	public static final int TYPE_MARKETING = 3;// 营销引导
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	public static final int POPUP_PUSH_PAY = 1392;
	public static final int POPUP_REWARD = 1393;
	public int pushType;
	T context;// 弹出根activity
	PushPayData data;
	ArrayList<PushGoods> goodsList;// 存放商品
	public final int popupId = 1394;
	PopupListener listener = null;

	public PushPayManager(T context) {
		this.context = context;
		data = new PushPayData(this.context);
	}

	final void reportShownCount() {
		if (pushType == TYPE_1) {
			StatUploader.addTimedRecord(18077, false, "未支付引导弹层出现次数 =1");
		} else if (pushType == TYPE_MARKETING) {
			StatUploader.addTimedRecord(18078, false, "营销引导弹层出现次数 =1");
		} else if (pushType == TYPE_LATENT) {
			StatUploader.addTimedRecord(18076, false, "潜在支付优惠弹层出现次数 =1");
		}
	}
	
	/**
	 * Toast taps arrive here. Types 1 and 3 rerun the push flow, and a type above 10 is a reward,
	 * so 13 loads reward type 3. Types 2, 4, 5 and 10 do nothing.
	 */
	final void showNextPush() {
		final int type = pushType;
		if (type == PushPayManager.TYPE_1 || type == PushPayManager.TYPE_MARKETING) {
			tryShowPush();
		} else if (type > 10) {// 若 > 10 是支付后的奖励
			int actType = type - 10;
			loadRewardPopup(actType);
		}
	}

	private void showQuickPay(final int payType) {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		// Type 2 sends quick-pay type 5 with the room id and trigger; type 3 sends type 6 alone.
		// Any other value would send empty params, though tryShowPush calls this only for 2 and 3.
		if (payType == TYPE_LATENT) {
			params.put("type", 5);
			params.put("tblind", RoomState.getInstance().getRoomId());
			params.put("trigger", 1);
		} else if (payType == TYPE_MARKETING) {
			params.put("type", 6);
		}
		QuickPayUtils.loadGoods(this.context, params, new QuickPayCallback(this), false);
	}

	private void tryShowPush() {
		if (this.pushType == TYPE_LATENT || this.pushType == TYPE_MARKETING) {
			showQuickPay(this.pushType);
		} else {
			data.loadPushData(new MsgPushDataCallback(this), this.pushType);
		}
	}
	
	/**
	 * 显示推送支付弹窗
	 */
	public void showPushPay(PopupListener listener) {
		this.listener = listener;
		// Always forces the latent type, so this path goes to quick pay; the listener stays set
		// for later popups as well.
		this.pushType = TYPE_LATENT;
		tryShowPush();
	}
	
	public void showPaidRecom(PayListener msg) {
		data.loadPaidRecom(new PaidRecomCallback(this,msg));
	}
	
	
	/**
	 * 显示奖励弹层
	 */
	public void loadRewardPopup(int type) {
		// pushType is left unchanged here; the reward callback keeps its own copy of the type for
		// stats.
		data.loadReward(type, new MsgPushRewardCallback(this, type));
	}

	/**
	 * 显示推送toast
	 */
	public void showToast(final int showType, String message) {
		 ToastClickListener callback = new ToastClickListener(this, showType);
		context.openPopupWindow(popupId, 30, new PushTipsPopup(context, message, null, callback), Gravity.TOP);
		// Types 12 and 13 are reward toasts, which showNextPush turns into reward types 2 and 3
		// when tapped.
		if (showType == TYPE_1) {
			StatUploader.addTimedRecord(18077, false, "未支付toast出现次数 =1");
		} else if (showType == TYPE_MARKETING) {
			StatUploader.addTimedRecord(18078, false, "营销toast出现次数 =1");
		} else if (showType == 12) {
			StatUploader.addTimedRecord(18076, false, "潜在支付领取奖励toast出现次数 =1");
		} else if (showType == 13) {
			StatUploader.addTimedRecord(18078, false, "营销支付领取奖励toast出现次数 =1");
		}
	}

	/**
	 * 获取并弹出待处理的推送弹窗
	 */
	public void checkPendingPush() {
		// The stored id is read and then cleared, so a pending push is tried at most once, even
		// when its switch is off.
		final int itype = Prefs.getInt("pushId", 0);
		Prefs.putInt("pushId", 0);
		if ((itype == 1 && MessageManager.getInstance().getUnpaidPushSwitch() == 1) || //
				(itype == 3 && MessageManager.getInstance().getMarketingPushSwitch() == 1)) {
			this.pushType = itype;
			tryShowPush();
		}
	}

	/**
	 * 获取并弹出保存的奖励弹层
	 */
	public void checkSavedPush() {
		// Unlike toast taps, the saved value is used as the reward type as is, with nothing
		// subtracted, and is cleared after the load is launched.
		final int itype = MessageManager.getInstance().getSavedRewardType();
		if (itype > 0) {
			this.pushType = itype;
			loadRewardPopup(itype);
			MessageManager.getInstance().setSavedRewardType(0);
		}
	}

	public void release() {

	}
}
