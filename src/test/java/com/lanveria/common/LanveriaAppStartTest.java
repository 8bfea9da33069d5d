package com.lanveria.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanveria.RoomStateListener;

import com.lanveria.common.utils.Prefs;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.db.GameDataStore;
import com.lanveria.db.TaotaiRecord;
import com.lanveria.login.LoginMethod;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Process start through the manifest's application, and the receivers the start path relies on. */
@RunWith(RobolectricTestRunner.class)
public class LanveriaAppStartTest {

	private static final String LOCAL_API = "http://127.0.0.1:9/texas/api/api.php";

	@BeforeClass
	public static void pointAtLocalServer() {
		System.setProperty(PHPCMDConstants.PHP_URL_SETTING, LOCAL_API);
	}

	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ALARM_SERVICE));
	}

	private static boolean scheduledEvery(long interval, String action) {
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			if (alarm.getIntervalMs() == interval
					&& (action == null || action.equals(intent.getAction()))) {
				return true;
			}
		}
		return false;
	}

	/** a push service's broadcast to this package, as the manifest's filter takes it */
	private static Intent push(String action) {
		Context app = RuntimeEnvironment.getApplication();
		return new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
	}

	/** sends the broadcast as the system does and lets the manifest's receivers take it */
	private static void deliver(Intent broadcast) {
		RuntimeEnvironment.getApplication().sendBroadcast(broadcast);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startTakesTheServerSetAndSchedulesTheReminder() {
		LanveriaApp app = LanveriaApp.getInstance();
		assertSame(RuntimeEnvironment.getApplication(), app);
		assertEquals(LoginMethod.FB_TL, LanveriaApp.getLoginMethod());
		assertEquals(LOCAL_API, PHPCMDConstants.CURRENT_URL);
		assertEquals("http://127.0.0.1:9/texas/data/system_tl.gz", PHPCMDConstants.CURRENT_DATA);
		assertTrue(app.getSharedPreferences("notification", 0).getLong("login_time", 0) > 0);
		assertTrue(scheduledEvery(60 * 60 * 1000, null));
	}

	@Test
	public void pushRegistrationIdIsKeptForLogin() {
		Intent registration = push("com.google.android.c2dm.intent.REGISTRATION");
		registration.putExtra("registration_id", "reg-1");
		deliver(registration);
		assertEquals("reg-1", Prefs.getString("gcm_registered_id", ""));
	}

	@Test
	public void bootSchedulesTheTwoHourlyAdCheck() {
		deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertTrue(scheduledEvery(2 * 60 * 60 * 1000, "com.lanveria.check.updateactivity"));
	}

	@Test
	public void screenBroadcastsReachTheRoomListener() {
		final StringBuilder seen = new StringBuilder();
		LoadingHelper helper = new LoadingHelper(RuntimeEnvironment.getApplication());
		helper.setListener(new RoomStateListener() {
			public void onEnterRoom() {
				seen.append("on ");
			}

			public void onExitRoom() {
				seen.append("off ");
			}

			public void onReenterRoom() {
				seen.append("unlocked ");
			}
		});
		Context app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		helper.release();
		assertEquals("off on unlocked ", seen.toString());
	}

	@Test
	public void configRefreshEmptiesTheMatchTables() throws Exception {
		GameDataStore store = new GameDataStore();
		TaotaiRecord table = new TaotaiRecord();
		table.setTid(31);
		store.insertTaotaiList(Collections.singletonList(table));
		assertEquals(1, store.getTaotaiList().size());

		DbSetupThread refresh = new DbSetupThread(LanveriaApp.getInstance());
		refresh.start();
		refresh.join(30000);
		assertTrue(store.getTaotaiList().isEmpty());
	}

	@Test
	public void pushMessageIsShownAndItsRuleKept() {
		Intent push = push("com.google.android.c2dm.intent.RECEIVE");
		push.putExtra("t", "Free chips").putExtra("sender", "Texas").putExtra("ruleId", "7")
				.putExtra("e", "42");
		deliver(push);
		assertEquals("7", Prefs.getString("ruleId", ""));
		assertEquals(42, Prefs.getInt("pushId", 0));
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).size());
	}
}
