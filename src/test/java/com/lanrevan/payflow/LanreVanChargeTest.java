package com.lanrevan.payflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.lanrevan.interfaceClass.PayResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.sdk.SdkStubServer;

/** A LanreVan (JMT) carrier charge through the SDK's front door, to the status server's verdict. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LanreVanChargeTest {

	private final SdkStubServer server = new SdkStubServer();

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void chargeNotConfirmedByServerIsReportedAsFailed() throws Exception {
		server.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimState(TelephonyManager.SIM_STATE_READY);
		final String[] init = new String[1];
		com.lanrevan.pay.b.a(activity, (code, msg) -> init[0] = code);
		for (int i = 0; i < 100 && init[0] == null; i++) {
			Thread.sleep(50);
		}
		assertEquals("200", init[0]);

		final List<Message> results = new ArrayList<Message>();
		Handler game = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				results.add(Message.obtain(msg));
			}
		};
		com.lanrevan.pay.a.a(activity, game, "order1", 4900, 2, "chips", true);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(confirm).getMessage().toString().contains("Do you Pay 49THB"));
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		for (int i = 0; i < 300 && results.isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// the charge SMS went to the price's shortcode; the status server did not confirm it
		assertEquals("4541049", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertTrue(server.received.contains("/lanrevan/charge/query"));
		Message result = results.get(0);
		assertEquals(200, result.what);
		assertEquals(402, result.arg2);
		assertEquals("order1", ((PayResult) result.obj).getTransactionId());
	}
}
