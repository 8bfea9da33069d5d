package payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.sdk.SdkStubServer;

/**
 * The Fortumo payment screen against the SDK stand-in: a service request signed with another secret
 * is refused and ends unpaid; the service signed with its own is served, and its SMS payment, which
 * the server does not confirm, ends pending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FortumoPaymentFlowTest {
	private SdkStubServer sdk;

	@Before
	public void setUp() throws Exception {
		sdk = new SdkStubServer();
		SdkStubServer.FortumoService service = new SdkStubServer.FortumoService("s3cret");
		service.prices.add(new String[] { "1.99", "EUR", "P199", "13013", "TXT" });
		sdk.fortumoServices.put("svc7", service);
		sdk.start();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MpService.class),
				Robolectric.setupService(MpService.class).onBind(null));
	}

	@After
	public void tearDown() {
		sdk.stop();
	}

	private static MpActivity pay(String secret) {
		Intent intent = new PaymentRequest$PaymentRequestBuilder().setService("svc7", secret)
				.setDisplayString("chips").setConsumable(true).build().toIntent(RuntimeEnvironment.getApplication());
		return Robolectric.buildActivity(MpActivity.class, intent).setup().get();
	}

	private static void idleUntil(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 1200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void serviceSignedWithAnotherSecretIsRefusedAndEndsUnpaid() throws Exception {
		MpActivity activity = pay("other");
		idleUntil(activity::isFinishing);

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertEquals("/api/services/in-app-library/android/svc7.zip", sdk.received.get(0));
		assertNull(activity.serviceDetails);
	}

	@Test
	public void smsPaymentNotConfirmedByTheServerEndsPending() throws Exception {
		MpActivity activity = pay("s3cret");
		idleUntil(() -> activity.serviceDetails != null);
		// the price dialog: pay
		ShadowDialog.getLatestDialog().findViewById(4).performClick();
		idleUntil(activity::isFinishing);
		// the confirm request is the validation thread's; the screen closes on the payment thread's 2 s timer
		for (int i = 0; i < 1200 && !sdk.received.toString().contains("/api/in-app-payments/confirm/svc7/"); i++) {
			Thread.sleep(25);
		}

		assertEquals("13013", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertTrue(sdk.received.toString(), sdk.received.get(sdk.received.size() - 1).startsWith("/api/in-app-payments/confirm/svc7/"));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertEquals(1, shadowOf(activity).getResultIntent()
				.getIntExtra("com.fortumo.android.result.BILLINGSTATUS", 0));
		// the pending payment is checked again later in the background
		Context app = RuntimeEnvironment.getApplication();
		assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
	}
}
