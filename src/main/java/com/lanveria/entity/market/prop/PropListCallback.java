/*
 * Reports the outcome of a prop list request to PropActivityFb through tips. On success it reads
 * the list from propHelper. A null list shows the fetch-failed tip, and an empty list shows the
 * empty-data tip and clears vipList's adapter.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.LanveriaApp;

import java.util.List;

public class PropListCallback implements TaskCallback {
	final PropActivityFb activity;

	public PropListCallback(PropActivityFb activity) {
		this.activity = activity;
	}

	@Override
	public void onSucceed() {
		List result = this.activity.propHelper.getPropList();
		if (result == null) {
			this.activity.showTip(activity.getString(R.string.get_data_failed));
		} else {
			AppLog.logInfoMessage(this, "GetUserPaymentCallBack goods_details----------->"
					+ result);
			if (result.size() > 0) {
			} else {
				this.activity.showTip(activity.getString(R.string.emp_data));
				this.activity.vipList.setAdapter(null);
			}
		}
	}

	/**
	 * Failure, JSON errors and network errors all show the same fetch-failed tip, while abort and
	 * user-defined errors show nothing.
	 */
	@Override
	public void onFailed() {
		this.activity.showTip(LanveriaApp.getInstance().getString(
				R.string.get_data_failed));
	}

	@Override
	public void onJsonError(String msg) {
		this.activity.showTip(LanveriaApp.getInstance().getString(
				R.string.get_data_failed));
	}

	@Override
	public void onNetWorkError(String msg) {
		this.activity.showTip(LanveriaApp.getInstance().getString(
				R.string.get_data_failed));
	}

	@Override
	public void onAbort(String msg) {
	}

	@Override
	public void onUserDefineError(int c, String msg) {
	}
}
