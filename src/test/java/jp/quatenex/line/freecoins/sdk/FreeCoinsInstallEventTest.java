package jp.quatenex.line.freecoins.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.lanveria.entity.op.OpeningShowActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The LINE Free Coins install event, as the game's opening screen sends it through the SDK facade. */
@RunWith(RobolectricTestRunner.class)
public class FreeCoinsInstallEventTest {

	@Test
	public void installEventIsPostedOnceWithTheLineReferrer() throws Exception {
		final List<String> posts = new ArrayList<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			exchange.getRequestBody().transferTo(b);
			posts.add(b.toString("UTF-8"));
			byte[] body = "{\"response\":{\"status\":\"0\",\"action\":\"install\",\"result\":\"ok\"}}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
		info.applicationInfo.metaData.putString("Line.RequestUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/cv");

		// Google Play's referrer broadcast after the install, sent to the first receiver the package declares for it
		Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
		ActivityInfo first = app.getPackageManager().queryBroadcastReceivers(referrer, 0).get(0).activityInfo;
		app.sendBroadcast(referrer.setClassName(first.packageName, first.name).putExtra("referrer", "LINEabc123"));
		shadowOf(Looper.getMainLooper()).idle();
		Robolectric.buildActivity(OpeningShowActivity.class).setup();
		for (int i = 0; i < 1200 && FreeCoinsTracker.getInstance().getStatus(FreeCoinsTracker.INSTALL) != FreeCoinsTracker.DONE; i++) {
			Thread.sleep(25);
		}
		Robolectric.buildActivity(OpeningShowActivity.class).setup();
		// a second post would go out on the tracker's sender thread, started (or still running) by now
		Thread sender = ReflectionHelpers.getField(FreeCoinsTracker.getInstance(), "eventThread");
		if (sender != null) {
			sender.join(30000);
		}
		server.stop(0);
		assertEquals(FreeCoinsTracker.DONE, FreeCoinsTracker.getInstance().getStatus(FreeCoinsTracker.INSTALL));
		assertEquals(1, posts.size());
		assertTrue(posts.get(0), posts.get(0).contains("digest=LINEabc123") && posts.get(0).contains("action=install"));
	}
}
