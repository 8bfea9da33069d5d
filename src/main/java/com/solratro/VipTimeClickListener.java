/*
 * Shows a toast about VIP status: the expiry date for a VIP, otherwise the vip_flag text.
 */
package com.solratro;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;

import java.text.SimpleDateFormat;
import java.util.Date;

class VipTimeClickListener implements View.OnClickListener {

	final PlayerInfoPopupWindow parent;

	VipTimeClickListener(final PlayerInfoPopupWindow playerInfoPopupWindow) {
		parent = playerInfoPopupWindow;
	}

	@Override
	public void onClick(View view) {
		if (parent.isVip) {
			// The expiry value is treated as seconds and multiplied by 1000. It is formatted as
			// year/month/day in the default locale and time zone, then substituted for # in
			// vip_time_to.
			String vipTimeTo = new SimpleDateFormat(
					"yyyy/MM/dd").format(new Date(
					MessageManager.getInstance().getVipExpireTime() * 1000L));
			LanveriaApp.getInstance().showToast(
					LanveriaApp.getInstance().getString(R.string.vip_time_to).replace("#",
							vipTimeTo));
		} else {
			LanveriaApp.getInstance().showToast(
					LanveriaApp.getInstance().getString(R.string.vip_flag));
		}
	}
}
