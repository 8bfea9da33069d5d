package com.lanveria.entity.newmarket.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.market.MarketUrls;
import com.lanveria.message.PayManager;
import com.lanveria.newpay.data.PayType;
import com.lanveria.newpay.views._12CallPayDialog;
import com.lanveria.pay.PayTestSupport;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.php.PayModule;
import stubs.php.PhpStubServer;

/**
 * New recharge centre, 12call: choosing the pay type and a chips item orders through
 * create_order.php; the order's pay page opens, and the pay server's fail page closes it unpaid.
 * A TrueMoney card number that is not 14 digits orders nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMarketWebPayJobTest {
	private PhpStubServer server;

	@Before
	public void setUp() throws Exception {
		server = PayTestSupport.startServer();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	private NewMarketActivityFb openWithPayType(int type) throws Exception {
		final NewMarketActivityFb market = Robolectric.buildActivity(NewMarketActivityFb.class).setup().get();
		PayTestSupport.await(() -> market.typeList.getAdapter() != null && market.typeList.getAdapter().getCount() > 0);
		List<PayType> types = PayManager.getInstance().getPayItems();
		int pos = 0;
		while (types.get(pos).type != type) {
			pos++;
		}
		market.typeList.performItemClick(null, pos, 0);
		return market;
	}

	@Test
	public void trueMoneyCardOfThirteenDigitsOrdersNothing() throws Exception {
		final NewMarketActivityFb market = openWithPayType(46);
		((EditText) market.findViewById(R.id.card_num)).setText("1234567890123");
		market.findViewById(R.id.BtnOK).performClick();
		PayTestSupport.await(() -> market.getPopupWindow(324) != null);
		assertTrue(PayModule.last.orders.isEmpty());
	}

	@Test
	public void twelveCallOrderOpensItsPageAndFailPageLeavesItUnpaid() throws Exception {
		final NewMarketActivityFb market = openWithPayType(47);
		PayTestSupport.await(() -> market.goodList.getAdapter() != null && market.goodList.getAdapter().getCount() > 0);

		market.goodList.getAdapter().getView(0, null, new FrameLayout(market)).findViewById(R.id.market_item_purchase)
				.performClick();
		PayTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof _12CallPayDialog);

		JSONObject order = PayModule.last.orders.get(0);
		assertEquals("create_order.php", order.getString("requestTo"));
		assertEquals("12call", order.getJSONObject("pcenterData").getString("channel"));
		Dialog payDialog = ShadowDialog.getLatestDialog();
		WebView page = (WebView) payDialog.findViewById(R.id.pay_page);
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("order=" + order.getString("ORDER")));

		shadowOf(page).getWebViewClient().onPageFinished(page, MarketUrls.PAY_FAIL_URL + "?order=" + order.getString("ORDER"));
		assertTrue(!payDialog.isShowing());
		TextView shown = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.banner_title);
		assertEquals(market.getString(R.string.market_buy_failed), shown.getText().toString());
	}
}
