package com.lanveria.entity.market.prop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;
import com.lanveria.pay.PayTestSupport;
import com.lanveria.pay.checkout.v3.CheckoutManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.billing.PlayBillingStandIn;
import stubs.billing.PlayBuyActivity;
import stubs.php.PayModule;
import stubs.php.PhpStubServer;

/**
 * Old recharge centre, Google Play: a chips row orders through Payment.andrCreateOrder, the
 * store's buy intent carries that order, and the store's answer (cancelled) consumes and credits
 * nothing. A paid purchase is credited only by the pay server, after which the chips are fetched
 * again; opening the shop verifies a purchase still owned from before.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketCheckoutJobTest {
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
	public void chipsRowOrdersAndPlayAnswersCancelled() throws Exception {
		final MarketActivityFb market = Robolectric.buildActivity(MarketActivityFb.class).setup().get();
		market.onWindowFocusChanged(true);
		PayTestSupport.await(() -> market.goodList.getAdapter() != null && market.goodList.getAdapter().getCount() > 0);

		ListAdapter rows = market.goodList.getAdapter();
		rows.getView(0, null, new FrameLayout(market)).findViewById(R.id.market_item_purchase).performClick();
		PayTestSupport.await(() -> !store.buyRequests.isEmpty());

		JSONObject order = PayModule.last.orders.get(0);
		assertEquals("101|" + order.getString("ORDER"), store.buyRequests.get(0));

		market.checkoutUtil.checkout.onActivityResult(CheckoutManager.REQUEST_CODE_PURCHASE, Activity.RESULT_CANCELED,
				PlayBuyActivity.cancelledResult());
		assertTrue(PayModule.last.verifications.isEmpty());
		assertTrue(store.consumed.isEmpty());
	}

	@Test
	public void theCoinsTabLaysOutItsRows() throws Exception {
		final MarketActivityFb market = Robolectric.buildActivity(MarketActivityFb.class).setup().get();
		market.onWindowFocusChanged(true);
		PayTestSupport.await(() -> market.goodList.getAdapter() != null && market.goodList.getAdapter().getCount() > 0);
		final ListAdapter chips = market.goodList.getAdapter();

		// the coins tab lists the coins goods (pcard 1), which this list does not draw; laying it out must not crash
		market.coinsTab.performClick();
		PayTestSupport.await(() -> market.goodList.getAdapter() != chips && market.goodList.getChildCount() > 0);
	}

	@Test
	public void purchaseTheServerVerifiesIsCreditedThereAndTheChipsRefreshed() throws Exception {
		PhpStubServer.User player = PayTestSupport.signIn(server, 500);
		final MarketActivityFb market = Robolectric.buildActivity(MarketActivityFb.class).setup().get();
		market.onWindowFocusChanged(true);
		PayTestSupport.await(() -> market.goodList.getAdapter() != null && market.goodList.getAdapter().getCount() > 0);
		market.goodList.getAdapter().getView(0, null, new FrameLayout(market)).findViewById(R.id.market_item_purchase)
				.performClick();
		PayTestSupport.await(() -> !store.buyRequests.isEmpty());
		String order = PayModule.last.orders.get(0).getString("ORDER");

		// the test's own calls: Play answers paid, and the pay server accepts the purchase
		PayModule.last.setVerifyPasses(true);
		market.checkoutUtil.checkout.onActivityResult(CheckoutManager.REQUEST_CODE_PURCHASE, Activity.RESULT_OK,
				PlayBuyActivity.paidResult("{\"orderId\":\"g1\",\"productId\":\"101\",\"developerPayload\":\"" + order
						+ "\",\"purchaseToken\":\"tok1\"}", "sig"));
		assertEquals(500, MessageManager.getInstance().getMmoney());
		PayTestSupport.await(() -> MessageManager.getInstance().getMmoney() == 500 + PayModule.CHIPS_PER_ORDER);
		assertEquals(500 + PayModule.CHIPS_PER_ORDER, player.mmoney);
		assertEquals("tok1", store.consumed.get(0));
	}

	@Test
	public void openingTheShopVerifiesAStoredPurchaseAgainAndKeepsItWhenRefused() throws Exception {
		store.addOwned("101", "{\"orderId\":\"g0\",\"productId\":\"101\",\"developerPayload\":\"999\",\"purchaseToken\":\"tok0\"}", "sig0");
		Robolectric.buildActivity(MarketActivityFb.class).setup().get().onWindowFocusChanged(true);
		PayTestSupport.await(() -> !PayModule.last.verifications.isEmpty());
		assertEquals("sig0", PayModule.last.verifications.get(0).get("signature"));
		// the app has the server's answer once its purchase query has ended
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getSimpleName().equals("PurchaseQueryThread")) {
				t.join(30000);
			}
		}
		assertTrue(store.consumed.isEmpty());
	}
}
