package com.dorraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorraro.config.SignalLevelConfig;
import com.dorraro.message.RoomState;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;

/** The table's status bar (battery, clock, Wi-Fi signal) and the turn notice while in the background. */
@RunWith(RobolectricTestRunner.class)
public class RoomScreenJobTest extends TableTestCase {
	@Test
	public void theStatusBarShowsBatteryClockAndSignal() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		final RoomActivity room = PopupTestSupport.room(table);

		room.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 10)
				.putExtra(BatteryManager.EXTRA_SCALE, 100));
		PopupTestSupport.await(() -> ((ImageView) room.findViewById(R.id.room_battery)).getDrawable() instanceof ColorDrawable);
		assertEquals(Color.RED, ((ColorDrawable) ((ImageView) room.findViewById(R.id.room_battery)).getDrawable()).getColor());

		PopupTestSupport.await(() -> ((TextView) room.findViewById(R.id.room_time)).getText().toString().matches("\\d\\d[: ]\\d\\d"));

		WifiManager wifi = (WifiManager) room.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setRssi(-60);
		shadowOf(wifi).setConnectionInfo(info);
		room.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
		PopupTestSupport.await(() -> SignalLevelConfig.selectedIndex == 2);
	}

	@Test
	public void theTurnIsNotifiedWhileTheRoomIsInTheBackground() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		table.handDelayMs = 300;
		final RoomActivity room = PopupTestSupport.room(table);
		// another app's task is in front
		ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
		front.id = room.getTaskId() + 1;
		shadowOf((ActivityManager) room.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(front));
		NotificationManager nm = (NotificationManager) room.getSystemService(Context.NOTIFICATION_SERVICE);
		final int mid = MessageManager.getInstance().getMid();
		room.getSocketClient().sendSitRequest(4, 1000L, 0);
		PopupTestSupport.await(() -> table.seatOf(mid) == 4 && RoomState.getInstance().isActive());
		assertFalse(shadowOf(nm).size() > 0);
		table.addBot(900001, "Bot", 7, 5000L);
		PopupTestSupport.await(() -> RoomState.getInstance().getActiveSeat() == 4);
		PopupTestSupport.await(() -> shadowOf(nm).size() > 0);
		assertTrue(String.valueOf(shadowOf(nm).getAllNotifications().get(0).tickerText)
				.equals(room.getString(R.string.chip_in_notication)));
	}
}
