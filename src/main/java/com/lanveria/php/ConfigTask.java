/*
 * Fetches the config on a worker thread and stores parts of it in shared state. The speaker text
 * goes to MessageManager, and the cdkeyConf switch and description go into static Prefs fields.
 * Nothing is reported back: onAfterUIRun and onUIBackPressed do nothing, and a missing part only
 * sets an error message on the local PhpResult.
 */
package com.lanveria.php;

import android.text.TextUtils;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppInitializer;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;

import java.util.TreeMap;

import org.json.JSONObject;

class ConfigTask extends BackgroundTask {

	@Override
	public void onThreadRun() {
		PhpResult res = new PhpResult();
		
		// getconfig
		TreeMap<String, Object> params = new TreeMap<>();
		params.put("isHtml", 1);
		params.put("fields", 0x10121);
		PhpRequest post = new PhpRequest();
		post.setRetries(0);
		post.send(res, "Misc.getConfig", params, 15000);
		
		// Any exception while reading the reply is caught and dropped, so values stored before the
		// failure stay in place.
		try {
			if (res.resultCode == 0) {
				JSONObject ret = JsonUtil.getJSONObject(res.response, "ret");
				if (ret != null) {
					// The xiaolb_hello string is the default when spkmsg is absent; the isEmpty
					// check below also covers a spkmsg that is present but empty.
					String xlbContent = JsonUtil.getString(ret, "spkmsg", LanveriaApp.getInstance().getString(R.string.xiaolb_hello));
					if (!TextUtils.isEmpty(xlbContent)) {
						MessageManager.getInstance().setSpeakerText(xlbContent);
					} else {
						MessageManager.getInstance().setSpeakerText(LanveriaApp.getInstance().getString(R.string.xiaolb_hello));
					}
					
					JSONObject cdkeyConf = JsonUtil.getJSONObject(ret, "cdkeyConf");
					
					if (cdkeyConf != null) {
						// A missing switch field reads as 0.
						Prefs.HUODONG_DUIJIANG = JsonUtil.getInt(cdkeyConf, "switch", 0);
						AppLog.logInfoArgs("GameSetting.HUODONG_DUIJIANG", Prefs.HUODONG_DUIJIANG);
						Prefs.duijiangDesc = JsonUtil.getString(cdkeyConf, "desc", LanveriaApp.getInstance().getString(R.string.duijiang_desc_default));
						
					} else {
						// Without cdkeyConf, Prefs.HUODONG_DUIJIANG and duijiangDesc keep whatever
						// values they held before.
						res.setErrorMessage(AppInitializer.getCallerLocation() + " no cdkeyConf");
					}
				} else {
					res.setErrorMessage(AppInitializer.getCallerLocation() + " null ret");
				}
			}
		} catch (Exception e) {			
		}
		
	}

	@Override
	public void onUIBackPressed() {
		
	}

	@Override
	public void onAfterUIRun() {
		
	}
	
}
