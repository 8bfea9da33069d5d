package com.lanveria.pay;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.telephony.SmsManager;

import com.lanveria.common.BusyChecker;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.message.MessageManager;
import com.lanveria.message.SessionManager;
import com.lanveria.start.StartHarness;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import stubs.billing.PlayBillingStandIn;
import stubs.php.PayModule;
import stubs.php.PhpStubServer;

/**
 * The pay tests' stand-ins: the PHP server (with PayModule) that the app and its pay pages point at,
 * and Google Play's billing service bound as the app binds it.
 */
public final class PayTestSupport {
	private PayTestSupport() {
	}

	/**
	 * The phone (IMEI) as StartHarness sets it up, no earlier tap counted as a double
	 * tap, no SMS of an earlier test (the default SmsManager outlives a test), and the PHP stand-in.
	 */
	public static PhpStubServer startServer() throws Exception {
		StartHarness.setUpDevice();
		BusyChecker.reset();
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		// no player of an earlier test is still signed in
		SessionManager.getInstance().setMid(0);
		PhpStubServer server = new PhpStubServer();
		String url = server.start();
		PHPCMDConstants.CURRENT_URL = url;
		PayModule.pointPayUrls(url);
		return server;
	}

	/** A player of the stand-in, signed in as the login screens leave one. */
	public static PhpStubServer.User signIn(PhpStubServer server, long money) {
		PhpStubServer.User player = server.addUser("pay1", "Ann", money);
		SessionManager.getInstance().setMid(player.mid);
		SessionManager.getInstance().setMtKey(player.mtkey);
		MessageManager.getInstance().setMmoney(money);
		return player;
	}

	public static PlayBillingStandIn bindPlayStore() {
		PlayBillingStandIn store = new PlayBillingStandIn(RuntimeEnvironment.getApplication());
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(PlayBillingStandIn.BIND_ACTION).setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "BillingService"), store);
		return store;
	}

	/**
	 * Runs the main looper until the condition holds (background tasks post their results there),
	 * for at least 30 s of real time: a loaded machine answers slowly.
	 */
	public static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 1200; i++) {
			StartHarness.runDueTasks();
			if (condition.call()) {
				return;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("timed out");
	}
}
