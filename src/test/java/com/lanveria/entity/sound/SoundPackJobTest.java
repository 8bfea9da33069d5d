package com.lanveria.entity.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.lanveria.common.LanveriaApp;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.start.StartHarness;
import com.solratro.LotteryPopupTest;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stubs.php.EventModule;
import stubs.php.PhpStubServer;

/** The bought sound pack: asked for, downloaded from 127.0.0.1 on Wi-Fi, unzipped. */
@RunWith(RobolectricTestRunner.class)
public class SoundPackJobTest {

	/** When set, the server's pack is these bytes, so its download takes some seconds; no case that sets it unzips it. */
	static volatile byte[] bigPack;

	@BeforeClass
	public static void startStandIn() throws Exception {
		StartHarness.startServer();
		final PhpStubServer.Handler pack = StartHarness.server.handler("/sound/pack.zip");
		StartHarness.server.on("/sound/pack.zip", new PhpStubServer.Handler() {
			public Object handle(PhpStubServer.Call call) throws Exception {
				return bigPack != null ? bigPack : pack.handle(call);
			}
		});
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		StartHarness.stopServer();
	}

	/** Each case starts as a freshly installed app: no pack on the card, no download state kept. */
	@Before
	public void freshInstall() {
		bigPack = null;
		FileUtils.deleteRecursively(new File(DownloadConfig.contentDir));
		ReflectionHelpers.setStaticField(SoundPoolManager.class, "instance", null);
		DownloadConfig.downloadState = DownloadConfig.STATE_NONE;
		DownloadConfig.currentTask = null;
	}

	/** The hall on Wi-Fi, with the pack bought. */
	private static HallActivity hallOnWifi() throws Exception {
		final HallActivity hall = LotteryPopupTest.hall();
		ReflectionHelpers.setStaticField(Async.class, "app", LanveriaApp.getInstance());
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		// the test's own purchase: the server now names the pack
		EventModule.last.soundPackBought = true;
		return hall;
	}

	/** Waits for the unzip screen the finished download opens. */
	private static Intent unzipStarted(final HallActivity hall) throws Exception {
		final Intent[] unzip = new Intent[1];
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				unzip[0] = shadowOf(hall).getNextStartedActivity();
				return unzip[0] != null && unzip[0].getComponent().getClassName().equals(UnzipActivity.class.getName());
			}
		});
		return unzip[0];
	}

	@Test
	public void downloadsAndUnzipsTheBoughtPack() throws Exception {
		final HallActivity hall = hallOnWifi();
		// no screen of the app asks for the pack (its opener is missing): the test asks through
		// downloadIfNotReady, with no download running
		SoundPoolManager.getInstance().downloadIfNotReady(hall, 0);
		Intent unzip = unzipStarted(hall);
		assertTrue(new File(DownloadConfig.contentDir + "pack.zip").exists());
		assertTrue(SoundPoolManager.getInstance().needsSoundpoolDownload() == false);
		// the hall is still up: its banner's auto-scroll is held while the screen is set up
		final UnzipActivity screen = StartHarness.show(Robolectric.buildActivity(UnzipActivity.class, unzip));
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		assertTrue(new File(DownloadConfig.contentDir + "chips.ogg").exists());
		assertTrue(new File(DownloadConfig.contentDir + "deal.ogg").exists());
		assertEquals("1", FileUtils.getString(DownloadConfig.infoDir).trim());
		SoundPoolManager.getInstance().init();
		assertEquals("1", SoundPoolManager.getInstance().getVersion().trim());
	}

	@Test
	public void pausingTheDownloadStopsItAndKeepsThePartDownloaded() throws Exception {
		bigPack = new byte[40 * 1024];

		final HallActivity hall = hallOnWifi();
		SoundPoolManager.getInstance().downloadIfNotReady(hall, 0);
		final File part = new File(DownloadConfig.contentDir + "pack.zip.tmp");
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return DownloadConfig.currentTask != null && part.length() > 0;
			}
		});
		final Async task = DownloadConfig.currentTask;
		task.pause();
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return task.getStatus() == AsyncTask.Status.FINISHED;
			}
		});
		// the part stays on the card for a later start to go on from; nothing is taken as the pack
		assertTrue(part.exists());
		assertTrue(part.length() < bigPack.length);
		assertFalse(new File(DownloadConfig.contentDir + "pack.zip").exists());
		assertTrue(SoundPoolManager.getInstance().needsSoundpoolDownload());
		Intent started;
		while ((started = shadowOf(hall).getNextStartedActivity()) != null) {
			assertFalse(started.getComponent().getClassName().equals(UnzipActivity.class.getName()));
		}
	}
}
