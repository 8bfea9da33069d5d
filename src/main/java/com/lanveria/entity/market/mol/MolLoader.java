/*
 * Loads the signed-in user's data for the top-up screen and stores it in MessageManager.
 * requestInit starts a LoadInitTask, which calls back into parseUserInfo with the reply.
 */
package com.lanveria.entity.market.mol;

import android.app.Activity;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpResult;

import org.json.JSONObject;

public class MolLoader {
	
	private MolActivity activity;
	
	public MolLoader(MolActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 解析用户信息并存入MessageManager
	 */
	final void parseUserInfo(final PhpResult result) {
		// The reply must contain ret.aUser.mvars; if any level is missing the code becomes -2 and
		// nothing is stored. When all are present, the whole aUser object is stored, not only
		// mvars.
		JSONObject json = JsonUtil.getJSONObject(result.json, "ret");
		if (json != null) {
			JSONObject j = JsonUtil.getJSONObject(json, "aUser");
			if (j != null) {
				JSONObject mvars = JsonUtil.getJSONObject(j, "mvars");
				if (mvars != null) {
					MessageManager.getInstance().setUserInfo(j);
				} else {
					result.resultCode = -2;
				}
			} else {
				result.resultCode = -2;
			}
		} else {
			result.resultCode = -2;
		}
	}
	
	public void requestInit(final Activity context) {
		// The task is launched on the stored activity rather than the context argument.
		TipsTaskLauncher.executeWithTips(activity, 
				LanveriaApp.getInstance().getString(R.string.php_qingqiufahuo), true, 
				new LoadInitTask(this));
	}
}
