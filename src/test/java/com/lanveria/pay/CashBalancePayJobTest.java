package com.lanveria.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lanveria.TaskCallback;
import com.lanveria.message.MessageManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.php.PayModule;
import stubs.php.PhpStubServer;

/**
 * Cash balance: paying the current order from the balance asks the pay server's pay_order.php,
 * which holds no balance here; the payment is refused (RET other than 1).
 */
@RunWith(RobolectricTestRunner.class)
public class CashBalancePayJobTest {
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
	public void balancePaymentOfTheOrderIsRefused() throws Exception {
		MessageManager.getInstance().setOrderId("1234");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> outcome = new ArrayList<String>();
		TaskCallback callback = (TaskCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { TaskCallback.class }, (proxy, method, args) -> outcome.add(method.getName()));
		new CashDialogHelper().confirmCashMoney(activity, callback);
		PayTestSupport.await(() -> !outcome.isEmpty());

		assertEquals("[onFailed]", outcome.toString());
		Map<String, String> paid = PayModule.last.cashPayments.get(0);
		assertEquals("1234", paid.get("order"));
	}
}
