/*
 * Turns the outcome of a buyCard request into a popup on the activity, always using popup id 121,
 * and records purchase stats. On success it refreshes user fields, then branches on the
 * controller's flag and ddCard. That choice sets both the message and the follow-up click handler:
 * redirect to the market, reload the balance, or reload system data carrying the card code.
 * Failure, JSON and network errors show the generic failure popup. User-defined errors show a
 * longer message, and only while the UI is available. Aborts show nothing.
 */
package com.lanveria.entity.market.prop;

import android.content.Context;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.StatUploader;
import com.solratro.PopupMessage;
import com.dorraro.config.SignalLevelConfig;

public class PurchaseResultCallback implements TaskCallback {
	final MarketPropAdapterFb adapter;
	public PurchaseResultCallback(MarketPropAdapterFb adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onSucceed() {
		adapter.pageController.refreshUserFields(adapter.activity);
		int code = adapter.pageController.ddCard;
		int falg = adapter.pageController.flag;
		// Flag -1, flag 1 and any other flag each lead to a different popup; for example, flag 1
		// with ddCard 12 leads to RechargeListener, and flag 1 with ddCard 172 leads to
		// PurchaseSuccessListener, which later refetches the goods list.
		if (falg == -1) {// 夺宝币不足
			StatUploader.addTimedRecord(18069,
					false, "出现夺宝币不足弹层次数=1");
			adapter.activity.openPopupWindow(121, new PopupMessage(adapter.activity, LanveriaApp.getInstance().getString(R.string.meney_less_torecharge), new MarketRedirectListener(this)));
		} else if (falg == 1) {
			// Codes 10, 12, 13 and 15 get the plain success text and RechargeListener, which only
			// redraws the balance after the reload.
			if (code == 12 || code == 13 || code == 15 || code == 10) {
				StatUploader.addTimedRecord(18069,
						false, "成功购买道具次数=1");
				// 统计夺宝币不足的用户成功购买道具
				if (MarketActivityFb.currentTab == 2) {
					StatUploader.addTimedRecord(18069,
							false, "成功购买道具次数（夺宝币不足的用户）=1");
					// The static tab is reset after counting, so the extra stat is recorded once
					// per visit to tab 2.
					MarketActivityFb.currentTab = 0;
				}
				adapter.activity.openPopupWindow(121, new PopupMessage(adapter.activity, LanveriaApp.getInstance().getString(R.string.market_buy_success_prop), new RechargeListener(this)));
			} else {
				StatUploader.addTimedRecord(18069,
						false, "成功购买道具次数=1");
				// 统计夺宝币不足的用户成功购买道具
				if (MarketActivityFb.currentTab == 2) {
					StatUploader.addTimedRecord(18069,
							false, "成功购买道具次数（夺宝币不足的用户）=1");
					MarketActivityFb.currentTab = 0;
				}
				// The code is passed along so PurchaseSuccessCallback can decide whether to
				// refetch the goods list.
				adapter.activity.openPopupWindow(121, new PopupMessage(adapter.activity, LanveriaApp.getInstance().getString(R.string.market_buy_success_press), new PurchaseSuccessListener(this,code)));
			}
		} else {
			// Any flag other than -1 and 1, including 0, is reported as a failed purchase.
			adapter.activity.openPopupWindow(121, new PopupMessage(adapter.activity, LanveriaApp.getInstance().getString(R.string.market_buy_failed), new SucceedFailDismissListener(this)));
		}
	}

	@Override
	public void onFailed() {
		adapter.activity.openPopupWindow(121, new PopupMessage(adapter.activity, LanveriaApp.getInstance().getString(R.string.market_buy_failed), new FailedDismissListener(this)));
	}

	@Override
	public void onJsonError(String ret) {
		adapter.activity.openPopupWindow(121, new PopupMessage(adapter.activity, LanveriaApp.getInstance().getString(R.string.market_buy_failed), new JsonErrorDismissListener(this)));
	}

	@Override
	public void onUserDefineError(int errc, String errmsg) {
		if (adapter.activity.isUiAvailable()) {
			// The server's errc and errmsg are not shown; the user sees the generic
			// get-data-failed text instead.
			showErrorPopup(adapter.activity.getString(R.string.get_data_failed));
		}
	}
	
	private void showErrorPopup(String message) {
		LanveriaApp.getInstance().setLevelValue(0);
		Context context = LanveriaApp.getInstance().getApplicationContext();
		// The result is the base text, then the support line, then the order-detail line, each on
		// its own line.
		message += "\n" + context.getString(R.string.support_to_us) + "\n" + context.getString(R.string.order_detail_look);
		adapter.activity.openPopupWindow(121,
				new PopupMessage(adapter.activity, message, SignalLevelConfig.gapSmall, new ErrorDetailDismissListener(this)));
	}

	@Override
	public void onAbort(String npc) {
	}

	@Override
	public void onNetWorkError(String errmsg) {
		adapter.activity.openPopupWindow(121, new PopupMessage(adapter.activity, LanveriaApp.getInstance().getString(R.string.market_buy_failed), new NetErrorDismissListener(this)));
	}
}
