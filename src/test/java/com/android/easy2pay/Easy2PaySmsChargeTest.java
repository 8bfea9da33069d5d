package com.android.easy2pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

/** An Easy2Pay SMS charge: price chosen, charge SMS sent, charge check answered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Easy2PaySmsChargeTest {

	@Test
	public void sentChargeSmsIsCheckedAndAnsweredUnpaid() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> results = new ArrayList<String>();
		Easy2Pay e2p = new Easy2Pay(activity, "M100", "KEY", 60, false);
		e2p.setEasy2PayListener(new Easy2PayListener() {
			public void onError(String ptxId, String userId, String txId, int errorCode, String description) {
				results.add("error " + errorCode);
			}

			public void onEvent(String ptxId, String userId, String txId, int eventCode, String description) {
				results.add("event " + eventCode);
			}

			public void onPurchaseResult(String ptxId, String userId, String txId, String txCode, int purchaseCode,
					String description) {
				results.add("result " + ptxId + " " + purchaseCode);
			}
		});
		e2p.purchase("order7", "order7", "49");
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();

		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals(Easy2Pay.SHORTCODE, sms.getDestinationAddress());
		assertEquals("M100 49", sms.getText());
		// the radio reports the SMS as sent
		Intent sent = shadowOf(sms.getSentIntent()).getSavedIntent();
		activity.sendOrderedBroadcast(sent, null, null, null, Activity.RESULT_OK, null, null);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("[event 202, result order7 300]", results.toString());
	}
}
