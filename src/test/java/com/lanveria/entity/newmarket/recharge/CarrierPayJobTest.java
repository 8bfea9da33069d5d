package com.lanveria.entity.newmarket.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.newpay.views.FortumoPayActivity;
import com.lanveria.pay.PayTestSupport;
import com.lanveria.start.StartHarness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import payments.MpActivity;
import payments.MpService;
import stubs.php.PayModule;
import stubs.php.PhpStubServer;
import stubs.sdk.SdkStubServer;

/**
 * New recharge centre, the carrier ways of the bundled SDKs against their stand-in. JMT (LanreVan):
 * a chips row orders and the SDK asks to pay its price; a charge the player cancels is dropped, the
 * next one confirmed sends its own charge SMS (the manifest's product, the price's shortcode), which
 * the status server does not confirm. Fortumo: the game's service is fetched, its price paid by SMS,
 * and a charge the server does not confirm is a failed buy.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierPayJobTest {
	private PhpStubServer server;
	private SdkStubServer sdk;

	@Before
	public void setUp() throws Exception {
		server = PayTestSupport.startServer();
		sdk = new SdkStubServer();
		sdk.start();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MpService.class),
				Robolectric.setupService(MpService.class).onBind(null));
	}

	@After
	public void tearDown() throws Exception {
		sdk.stop();
		server.stop();
	}

	/** the SDK's "Do you Pay" prompt, once it is not the one given */
	private static AlertDialog prompt(AlertDialog earlier) throws Exception {
		PayTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != earlier);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Do you Pay 1THB", shadowOf(ask).getMessage().toString());
		return ask;
	}

	@Test
	public void cancelledChargeIsDroppedAndTheNextConfirmedOneSendsItsOwnSms() throws Exception {
		NewMarketActivityFb market = NewMarketPayWaysJobTest.buyFirstRow(106);
		AlertDialog first = prompt(null);
		first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		PayTestSupport.await(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("คุณได้ยกเลิกการดำเนินการชำระเงิน", NewMarketPayWaysJobTest.toastText());

		BusyChecker.reset();
		market.goodList.getAdapter().getView(0, null, new FrameLayout(market)).findViewById(R.id.market_item_purchase)
				.performClick();
		prompt(first).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		PayTestSupport.await(() -> ShadowToast.shownToastCount() > 1);

		assertEquals(2, PayModule.last.orders.size());
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals(sdk.lanrevanShortcodes.get(100), sms.getDestinationAddress());
		assertEquals("TH " + PayModule.last.orders.get(1).getString("ORDER"), sms.getText());
		assertTrue(sdk.received.contains("/lanrevan/charge/query"));
		assertEquals("JMTการชำระเงินผิดปกติ กรุณาลองอีกครั้งหนึ่งค่ะ", NewMarketPayWaysJobTest.toastText());
	}

	@Test
	public void fortumoRowPaysTheServicesPriceBySmsAndEndsUnpaid() throws Exception {
		NewMarketActivityFb market = NewMarketPayWaysJobTest.openWithPayType(101);
		FortumoPayActivity fortumo = StartHarness.next(market, FortumoPayActivity.class, 5000);
		ShadowActivity.IntentForResult started = shadowOf(fortumo).getNextStartedActivityForResult();
		assertEquals(fortumo.getString(R.string.fortumo_service_id), started.intent.getStringExtra("com.fortumo.android.extra.SERVICE_ID"));
		MpActivity screen = Robolectric.buildActivity(MpActivity.class, started.intent).setup().get();
		PayTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(4) != null);
		ShadowDialog.getLatestDialog().findViewById(4).performClick();
		PayTestSupport.await(screen::isFinishing);

		SdkStubServer.FortumoService service = sdk.fortumoServices.get(fortumo.getString(R.string.fortumo_service_id));
		assertEquals(service.prices.get(0)[3], shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		shadowOf(fortumo).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		assertEquals(fortumo.getString(R.string.market_buy_failed), ShadowToast.getTextOfLatestToast());
		assertTrue(fortumo.isFinishing());
	}
}
