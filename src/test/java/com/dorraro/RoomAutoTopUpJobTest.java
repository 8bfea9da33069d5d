package com.dorraro;

import static com.solratro.PopupTestSupport.card;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.util.ReflectionHelpers;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.dorraro.manager.land.LandTouchHandler;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.Renderer;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.message.MessageManager;
import com.lanveria.start.StartHarness;
import com.solratro.LotteryPopupTest;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;

import stubs.game.GameServer;

/**
 * Topping the seat up: automatically with auto top-up on, and with the top-up buttons (min buy-in, max buy-in, auto
 * top-up) that the landscape table shows between hands once a hand leaves the player under ten blinds.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomAutoTopUpJobTest extends TableTestCase {

	/**
	 * Quick start from the hall, seated by auto-sit with 2500 (this table's buy-in 1000..4000): no top-up button with
	 * his full stack; a hand lost leaves him under ten blinds (500) and the three buttons show, the second for the max
	 * buy-in; a tap on the min buy-in tops his seat up to 1000, the top-up coming from his money.
	 */
	@Test
	@LazyApplication(LazyLoad.ON)
	public void underTenBlindsTheMinBuyInButtonTopsTheSeatUp() throws Exception {
		final RoomActivity room = quickStart();
		final int mid = MessageManager.getInstance().getMid();
		assertFalse(PopupTestSupport.frameTexts(room).contains(room.getString(R.string.chip_autoadd)));
		losesAHand(room, 2100L);
		String add = room.getString(R.string.add_chips_to);
		PopupTestSupport.await(() -> PopupTestSupport.frameTexts(room).contains(room.getString(R.string.chip_autoadd)));
		assertTrue(PopupTestSupport.frameTexts(room).containsAll(Arrays.asList(add + " 1000", add + " 4000")));
		long chips = table.chipsOf(mid);
		long money = server.users.get(mid).mmoney;
		tap(room, 10);
		PopupTestSupport.await(() -> table.chipsOf(mid) != chips);
		assertEquals(1000L, table.chipsOf(mid));
		assertEquals(money - (1000L - chips), server.users.get(mid).mmoney);
	}

	/** Quick start from the hall to a table whose nine seats are all taken: auto-sit finds no seat and tells him so. */
	@Test
	@LazyApplication(LazyLoad.ON)
	public void quickStartAtAFullTableTellsThePlayerTheSeatsAreTaken() throws Exception {
		server = StartHarness.startServer();
		table = PopupTestSupport.startTable(server, new GameServer(1, 50, 1000, 4000, 0));
		table.handDelayMs = 60000;
		for (int seat = 1; seat <= GameServer.SEATS; seat++) {
			table.addBot(900000 + seat, "Bot" + seat, seat, 2000L);
		}
		ReflectionHelpers.setStaticField(MessageManager.class, "instance", null);
		PopupTestSupport.freshRoomState();
		final RoomActivity room = PopupTestSupport.quickStartRoom(LotteryPopupTest.hall());
		PopupTestSupport.await(() -> room.getPopupWindow(104) != null && room.getPopupWindow(104).isPopupWindowShow());
		Lobby.shows(room.getPopupWindow(104).getPopupWindowContentView(), room.getString(R.string.room_sit_failed_message1));
		assertEquals(0, table.seatOf(MessageManager.getInstance().getMid()));
	}

	/**
	 * The auto top-up button, once a hand leaves him under ten blinds, turns auto top-up on and tops his seat up to the
	 * midpoint, 2500; he stands up, taps a seat and buys in with 4000: the next hand that leaves him under ten blinds
	 * tops him up to 4000.
	 */
	@Test
	@LazyApplication(LazyLoad.ON)
	public void autoTopUpTopsUpToTheChosenBuyIn() throws Exception {
		final RoomActivity room = quickStart();
		final int mid = MessageManager.getInstance().getMid();
		losesAHand(room, 2100L);
		PopupTestSupport.await(() -> PopupTestSupport.frameTexts(room).contains(room.getString(R.string.chip_autoadd)));
		long chips = table.chipsOf(mid);
		tap(room, 12);
		assertTrue(Prefs.getBoolean("autoaddchip", false));
		PopupTestSupport.await(() -> table.chipsOf(mid) != chips);
		assertEquals(2500L, table.chipsOf(mid));
		PopupTestSupport.standsUp(room, table);
		table.handDelayMs = 300; // the next hand follows his new buy-in
		tap(room, 4);
		((SeekBar) room.getPopupWindow(102).getPopupWindowContentView().findViewById(R.id.buychipseekbar)).setProgress(100);
		PopupTestSupport.tap(room.getPopupWindow(102).getPopupWindowContentView().findViewById(R.id.buychipOK));
		PopupTestSupport.await(() -> table.chipsOf(mid) == 4000L && RoomState.getInstance().isActive());
		losesAHand(room, 3600L);
		PopupTestSupport.await(() -> table.chipsOf(mid) == 4000L);
	}

	/**
	 * With 3500 money (1000 left after auto-sit's 2500), the auto top-up button after a lost hand finds too little money
	 * for the top-up and opens the recharge tip; closing the tip buys nothing: when he stands up next, no top-up has
	 * gone out and his chips go back to his money as they were.
	 */
	@Test
	@LazyApplication(LazyLoad.ON)
	public void closingTheRechargeTipBuysNothing() throws Exception {
		final RoomActivity room = quickStart(3500L);
		final int mid = MessageManager.getInstance().getMid();
		losesAHand(room, 2100L);
		PopupTestSupport.await(() -> PopupTestSupport.frameTexts(room).contains(room.getString(R.string.chip_autoadd)));
		long chips = table.chipsOf(mid);
		long money = server.users.get(mid).mmoney;
		tap(room, 12);
		PopupTestSupport.await(() -> room.getPopupWindow(223) != null && room.getPopupWindow(223).isPopupWindowShow());
		BusyChecker.reset();
		room.getPopupWindow(223).getPopupWindowContentView().findViewById(R.id.close_btn_left).performClick();
		PopupTestSupport.standsUp(room, table);
		assertFalse(table.received.contains("0x1022"));
		assertEquals(money + chips, server.users.get(mid).mmoney);
	}

	/** Quick start from the hall to a table of 50/100 blinds and buy-in 1000..4000; the room turns to landscape. */
	private RoomActivity quickStart() throws Exception {
		return quickStart(20000L);
	}

	/** The same, the guest holding this much money. */
	private RoomActivity quickStart(long money) throws Exception {
		server = StartHarness.startServer();
		server.findBySitemid(StartHarness.IMEI.substring(0, 9)).mmoney = money;
		table = PopupTestSupport.startTable(server, new GameServer(1, 50, 1000, 4000, 0));
		table.handDelayMs = 300;
		// as a fresh process starts: no buy-in that an earlier test chose
		ReflectionHelpers.setStaticField(MessageManager.class, "instance", null);
		PopupTestSupport.freshRoomState();
		RoomActivity room = PopupTestSupport.quickStart(LotteryPopupTest.hall(), table);
		LotteryPopupTest.waitFor(() -> RoomState.getInstance().isActive());
		((Renderer) ReflectionHelpers.getField(room.getSurface(), "drawCallback")).onSizeChanged(800, 480);
		return room;
	}

	/**
	 * A hand against a bot (seated at the first): the player's 7-8 raises by this much against its aces, then, once his
	 * seat shows the chips left, folds; the next hand waits a minute (the top-up buttons stand between hands).
	 */
	private void losesAHand(RoomActivity room, long raise) throws Exception {
		final int mid = MessageManager.getInstance().getMid();
		final int mySeat = table.seatOf(mid);
		if (table.seatOf(900001) == 0) {
			PopupTestSupport.dealsAgainstABot(table, mySeat, new int[] { card(3, 7), card(4, 8) },
					new int[] { card(1, 14), card(2, 14) });
		}
		final long[] sent = { 0, 0 };
		PopupTestSupport.await(() -> {
			PopupTestSupport.frameTexts(room);
			if (table.isHandRunning() && RoomState.getInstance().getActiveSeat() == mySeat
					&& System.currentTimeMillis() - sent[0] > 500 && SeatInfo.getSelf().getChips() == table.chipsOf(mid)) {
				sent[0] = System.currentTimeMillis();
				if (sent[1] > 0) { // his fold ends the hand
					table.handDelayMs = 60000;
				}
				room.getSocketClient().sendChipIn(sent[1]++ == 0 ? 4 : 1, raise, MessageManager.getInstance().getMtkey());
			}
			return sent[1] > 1 && !table.isHandRunning();
		});
	}

	/** A tap on one of the landscape table's areas (1-9 the seats, 10-12 the buttons), as the room gets it. */
	private static void tap(RoomActivity room, int area) {
		Rect r = ((Rect[]) ReflectionHelpers.getStaticField(LandTouchHandler.class, "hitRects"))[area];
		BusyChecker.reset();
		room.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
	}
}
