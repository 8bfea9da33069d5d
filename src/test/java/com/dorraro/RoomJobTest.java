package com.dorraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.view.View;
import android.widget.Gallery;

import com.lanveria.entity.op.OpeningShowActivity;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.start.StartHarness;
import com.solratro.PopupTestSupport;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;

import stubs.game.GameServer;

/**
 * Quick start from the hall: the room logs in to the table stand-in, sits the player down (auto-sit)
 * with a buy-in, he plays a hand against a seat the stand-in plays, turns auto-sit off in the room's
 * menu and leaves back to the hall; entered again from there, he stays standing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomJobTest {

	private static GameServer table;

	@BeforeClass
	public static void startStandIns() throws Exception {
		// a table an earlier class left (players, deck, delays, commands received) is not reused
		GameServer.shared().close();
		table = GameServer.shared();
		// the hand's end stays seen a while before the next deal
		table.handDelayMs = 1500;
		StartHarness.startServer();
	}

	@AfterClass
	public static void stopStandIns() throws Exception {
		StartHarness.stopServer();
		table.close();
	}

	@Before
	public void phone() throws Exception {
		StartHarness.setUpDevice();
		// the room reads the connection's type name (Wi-Fi or an APN) for its signal icon
		PopupTestSupport.onWifi();
	}

	private static HallActivity hall() throws Exception {
		OpeningShowActivity opening = Robolectric.buildActivity(OpeningShowActivity.class).setup().get();
		Gallery gallery = (Gallery) opening.findViewById(R.id.op_gallery);
		gallery.setSelection(gallery.getCount() - 1);
		final View start = opening.findViewById(R.id.op_button_start);
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return start.getVisibility() == View.VISIBLE;
			}
		}, 5000);
		start.performClick();
		LoginAndroidMarketActivity login = StartHarness.next(opening, LoginAndroidMarketActivity.class, 10000);
		login.findViewById(R.id.login_guest).performClick();
		return StartHarness.next(login, HallActivity.class, 30000);
	}

	@Test
	public void quickStartSitPlayAHandAndLeave() throws Exception {
		HallActivity hall = hall();
		// half a second after the opening screen's start: the hall drops quicker taps
		PopupTestSupport.tap(hall.findViewById(R.id.quick_start));
		final RoomActivity room = StartHarness.next(hall, RoomActivity.class, 30000);
		// the room asks for landscape and goes on when the change arrives (configChanges: it stays)
		RuntimeEnvironment.setQualifiers("+land");
		room.onConfigurationChanged(room.getResources().getConfiguration());
		final int mid = MessageManager.getInstance().getMid();
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// the socket thread sets the blind, then the buy-ins: wait for the buy-in asserted below
				return table.received.contains("0x1001") && RoomState.getInstance().getBlind() == 50
						&& RoomState.getInstance().getMinBuyIn() > 0;
			}
		}, 30000);
		StartHarness.screenshot(room, "room-1-table");
		assertEquals(1000L, RoomState.getInstance().getMinBuyIn());

		// auto-sit, on unless the player turned it off: the room sits him down on the table's info
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return table.seatOf(mid) != 0 && RoomState.getInstance().isActive()
						&& RoomState.getInstance().getStateB() == table.seatOf(mid);
			}
		}, 30000);
		final int mySeat = table.seatOf(mid);

		table.addBot(900001, "Bot", mySeat == 2 ? 7 : 2, 5000L);
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !RoomState.getInstance().isHandOver();
			}
		}, 30000);
		StartHarness.screenshot(room, "room-2-dealt");
		final long[] lastSent = { 0 };
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				RoomState rs = RoomState.getInstance();
				// the acting player is kept by seat
				if (rs.getActiveSeat() == mySeat && System.currentTimeMillis() - lastSent[0] > 500) {
					lastSent[0] = System.currentTimeMillis();
					room.getSocketClient().sendChipIn(rs.getCallAmount() == 0 ? 2 : 3, rs.getCallAmount(),
							MessageManager.getInstance().getMtkey());
				}
				return rs.isHandOver() && !table.isHandRunning();
			}
		}, 30000);
		StartHarness.screenshot(room, "room-3-showdown");
		assertTrue(table.received.contains("0x1005"));

		// the room menu's auto-sit switch, turned off
		PopupTestSupport.tap(room.findViewById(R.id.menu_but));
		PopupTestSupport.await(() -> room.getPopupWindow(114) != null);
		PopupTestSupport.tap(room.getPopupWindow(114).getPopupWindowContentView().findViewById(R.id.room_set));
		PopupTestSupport.await(() -> room.getPopupWindow(137) != null);
		PopupTestSupport.tap(room.getPopupWindow(137).getPopupWindowContentView().findViewById(R.id.menu_zx));

		room.onEnterRoom();
		HallActivity back = StartHarness.next(room, HallActivity.class, 30000);
		assertEquals(0, table.seatOf(mid));
		assertTrue(table.received.contains("0x1002"));
		StartHarness.screenshot(back, "room-4-back-in-hall");

		// entered again from the hall, the player stays standing
		PopupTestSupport.tap(back.findViewById(R.id.quick_start));
		final RoomActivity again = StartHarness.next(back, RoomActivity.class, 30000);
		again.onConfigurationChanged(again.getResources().getConfiguration());
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return table.received.lastIndexOf("0x1001") > table.received.indexOf("0x1002");
			}
		}, 30000);
		// a seat taken after the table's info was sent: once the room shows it, that info has been handled
		final int botSeat = mySeat == 3 ? 4 : 3;
		table.addBot(900002, "Bot2", botSeat, 5000L);
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return SeatManager.getInstance().getPlayer(botSeat) != null;
			}
		}, 30000);
		assertEquals(0L, again.lastSitTime);
		assertEquals(0, table.seatOf(mid));
	}
}
