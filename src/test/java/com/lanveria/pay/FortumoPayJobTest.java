package com.lanveria.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanveria.androidmarkettaiyuroyal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import payments.MpActivity;

/** The game's Fortumo way: it opens the Fortumo screen for its own service, and an answer without a charge is a failed buy. */
@RunWith(RobolectricTestRunner.class)
public class FortumoPayJobTest {

	@Test
	public void opensFortumoForTheGamesServiceAndAnUnchargedAnswerFails() {
		FortumoPayActivity activity = Robolectric.buildActivity(FortumoPayActivity.class).setup().get();
		Intent fortumo = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MpActivity.class.getName(), fortumo.getComponent().getClassName());
		assertEquals(activity.getString(R.string.fortumo_service_id), fortumo.getStringExtra("com.fortumo.android.extra.SERVICE_ID"));

		shadowOf(activity).receiveResult(fortumo, Activity.RESULT_CANCELED, null);
		assertEquals(activity.getString(R.string.market_buy_failed), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
