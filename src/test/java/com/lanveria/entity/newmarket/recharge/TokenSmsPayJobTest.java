package com.lanveria.entity.newmarket.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;
import android.widget.FrameLayout;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.PayManager;
import com.lanveria.newpay.data.PayType;
import com.lanveria.pay.PayTestSupport;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
		final NewMarketActivityFb market = Robolectric.buildActivity(NewMarketActivityFb.class).setup().get();
		PayTestSupport.await(() -> market.typeList.getAdapter() != null && market.typeList.getAdapter().getCount() > 0);
		List<PayType> types = PayManager.getInstance().getPayItems();
		int pos = 0;
		while (types.get(pos).type != 86) {
			pos++;
		}
		market.typeList.performItemClick(null, pos, 0);
		PayTestSupport.await(() -> market.goodList.getAdapter() != null && market.goodList.getAdapter().getCount() > 0);
		market.goodList.getAdapter().getView(0, null, new FrameLayout(market)).findViewById(R.id.market_item_purchase)
				.performClick();
		PayTestSupport.await(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);

		JSONObject order = PayModule.last.orders.get(0);
		assertEquals("86", order.getString("ptype"));
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("4541234", sms.getDestinationAddress());
		assertEquals("T" + order.getString("ORDER"), sms.getText());
		assertNull(market.getPopupWindow(390));
	}
}
