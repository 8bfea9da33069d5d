/*
 * Requests selected user fields from the server and copies the returned values into the shared
 * MessageManager, then updates money views on the current screen. onThreadRun does the request and
 * writes the values, and onAfterUIRun reads them back from MessageManager. The two methods share
 * no other state. The phpResult field receives the raw response.
 */
package com.lanveria.common.utils;

import android.widget.LinearLayout;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.market.prop.MarketActivityFb;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Fetches the requested user fields in the background and stores the balance and the non-default values in
 * MessageManager. It then refreshes the money views on the UI thread.
 */
class UserFieldFetchTask extends BackgroundTask {
	private final int fieldMask;

	private final LanveriaActivity activity;

	PhpResult phpResult;

	UserFieldFetchTask(int fieldMask, LanveriaActivity activity) {
		phpResult = new PhpResult();
		this.fieldMask = fieldMask;
		this.activity = activity;
	}

	@Override
	public void onAfterUIRun() {
		// A finishing activity is skipped, so a closing screen's views are not touched.
		if (activity.isFinishing())
			return;
		// Only HallActivity and MarketActivityFb update their views. Any other activity still gets
		// the stored values but no visible refresh.
		if (activity instanceof HallActivity) {
			((HallActivity) activity).refreshMoney();
		} else if (activity instanceof MarketActivityFb) {

			// Both lines read back the values that onThreadRun just stored in MessageManager.
			PriceUtil.showMoney(MessageManager.getInstance().getMmoney(), activity,
					(LinearLayout) activity.findViewById(R.id.money_lay));
			PriceUtil.showMoney(MessageManager.getInstance().getCoin(), activity,
					(LinearLayout) activity.findViewById(R.id.coin_lay));
		}
	}

	@Override
	public void onThreadRun() {
		long newMmoney;
		long score;
		TreeMap<String, Object> paramMap = new TreeMap<String, Object>();
		paramMap.put("uid", MessageManager.getInstance().getUid());
		paramMap.put("fields", fieldMask);
		PhpRequest phpRequest = new PhpRequest();
		phpRequest.setMode(0);
		phpRequest.request(phpResult, "Misc.getUserField", paramMap, 10000);
		// resultCode 0 is the only status treated as success. Any other code leaves MessageManager
		// unchanged.
		if (phpResult.resultCode == 0) {
			JSONObject jo = JsonUtil.getJSONObject(phpResult.json, "ret");
			if (jo != null) {
				String result = JsonUtil.getString(jo, "result", "0");
				// The server must also report result "1". A missing result falls back to "0" and
				// stores nothing.
				if (result.equals("1")) {
					String mmoney = JsonUtil.getString(jo, "mmoney", "");
					// mmoney is written whenever it is present and a number, so a balance of "0" is
					// stored too. The other fields are written only when non-zero or non-empty.
					if (mmoney != null) {
						if (!mmoney.equals("")) {
							// -1 marks an unparseable string, so that value is skipped. A server
							// value of -1 is skipped the same way.
							newMmoney = NumberUtil.getLong(mmoney, -1L);
							if (newMmoney != -1L) {
								MessageManager.getInstance().setMmoney(Long.valueOf(newMmoney));
							}
						}
						// A missing or zero mviptime leaves the previous value in place.
						score = JsonUtil.getLong(jo, "mviptime", 0L);
						if (score != 0L) {
							MessageManager.getInstance().setMvipTime(score);
						}
						String babyFace = JsonUtil.getString(jo, "babyFace", "0");
						// babyFace defaults to "0", so only a value other than "0" is parsed and
						// stored.
						if (!babyFace.equals("0")) {
							MessageManager.getInstance().setBabyFace(NumberUtil.getInt(babyFace));
						}
						String toolUnused = JsonUtil.getString(jo, "toolUnused", "");
						if (!toolUnused.equals("")) {
							MessageManager.getInstance().setToolUnused(toolUnused);
						}
						String vip = JsonUtil.getString(jo, "mvip", "");
						if (!vip.equals("")) {
							MessageManager.getInstance().setMvip(NumberUtil.getInt(vip));
						}
						// A missing or zero userSkillExp leaves the previous value in place.
						int userSKillExp = JsonUtil.getInt(jo, "userSkillExp", 0);
						if (userSKillExp != 0) {
							MessageManager.getInstance().setUserSkillExp(userSKillExp);
						}
					}
				}
			}
		}
	}

	@Override
	public void onUIBackPressed() {
	}
}
