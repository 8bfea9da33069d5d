package com.lanveria.entity.market.prop;

import static org.junit.Assert.assertEquals;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.PayManager;
import com.lanveria.pay.PayTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.billing.PlayBillingStandIn;
import stubs.php.PayModule;
import stubs.php.PhpStubServer;

/**
 * Quick pay from the old recharge centre's exit popup: the quick goods (Goods.quickGoods type 3)
 * loaded on a visit are offered when leaving the next one; "buy" and its confirmation order
 * through Payment.andrCreateOrder, and Google Play is asked for that order.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickPayJobTest {
	private PhpStubServer server;
	private PlayBillingStandIn store;

	@Before
	public void setUp() throws Exception {
		server = PayTestSupport.startServer();
		store = PayTestSupport.bindPlayStore();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	@Test
	public void exitPopupQuickPayOrdersThroughPlay() throws Exception {
		Robolectric.buildActivity(MarketActivityFb.class).setup().get();
		PayTestSupport.await(() -> PayManager.getInstance().getQuickPayChannel() != null);
		final MarketActivityFb market = Robolectric.buildActivity(MarketActivityFb.class).setup().get();

		market.onBackPressed();
		market.getPopupWindow(998).getPopupWindowContentView().findViewById(R.id.BtnOK).performClick();
		PayTestSupport.await(() -> market.getPopupWindow(999) != null);
		market.getPopupWindow(999).getPopupWindowContentView().findViewById(R.id.makesure_btn).performClick();
		PayTestSupport.await(() -> !store.buyRequests.isEmpty());

		JSONObject order = PayModule.last.orders.get(0);
		assertEquals("101|" + order.getString("ORDER"), store.buyRequests.get(0));
	}
}
