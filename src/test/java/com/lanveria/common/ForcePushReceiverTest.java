package com.lanveria.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solratro.PopupTestSupport;

import java.util.Collections;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stubs.php.LobbyModule;
import stubs.php.PhpStubServer;

/** The forced-push alarm: the server's settings decide whether the "come back" screen opens. */
@RunWith(RobolectricTestRunner.class)
public class ForcePushReceiverTest {
	@BeforeClass
	public static void noOutsideServer() {
		PopupTestSupport.noOutsideServer();
	}

	private PhpStubServer server;

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	@Test
	public void pushOpensTheComeBackScreenWhenTheServerSaysSo() throws Exception {
		server = PopupTestSupport.startServer(5000);
		LobbyModule.last.fcSwitch = 1;
		Context app = RuntimeEnvironment.getApplication();
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
		// the game is not in front: another app's task is on top
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName("com.other.launcher", "com.other.launcher.Home");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));

		new PokerReceiver().onReceive(app, new Intent(app, PokerReceiver.class).setAction("com.lanveria.push.forcepushactivity"));
		Intent[] opened = new Intent[1];
		PopupTestSupport.await(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(ForcePushActivity.class.getName(), opened[0].getComponent().getClassName());
		assertEquals(LobbyModule.last.fcContents[0], opened[0].getStringExtra("content"));
		assertEquals(1, server.calls("Misc.sendFcWin").size());
	}
}
