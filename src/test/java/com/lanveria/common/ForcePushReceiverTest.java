package com.lanveria.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.huodong.PromoCmdSender;

import com.solratro.PopupTestSupport;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import stubs.php.LobbyModule;
import stubs.php.PhpStubServer;
import stubs.promo.PromoStubServer;

/**
 * The alarms that the boot broadcast sets: the forced push (the server's settings decide whether
 * the "come back" screen opens) and the 2-hourly ad notice of the promotion server.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcePushReceiverTest {
	@BeforeClass
	public static void noOutsideServer() {
		PopupTestSupport.noOutsideServer();
	}

	private PhpStubServer server;
	private PromoStubServer promo;

	@After
	public void tearDown() throws Exception {
		if (server != null) {
			server.stop();
		}
		if (promo != null) {
			promo.stop();
		}
	}

	/** the phone boots; then the alarm it set for the action goes off */
	private static void bootAndRing(String action) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		PopupTestSupport.await(() -> alarm(action) != null);
		alarm(action).operation.send();
	}

	private static ShadowAlarmManager.ScheduledAlarm alarm(String action) {
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
				return alarm;
			}
		}
		return null;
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

		bootAndRing("com.lanveria.push.forcepushactivity");
		Intent[] opened = new Intent[1];
		PopupTestSupport.await(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(ForcePushActivity.class.getName(), opened[0].getComponent().getClassName());
		assertEquals(LobbyModule.last.fcContents[0], opened[0].getStringExtra("content"));
		assertEquals(1, server.calls("Misc.sendFcWin").size());
	}

	@Test
	public void adNoticeOpensThePromotionsDownload() throws Exception {
		promo = new PromoStubServer();
		promo.start();
		promo.secrets.put(PromoCmdSender.APPID, PromoCmdSender.APPPWD);
		PromoStubServer.Promotion offer = new PromoStubServer.Promotion();
		offer.actid = "31";
		offer.appid = PromoCmdSender.APPID;
		offer.toappid = "slots";
		offer.actdec = "Install Slots, get 5000 chips";
		offer.downUrl = "http://127.0.0.1:9/slots.apk";
		promo.promotions.add(offer);
		Context app = RuntimeEnvironment.getApplication();

		bootAndRing("com.lanveria.check.updateactivity");
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		PopupTestSupport.await(() -> shadowOf(notifications).getNotification(10) != null);
		Notification notice = shadowOf(notifications).getNotification(10);
		notice.contentIntent.send();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(UpdateActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, opened).setup().get();
		assertEquals(offer.actdec, ((android.widget.TextView) update.findViewById(R.id.show)).getText().toString());

		update.findViewById(R.id.but_ok).performClick();
		Uri download = shadowOf(update).getNextStartedActivity().getData();
		// the browser opens the address: the promotion server sends it on to the download
		HttpURLConnection get = (HttpURLConnection) new URL(download.getScheme() + "://" + download.getEncodedAuthority()
				+ download.getPath() + "?api=" + URLEncoder.encode(download.getQueryParameter("api"), "UTF-8")).openConnection();
		get.setInstanceFollowRedirects(false);
		assertEquals(302, get.getResponseCode());
		assertEquals(offer.downUrl, get.getHeaderField("Location"));
		assertEquals(1, promo.downloads.size());
	}

	/** the player ticked "remind me tomorrow" and turned auto push off: the evening reminder says something */
	@Test
	public void tomorrowReminderHasItsText() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Prefs.putBoolean("autotuisong", false);
		Prefs.putBoolean("tomorrowtips", true);
		// a time zone where it is now half past seven in the evening
		long minuteOfDay = System.currentTimeMillis() / 60000 % (24 * 60);
		long offset = ((19 * 60 + 30 - minuteOfDay) % (24 * 60) + 24 * 60 + 12 * 60) % (24 * 60) - 12 * 60;
		TimeZone before = TimeZone.getDefault();
		TimeZone.setDefault(new SimpleTimeZone((int) (offset * 60000), "evening"));
		try {
			new NotificationBroadcast().onReceive(app, new Intent(app, NotificationBroadcast.class));
		} finally {
			TimeZone.setDefault(before);
		}
		Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10);
		assertEquals(app.getString(R.string.tomorrow_login), notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}
}
