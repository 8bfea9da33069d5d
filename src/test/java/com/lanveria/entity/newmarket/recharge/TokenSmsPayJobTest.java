package com.lanveria.entity.newmarket.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;

import com.lanveria.pay.PayTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

import stubs.php.PayModule;
import stubs.php.PhpStubServer;

/**
 * New recharge centre, token SMS (type 86): a chips row orders and the order's token is sent by SMS to
 * the service number that the order names.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenSmsPayJobTest {
	private PhpStubServer server;

	@Before
	public void setUp() throws Exception {
		server = PayTestSupport.startServer();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	@Test
	public void rowOrdersAndSendsTheToken() throws Exception {
		final NewMarketActivityFb market = NewMarketPayWaysJobTest.buyFirstRow(86);
		PayTestSupport.await(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);

		JSONObject order = PayModule.last.orders.get(0);
		assertEquals("86", order.getString("ptype"));
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("4541234", sms.getDestinationAddress());
		assertEquals("T" + order.getString("ORDER"), sms.getText());
		assertNull(market.getPopupWindow(390));
	}
}
