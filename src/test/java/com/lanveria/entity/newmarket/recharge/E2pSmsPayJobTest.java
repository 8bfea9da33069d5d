package com.lanveria.entity.newmarket.recharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.pay.PayTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import stubs.php.PayModule;
import stubs.php.PhpStubServer;

/**
 * New recharge centre, E2P SMS (type 99) on a Thai SIM: a 49 THB chips row and its tip order, and the
 * order goes by SMS to the 49 THB port; the carrier's charge is not part of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class E2pSmsPayJobTest {
	private PhpStubServer server;

	@Before
	public void setUp() throws Exception {
		server = PayTestSupport.startServer();
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setSimOperator("52001");
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	@Test
	public void tipConfirmedOrdersAndSendsTheOrderSms() throws Exception {
		final NewMarketActivityFb market = NewMarketPayWaysJobTest.buyFirstRow(99);
		PayTestSupport.await(() -> market.getPopupWindow(123) != null);
		market.getPopupWindow(123).getPopupWindowContentView().findViewById(R.id.makesure_btn).performClick();
		PayTestSupport.await(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);

		JSONObject order = PayModule.last.orders.get(0);
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("4210504", sms.getDestinationAddress());
		assertEquals("4014 " + order.getString("ORDER"), sms.getText());
	}
}
