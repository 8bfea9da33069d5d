package com.lanveria.entity.market.mol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.market.MarketUrls;
import com.lanveria.pay.PayTestSupport;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.php.PayModule;
import stubs.php.PhpStubServer;

/**
 * MOL points: "buy" and its confirmation order through create_order_new.php (pmode 32); the order's
 * page opens, and the pay server's fail page shows the purchase failed.
 */
@RunWith(RobolectricTestRunner.class)
public class MolPayJobTest {
	private PhpStubServer server;

	@Before
	public void setUp() throws Exception {
		server = PayTestSupport.startServer();
		// the app's own task, as a phone lists it (MolActivity logs it)
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MolActivity.class);
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	@Test
	public void orderOpensItsPageAndFailPageShowsUnpaid() throws Exception {
		final MolActivity mol = Robolectric.buildActivity(MolActivity.class).setup().get();
		mol.findViewById(R.id.BtnOK).performClick();
		mol.getPopupWindow(323).getPopupWindowContentView().findViewById(R.id.makesure_btn).performClick();
		PayTestSupport.await(() -> shadowOf(mol).peekNextStartedActivity() != null);

		JSONObject order = PayModule.last.orders.get(0);
		assertEquals("create_order_new.php", order.getString("requestTo"));
		assertEquals(32, order.getJSONObject("pcenterData").getInt("pmode"));
		Intent next = shadowOf(mol).getNextStartedActivity();
		assertEquals(MolPageActivity.class.getName(), next.getComponent().getClassName());
		MolPageActivity page = Robolectric.buildActivity(MolPageActivity.class, next).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webview);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("order=" + order.getString("ORDER")));

		shadowOf(web).getWebViewClient().onPageFinished(web, MarketUrls.PAY_FAIL_URL_ALT + "?order=" + order.getString("ORDER"));
		TextView shown = (TextView) page.getPopupWindow(156).getPopupWindowContentView().findViewById(R.id.textTest);
		assertEquals(page.getString(R.string.market_buy_fail), shown.getText().toString());
	}
}
