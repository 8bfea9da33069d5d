package com.lanveria.entity.market.prop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.utils.Prefs;
import com.lanveria.pay.PayTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.php.PayModule;
import stubs.php.PhpStubServer;
import stubs.sdk.SdkStubServer;

/**
 * Old recharge centre, JMT: choosing the pay type and a chips row orders through create_order.php
 * and hands the order to the LanreVan SDK; cancelling its charge prompt shows the payment cancelled,
 * and a confirmed charge SMS that the status server does not confirm shows the payment failed.
 * A token SMS order that the server refuses shows the server's error and sends no SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class JmtPayJobTest {
	private PhpStubServer server;

	@Before
	public void setUp() throws Exception {
		server = PayTestSupport.startServer();
		Prefs.thirdPay = true;
	}

	@After
	public void tearDown() throws Exception {
		Prefs.thirdPay = false;
		server.stop();
	}

	/** Chooses the pay type shown with the given logo in the old recharge centre. */
	static ThirdPaymentManager choosePayType(MarketActivityFb market, int logo) {
		ThirdPaymentManager types = ((PaymentOptionClickListener) market.typeList.getOnItemClickListener()).manager;
		int pos = 0;
		while (types.options.get(pos).keyAt(0) != logo) {
			pos++;
		}
		market.typeList.performItemClick(null, pos, 0);
		return types;
	}

	/** Chooses JMT and a chips row; returns the SDK's charge prompt. */
	private static AlertDialog askToPay() throws Exception {
		final MarketActivityFb market = Robolectric.buildActivity(MarketActivityFb.class).setup().get();
		market.onWindowFocusChanged(true);
		choosePayType(market, R.drawable.third_payment_jmt_logo);
		ListView rows = (ListView) market.goodsContainer.findViewById(R.id.youxibi_list);
		BusyChecker.reset();
		rows.getAdapter().getView(0, null, new FrameLayout(market)).findViewById(R.id.market_item_purchase).performClick();
		PayTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

		JSONObject order = PayModule.last.orders.get(0);
		assertEquals("create_order.php", order.getString("requestTo"));
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Do you Pay 49THB", shadowOf(ask).getMessage().toString());
		return ask;
	}

	private static String toastText() throws Exception {
		PayTestSupport.await(() -> ShadowToast.shownToastCount() > 0);
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.banner_title)).getText().toString();
	}

	@Test
	public void chipsRowOrdersAndCancelledChargeShowsCancelled() throws Exception {
		askToPay().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals("คุณได้ยกเลิกการดำเนินการชำระเงิน", toastText());
	}

	@Test
	public void confirmedChargeSmsNotConfirmedByTheServerShowsFailed() throws Exception {
		SdkStubServer sdk = new SdkStubServer();
		sdk.start();
		try {
			AlertDialog ask = askToPay();
			shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
					.setSimState(TelephonyManager.SIM_STATE_READY);
			ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			assertEquals("การชำระเงินผิดปกติ กรุณาลองอีกครั้งหนึ่งค่ะ", toastText());
			// the charge SMS went to the price's shortcode; the status server did not confirm it
			assertEquals("4541049", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
			assertTrue(sdk.received.contains("/lanrevan/charge/query"));
		} finally {
			sdk.stop();
		}
	}

	@Test
	public void refusedTokenSmsOrderShowsTheServersError() throws Exception {
		// the server refuses the order: its data answers status 0 with an error
		server.on("Payment.andrCreateOrder", call -> new JSONObject().put("ret", new JSONObject().put("data",
				new JSONObject().put("status", 0).put("errormsg", "sold out"))));
		final MarketActivityFb market = Robolectric.buildActivity(MarketActivityFb.class).setup().get();
		market.onWindowFocusChanged(true);
		// no button of the app opens the SMS tip; its confirm button orders the token
		market.pageController.showSmsTipPopup();
		BusyChecker.reset();
		market.getPopupWindow(191).getPopupWindowContentView().findViewById(R.id.makesure_btn).performClick();
		PayTestSupport.await(() -> market.getPopupWindow(390) != null);

		assertEquals("sold out", ((TextView) market.getPopupWindow(390).getPopupWindowContentView()
				.findViewById(R.id.textTest)).getText().toString());
		assertEquals(null, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
	}
}
