package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.dorraro.RoomActivity;
import com.lanveria.androidmarkettaiyuroyal.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import stubs.php.PayModule;

/**
 * The room's E2P SMS popup (three THB buy buttons) on a Thai SIM, opened by the room shop's SMS
 * button's call: the 49 THB button orders from the pay server and the order goes by SMS to the
 * 49 THB port; the carrier's charge is not part of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class Easy2PaySmsPopupJobTest extends TableTestCase {
	@Test
	public void buyButtonOrdersAndSendsTheOrderSms() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		RoomActivity room = PopupTestSupport.room(table);
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(tm).setNetworkOperatorName("AIS");
		// the SIM check compares the subscriber id with the Thai operators' codes
		shadowOf(tm).setSubscriberId("52001");

		room.showSmsPay();
		Easy2PaySmsPopupWindow popup = (Easy2PaySmsPopupWindow) room.getPopupWindow(OperatorSelectPopupWindow.OPERATOR_POPUP_ID + 1);
		PopupTestSupport.tap(popup.getPopupWindowContentView().findViewById(R.id.btn_buy1));
		PopupTestSupport.await(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);

		JSONObject order = PayModule.last.orders.get(0);
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("4210504", sms.getDestinationAddress());
		assertEquals("4014 " + order.getString("ORDER"), sms.getText());
	}
}
