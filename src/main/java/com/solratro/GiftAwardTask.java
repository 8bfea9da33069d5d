/*
 * Background task behind the gift box tap. It requests the award with op 1, writes status, image
 * URL and text into the shared GiftHeavenPopup, then branches on that status: a positive status
 * starts the box-opening animation chain, any other shows a message and closes the popup.
 */
package com.solratro;

import android.app.Activity;
import android.text.TextUtils;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class GiftAwardTask extends BackgroundTask {
	PhpResult phpResult;
	PhpRequest post;
	final GiftHeavenPopup popup;

	GiftAwardTask(GiftHeavenPopup popup) {
		this.popup = popup;
		phpResult = new PhpResult();
		post = new PhpRequest();
	}

	@Override
	public void onThreadRun() {
		TreeMap<String, Object> params = new TreeMap<String, Object>();
		params.put("op", 1);
		post.setMode(0);
		post.request(phpResult, "Misc.getAward", params, 10000);
		// If the request fails or has no ret object, the popup fields keep their old values, so on
		// a fresh popup status stays 0 and onAfterUIRun takes the failure branch.
		if (phpResult.resultCode == 0) {
			JSONObject jsonObject = JsonUtil.getJSONObject(phpResult.json, "ret");
			if(jsonObject != null) {
				// A missing sta key reads as 0, which also counts as failure.
				popup.status = JsonUtil.getInt(jsonObject, "sta", 0);
				popup.imageUrl = JsonUtil.getString(jsonObject, "img", "");
				popup.desc = JsonUtil.getString(jsonObject, "desc", "");
			}
		}
	}

	@Override
	public void onAfterUIRun() {
		if(popup.status > 0) {
			popup.playDismissAnimation();
			Activity activity = popup.activity;
			if(activity instanceof HallActivity) {
				HallActivity hallActivity = (HallActivity) activity;
				// Only a hall activity gets its user info reloaded after a successful award.
				hallActivity.getNetController().loadUserInfo(null);
			}
		} else {
			// An empty server text falls back to the generic network error string, so the toast is
			// never blank.
			if(TextUtils.isEmpty(popup.desc)) {
				popup.desc = popup.activity.getString(R.string.network_err);
			}
			LanveriaApp.getInstance().showPopupMessage(popup.desc);
			popup.close();
		}
	}

	@Override
	public void onUIBackPressed() {
		// onClick disabled the background before starting this task, so backing out must enable it
		// again or the box could not be tapped.
		popup.rotateBg.setEnabled(true);
	}
}
