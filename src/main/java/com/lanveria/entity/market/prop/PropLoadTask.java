/*
 * Loads the market goods list for PropActivityFb through ModelCallback and fills vipList with it.
 * fillParams builds the request from the cached response's version. onSuccess shows the notice and
 * the first goods group and scrolls toward a highlighted item. Both success and failure close the
 * pending 100025 load report once, with ret_code 0 or 1.
 */
package com.lanveria.entity.market.prop;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.ModelCallback;
import com.lanveria.common.utils.EmptyChecks;
import com.lanveria.common.utils.CacheInfo;
import com.lanveria.message.MessageManager;
import com.lanveria.php.pojo.GoodsItem;
import com.lanveria.php.pojo.GoodsListResponse;

import java.util.List;
import java.util.TreeMap;

class PropLoadTask extends ModelCallback<GoodsListResponse> {
	final PropActivityFb activity;

	public PropLoadTask(PropActivityFb activity, int cat) {
		super(activity, activity.getString(R.string.php_loading_market),
				true, true);
		this.activity = activity;
	}

	@Override
	public void fillParams(TreeMap<String, Object> m, GoodsListResponse o) {
		String key = "";
		// Without a cached response or a non-empty version, the empty key is passed to putVersion.
		if (null != o && !EmptyChecks.isNullOrEmpty(o.version)) {
			key = o.version;
		}
		m.put("cat", 2); // 增加分类参数
		this.activity.propHelper.putVersion(m, key);
	}

	@Override
	public void onSuccess(GoodsListResponse session, CacheInfo rs) {
		try {
			// Records the server version in the cache info.
			rs.svVersion = session.version;
			String tips = session.notice;
			if (!EmptyChecks.isNullOrEmpty(tips)) {
				this.activity.helpfulTip.setText(tips);
			}

			// Only the first group is shown. A null session or a missing or empty group list
			// throws, and the catch then routes it to onFailed.
			List<GoodsItem> goods = session.goodsGroups.get(0);
			MarketPropAdapterFb adapter = new MarketPropAdapterFb(
					this.activity, this.activity.propHelper, goods);
			this.activity.vipList.setAdapter(adapter);
			if (adapter.isFirstRechargeBonus()) {
				int lastPosition = adapter.findPrimaryIndex();
				// Selects one row above the target: index 5 gives setSelection(4), while 0 or 1
				// are used as they are.
				if (lastPosition > 1) {
					lastPosition--;
				}
				this.activity.vipList.setSelection(lastPosition);
			} else if (adapter.isDoubleBonus()) {
				int lastPosition = adapter.findSecondaryIndex();
				if (lastPosition > 1) {
					lastPosition--;
				}
				this.activity.vipList.setSelection(lastPosition);
			}
			if (MessageManager.getInstance().propLoadReportPending) {
				UploadReporter
						.sessionFor(100025)
						.recordParam(100025, "end_time",
								System.currentTimeMillis() / 1000, false);
				UploadReporter.sessionFor(100025).recordParam(100025, "ret_code", 0, true);
				MessageManager.getInstance().propLoadReportPending = false;
			}
		} catch (Exception e) {
			// Any exception records its text as ret_msg, and onFailed then closes the report with
			// ret_code 1.
			if (MessageManager.getInstance().propLoadReportPending) {
				UploadReporter.sessionFor(100025).recordParam(100025, "ret_msg",
						e.toString(), false);
			}
			e.printStackTrace();
			onFailed();
		}
	}

	@Override
	public void onFailed() {
		if (MessageManager.getInstance().propLoadReportPending) {
			UploadReporter.sessionFor(100025).recordParam(
					100025, "end_time", System.currentTimeMillis() / 1000,
					false);
			UploadReporter.sessionFor(100025).recordParam(100025, "ret_code", 1, true);
			MessageManager.getInstance().propLoadReportPending = false;
		}
		super.onFailed();
	}
}
