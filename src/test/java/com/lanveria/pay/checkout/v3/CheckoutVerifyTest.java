package com.lanveria.pay.checkout.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lanveria.pay.PayTestSupport;

import java.util.ArrayList;
import java.util.List;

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
 * A Google purchase that the pay server (PurchaseVerifier asks checkout_pay_order.php) refuses
 * to verify is reported as such and left owned, not consumed.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutVerifyTest {
	private PhpStubServer server;
	private PlayBillingStandIn store;
	private CheckoutManager checkout;
	private final List<Integer> results = new ArrayList<Integer>();
	private static final String PURCHASE = "{\"orderId\":\"g1\",\"productId\":\"101\",\"developerPayload\":\"1000\",\"purchaseToken\":\"tok1\"}";

	@Before
	public void setUp() throws Exception {
		server = PayTestSupport.startServer();
		store = PayTestSupport.bindPlayStore();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		checkout = new CheckoutManager(activity, new CheckoutListener() {
			@Override
			public void onCheckoutResult(int result) {
				results.add(result);
			}
		});
	}

	private void connect() {
		checkout.onCreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(checkout.isBillingSupported());
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	private void awaitResult() throws Exception {
		PayTestSupport.await(() -> !results.isEmpty());
	}

	@Test
	public void serverRefusalLeavesThePurchaseOwned() throws Exception {
		connect();
		checkout.onActivityResult(CheckoutManager.REQUEST_CODE_PURCHASE, Activity.RESULT_OK,
				PlayBuyActivity.paidResult(PURCHASE, "sig"));
		awaitResult();
		assertEquals(CheckoutManager.RESULT_VERIFY_FAILED, (int) results.get(0));
		assertEquals(1, PayModule.last.verifications.size());
		assertEquals("sig", PayModule.last.verifications.get(0).get("signature"));
		assertTrue(store.consumed.isEmpty());
	}
}
