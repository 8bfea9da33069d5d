/*
 * Click handler that sends the user from UserInfoActivity to the NewPropActivityFb shop: it
 * records an event, updates a room title through Prefs, starts the shop activity and then finishes
 * the current activity.
 */
package com.lanveria.entity.userinfo;

import android.content.Intent;
import android.view.View;

import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.newmarket.prop.NewPropActivityFb;
import com.umeng.analytics.b;

class GoToShopClickListener implements View.OnClickListener {
	
	final PaymentListCallback paymentCallback;
	
	GoToShopClickListener(PaymentListCallback c) {
		paymentCallback = c;
	}
	
	public void onClick(View v) {
		// 友盟“按钮-去商城逛逛”事件
		b.n(paymentCallback.activity, "button-去商城逛逛", "个人信息去商城逛逛");
		Prefs.updateRoomTitle("个人资料处的支付引导", false, false);
		
		Intent intent = new Intent(paymentCallback.activity, NewPropActivityFb.class);
		paymentCallback.activity.startActivity(intent);
		// finish() runs after startActivity, so the shop opens and UserInfoActivity is closed
		// rather than left behind it.
		paymentCallback.activity.finish();
    }
}
