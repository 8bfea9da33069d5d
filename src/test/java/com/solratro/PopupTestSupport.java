package com.solratro;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;

import com.lanveria.common.LanveriaActivity;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.message.MessageManager;
import com.lanveria.message.SessionManager;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import stubs.php.PhpStubServer;

/** The PHP stand-in signed in as one player on a signed package, a plain screen to host popups, and waiting. */
public final class PopupTestSupport {
	private PopupTestSupport() {
	}

	/** A screen with nothing of its own: popups open on it as on any LanveriaActivity. */
	public static class Host extends LanveriaActivity {
	}

	public static PhpStubServer.User player;

	/** The app's start fetches its data file before any test runs: a setting points it at 127.0.0.1. */
	public static void noOutsideServer() {
		System.setProperty(PHPCMDConstants.PHP_URL_SETTING, "http://127.0.0.1:9/texas/api/api.php");
	}

	public static PhpStubServer startServer(long money) throws Exception {
		// the app signs its calls with the package's certificate
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		PackageInfo info = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
		info.signatures = new Signature[] { new Signature("30820122300d06092a864886f70d0101") };
		shadowOf(pm).installPackage(info);
		PhpStubServer server = new PhpStubServer();
		PHPCMDConstants.CURRENT_URL = server.start();
		player = server.addUser("popups1", "Tom", money);
		SessionManager.getInstance().setMid(player.mid);
		SessionManager.getInstance().setMtKey(player.mtkey);
		MessageManager.getInstance().setMmoney(money);
		MessageManager.getInstance().setMnick(player.mnick);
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
