package com.solratro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.message.MessageManager;
import com.lanveria.message.SessionManager;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.php.PhpStubServer;

/** The PHP stand-in signed in as one player, a plain screen to host popups, and waiting. */
public final class PopupTestSupport {
	private PopupTestSupport() {
	}

	/** A screen with nothing of its own: popups open on it as on any LanveriaActivity. */
	public static class Host extends LanveriaActivity {
	}

	public static PhpStubServer.User player;

	public static PhpStubServer startServer(long money) throws Exception {
		PhpStubServer server = new PhpStubServer();
		PHPCMDConstants.CURRENT_URL = server.start();
		player = server.addUser("popups1", "Tom", money);
		SessionManager.getInstance().setMid(player.mid);
		SessionManager.getInstance().setMtKey(player.mtkey);
		MessageManager.getInstance().setMmoney(money);
		return server;
	}

	/** Runs the main looper, 50 ms of clock at a time, until the condition holds. */
	public static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 600; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call()) {
				return;
			}
			Thread.sleep(5);
		}
		throw new AssertionError("timed out");
	}
}
