package com.lanveria.entity.newmarket.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.easy2pay.Easy2PayScreen;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.entity.market.MarketUrls;
import com.lanveria.message.PayManager;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.newpay.data.PayType;
import com.lanveria.newpay.views.CommonPayDialog;
import com.lanveria.newpay.views._12CallPayDialog;
import com.lanveria.pay.PayTestSupport;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import stubs.php.PayModule;
import stubs.php.PhpStubServer;
import stubs.sdk.SdkStubServer;

/**
 * New recharge centre, the pay ways that end on an outside page or service: 12call, FetNet's
 * TXConfirm page, the Coda page (the bundled fanticodapay.html), PaysBuy (AlvaVia), MyCard, the
 * signed web pay page and Easy2Pay. Each orders through the PHP stand-in (where it orders) and ends
 * unpaid; a TrueMoney card number that is not 14 digits orders nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMarketPayWaysJobTest {
	private PhpStubServer server;

	@Before
	public void setUp() throws Exception {
		server = PayTestSupport.startServer();
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	static NewMarketActivityFb openWithPayType(int type) throws Exception {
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

	/** Opens the pay type's product list and buys its first row. */
	static NewMarketActivityFb buyFirstRow(int type) throws Exception {
		final NewMarketActivityFb market = openWithPayType(type);
		PayTestSupport.await(() -> market.goodList.getAdapter() != null && market.goodList.getAdapter().getCount() > 0);
		market.goodList.getAdapter().getView(0, null, new FrameLayout(market)).findViewById(R.id.market_item_purchase)
				.performClick();
		return market;
	}

	static String toastText() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.banner_title)).getText().toString();
	}

	/** The pay server's fail page ends the dialog's page unpaid. */
	private static void failPage(Dialog dialog, String order) {
		WebView page = (WebView) dialog.findViewById(R.id.pay_page);
		shadowOf(page).getWebViewClient().onPageFinished(page, MarketUrls.PAY_FAIL_URL + "?order=" + order);
	}

	@Test
	public void fetNetOrderOpensTheConfirmPageAndEndsUnpaid() throws Exception {
		NewMarketActivityFb market = buyFirstRow(56);
		PayTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof CommonPayDialog);

		JSONObject order = PayModule.last.orders.get(0);
		assertEquals("1056", order.getJSONObject("mlist").getString("56"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		WebView page = (WebView) dialog.findViewById(R.id.pay_page);
		assertEquals(MarketUrls.TX_CONFIRM_URL + "?cfmid=C" + order.getString("ORDER"), shadowOf(page).getLastLoadedUrl());
		assertTrue(MarketUrls.TX_CONFIRM_URL.startsWith(server.getUrl().substring(0, 20)));

		failPage(dialog, order.getString("ORDER"));
		assertFalse(dialog.isShowing());
		assertEquals(market.getString(R.string.market_buy_failed), toastText());
	}

	@Test
	public void orderThatCannotReachTheServerTellsThePlayerItFailed() throws Exception {
		final NewMarketActivityFb market = openWithPayType(47);
		PayTestSupport.await(() -> market.goodList.getAdapter() != null && market.goodList.getAdapter().getCount() > 0);
		// the network goes before the player buys: the order request gets no reply
		server.stop();
		market.goodList.getAdapter().getView(0, null, new FrameLayout(market)).findViewById(R.id.market_item_purchase)
				.performClick();

		PayTestSupport.await(() -> market.getPopupWindow(390) != null);
		TextView shown = (TextView) market.getPopupWindow(390).getPopupWindowContentView().findViewById(R.id.textTest);
		assertEquals(market.getString(R.string.market_buy_failed), shown.getText().toString());
		assertFalse(ShadowDialog.getLatestDialog() instanceof _12CallPayDialog);
	}

	@Test
	public void codaOrderOpensTheBundledPageWhichGoesToTheTransactionsPage() throws Exception {
		NewMarketActivityFb market = buyFirstRow(66);
		PayTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof CommonPayDialog);

		JSONObject order = PayModule.last.orders.get(0);
		assertEquals("create_order.php", order.getString("requestTo"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		WebView page = (WebView) dialog.findViewById(R.id.pay_page);
		assertEquals("file:///android_asset/fanticodapay.html", shadowOf(page).getLastLoadedUrl());
		// the page reads where to go from the interface the dialog binds
		String html = new String(market.getAssets().open("fanticodapay.html").readAllBytes(), "UTF-8");
		assertTrue(html.contains("javatojs.callParam()"));
		Object bridge = shadowOf(page).getJavascriptInterface("javatojs");
		Method callParam = bridge.getClass().getMethod("callParam");
		callParam.setAccessible(true);
		assertEquals(MarketUrls.CODA_PAY_URL + "?txnId=TX" + order.getString("ORDER"), callParam.invoke(bridge));

		failPage(dialog, order.getString("ORDER"));
		assertFalse(dialog.isShowing());
		assertEquals(market.getString(R.string.market_buy_failed), toastText());
	}

	@Test
	public void alvaViaOrderOpensThePaysBuyPageAndTheCrossCheckLeavesItUnpaid() throws Exception {
		SdkStubServer sdk = new SdkStubServer();
		String sdkBase = sdk.start();
		try {
			NewMarketActivityFb market = buyFirstRow(38);
			final WebView[] web = new WebView[1];
			PayTestSupport.await(() -> {
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					web[0] = web[0] != null ? web[0] : (WebView) d.findViewById(com.jalvolor.paysbuylib.R.id.webView);
				}
				return web[0] != null && web[0].getUrl() != null;
			});
			JSONObject order = PayModule.last.orders.get(0);
			assertEquals("create_order.php", order.getString("requestTo"));
			assertEquals(sdkBase + "/paynow.aspx?refid=STANDIN", web[0].getUrl());

			// the pay page reaches the merchant's response page, which says paid: the cross-check does not
			String inv = order.getString("ORDER");
			shadowOf(web[0]).getWebViewClient().onPageFinished(web[0], "http://pay.merchant.example/pay_order1.php?pid=" + inv);
			Object read = shadowOf(web[0]).getJavascriptInterface("read");
			Method print = read.getClass().getMethod("print", String.class);
			print.setAccessible(true);
			print.invoke(read, "result=00,inv=" + inv);
			PayTestSupport.await(() -> sdk.received.contains("/psb_ws/getTransaction.asmx")
					&& ShadowToast.getLatestToast() != null);
			assertEquals(market.getString(R.string.tool_buy_fail), toastText());
		} finally {
			sdk.stop();
		}
	}

	@Test
	public void myCardCardWithoutItsPasswordOrdersNothing() throws Exception {
		final NewMarketActivityFb market = openWithPayType(10);
		final GridView grid = (GridView) market.findViewById(R.id.truemoney_list);
		PayTestSupport.await(() -> grid.getAdapter().getCount() > 0);
		// each row's button takes its position as id
		((RadioButton) grid.getAdapter().getView(0, null, grid).findViewById(0)).setChecked(true);
		((EditText) market.findViewById(R.id.card_num)).setText("12345678901234");
		market.findViewById(R.id.BtnOK).performClick();
		BusyChecker.reset();
		market.getPopupWindow(323).getPopupWindowContentView().findViewById(R.id.makesure_btn).performClick();

		assertEquals(market.getString(R.string.pay_failed), toastText());
		assertTrue(PayModule.last.orders.isEmpty());
	}

	@Test
	public void trueMoneyPaysForTheCheckedRowAfterItIsScrolledAway() throws Exception {
		final NewMarketActivityFb market = openWithPayType(46);
		final GridView grid = (GridView) market.findViewById(R.id.truemoney_list);
		PayTestSupport.await(() -> grid.getAdapter().getCount() > 0);
		List<PayItem> items = new ArrayList<PayItem>();
		items.add((PayItem) grid.getAdapter().getItem(0));
		items.add(PayItem.parse(new JSONObject("{\"name\":\"chips 200,000\",\"ptype\":[{\"payType\":46,\"pid\":2046,\"price\":3.99}]}")));
		market.propPanel.trueMoneyView.setItems(items);
		View row = grid.getAdapter().getView(0, null, grid);
		((RadioButton) row.findViewById(0)).setChecked(true);
		// the checked row's view is recycled for the second row
		grid.getAdapter().getView(1, row, grid);
		((EditText) market.findViewById(R.id.card_num)).setText("12345678901234");
		market.findViewById(R.id.BtnOK).performClick();
		BusyChecker.reset();
		market.getPopupWindow(323).getPopupWindowContentView().findViewById(R.id.makesure_btn).performClick();
		PayTestSupport.await(() -> !PayModule.last.orders.isEmpty());

		assertEquals(String.valueOf(items.get(0).pid), PayModule.last.orders.get(0).getString("id"));
	}

	@Test
	public void signedWebPayPageEndsUnpaid() throws Exception {
		final NewMarketActivityFb market = openWithPayType(1);
		WebView page = (WebView) market.goodsContainer.findViewById(R.id.pay_page);
		String url = shadowOf(page).getLastLoadedUrl();
		assertTrue(url, url.matches("http://127.0.0.1:[0-9]+/pay/page.php\\?ptype=1&app=poker&sid=7&.*&sig=[0-9a-f]{40}&.*"));

		shadowOf(page).getWebViewClient().onPageFinished(page, MarketUrls.PAY_FAIL_URL);
		// the loaded page keeps no loading mark over it
		assertFalse(market.goodsContainer.findViewById(R.id.progress_lay).isShown());
		TextView shown = (TextView) market.getPopupWindow(390).getPopupWindowContentView().findViewById(R.id.textTest);
		assertEquals(market.getString(R.string.market_buy_failed), shown.getText().toString());
	}

	@Test
	public void easy2PayOrderGoesToTheSdkWhoseChargeIsNotMade() throws Exception {
		final NewMarketActivityFb market = buyFirstRow(23);
		PayTestSupport.await(() -> shadowOf(market).peekNextStartedActivity() != null);
		Intent sdk = shadowOf(market).getNextStartedActivity();
		JSONObject order = PayModule.last.orders.get(0);
		assertEquals("23", order.getString("ptype"));
		assertEquals(order.getString("ORDER"), sdk.getStringExtra("ptxid"));

		Easy2PayScreen screen = Robolectric.buildActivity(Easy2PayScreen.class, sdk).setup().get();
		ViewGroup prices = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		prices.getChildAt(2).performClick();
		PayTestSupport.await(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		market.sendOrderedBroadcast(shadowOf(sms.getSentIntent()).getSavedIntent(), null, null, null, Activity.RESULT_OK,
				null, null);
		shadowOf(Looper.getMainLooper()).idle();
		// not charged: the app credits and shows nothing
		assertEquals(null, ShadowToast.getLatestToast());
		assertEquals(null, market.getPopupWindow(390));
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
		final NewMarketActivityFb market = buyFirstRow(47);
		PayTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof _12CallPayDialog);

		JSONObject order = PayModule.last.orders.get(0);
		assertEquals("create_order.php", order.getString("requestTo"));
		assertEquals("12call", order.getJSONObject("pcenterData").getString("channel"));
		Dialog payDialog = ShadowDialog.getLatestDialog();
		WebView page = (WebView) payDialog.findViewById(R.id.pay_page);
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("order=" + order.getString("ORDER")));

		shadowOf(page).getWebViewClient().onPageFinished(page, MarketUrls.PAY_FAIL_URL + "?order=" + order.getString("ORDER"));
		assertTrue(!payDialog.isShowing());
		assertEquals(market.getString(R.string.market_buy_failed), toastText());
	}
}
