package com.dorraro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.dorraro.manager.land.LandTouchHandler;
import com.dorraro.message.MatchManager;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.entity.match.MatchActivity;
import com.lanveria.message.MessageManager;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;

import stubs.game.GameServer;

/**
 * A match (SNG) table, entered from its row of the match list (findroom 3): the room asks for that table's
 * server, logs in to the match's table stand-in, and follows the match's blind raises; the play button and
 * the rank popup's one more sit the player at the first free seat of the table's seat layout, paying the
 * match's entry fee (the buy-in its table's login reply tells) whatever the blinds have risen to.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTableJobTest extends TableTestCase {
	@Test
	public void aMatchRowIsEnteredItsTableRaisesItsBlindsAndThePlayButtonSitsThePlayer() throws Exception {
		server = PopupTestSupport.startServer(5000);
		PopupTestSupport.onWifi();
		PopupTestSupport.freshRoomState();
		MatchActivity match = Robolectric.buildActivity(MatchActivity.class).setup().get();
		Lobby.tapRow(match.findViewById(R.id.room_list), "3001 / Knockout");
		RoomActivity room = Robolectric.buildActivity(RoomActivity.class, shadowOf(match).getNextStartedActivity()).setup().get();
		RuntimeEnvironment.setQualifiers("+land");
		room.onConfigurationChanged(room.getResources().getConfiguration());
		PopupTestSupport.await(() -> !server.calls("Tables.getServersInfoByTid").isEmpty());
		assertEquals(3001, server.calls("Tables.getServersInfoByTid").get(0).param.getInt("tid"));
		PopupTestSupport.await(() -> (table = GameServer.table(3001)) != null && table.received.contains("0x1001")
				&& RoomState.getInstance().getMinBuyIn() == table.minBuyIn);
		assertEquals(50, RoomState.getInstance().getBlind());

		table.raiseBlinds(2, 100);
		PopupTestSupport.await(() -> RoomState.getInstance().getBlind() == 100);

		// a six-seat match (layout 6: no seats 2, 5, 8) with seat 1 taken: the first free seat is 3
		table.addBot(900001, "Bot", 1, 1000L);
		PopupTestSupport.await(() -> SeatManager.getInstance().getPlayer(1) != null);
		// the play button (area 19), at its left end: seat 8's area covers its middle
		Rect play = ((Rect[]) ReflectionHelpers.getStaticField(LandTouchHandler.class, "hitRects"))[19];
		LandTouchHandler.dispatchTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, play.left + 1, play.centerY(), 0), room);
		joinsAt(room, 3);
	}

	/**
	 * The match's buy-in popup (111) is open: its join button asks the table for this seat with the match's
	 * buy-in, and the player sits there, at the table and in the room.
	 */
	private void joinsAt(RoomActivity room, int seat) throws Exception {
		PopupTestSupport.await(() -> room.getPopupWindow(111) != null);
		final int sits = table.sitRequests.size();
		PopupTestSupport.tap(room.getPopupWindow(111).getPopupWindowContentView().findViewById(R.id.joinButton));
		PopupTestSupport.await(() -> table.sitRequests.size() > sits);
		assertEquals(seat, table.sitRequests.get(sits)[0]);
		assertEquals(table.minBuyIn, table.sitRequests.get(sits)[1]);
		final int mid = MessageManager.getInstance().getMid();
		PopupTestSupport.await(() -> RoomState.getInstance().isPlaying() && RoomState.getInstance().getMySeatId() == seat
				&& SeatManager.getInstance().getPlayer(seat) != null && SeatManager.getInstance().getPlayer(seat).getUid() == mid);
		assertEquals(seat, table.seatOf(mid));
	}

	@Test
	public void aPlayerWhoLosesHisChipsIsShownHisPlaceAtTheMatchsEnd() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		table.stackedDeck = PopupTestSupport.deckSeat4Loses();
		table.sng = true;
		final RoomActivity room = PopupTestSupport.room(table);
		final int mid = MessageManager.getInstance().getMid();
		room.getSocketClient().sendSitRequest(4, 1000L, 0);
		PopupTestSupport.await(() -> table.seatOf(mid) == 4 && RoomState.getInstance().isActive());
		table.addBot(900001, "Bot", 7, 5000L);
		final boolean[] sent = { false };
		PopupTestSupport.await(() -> {
			if (!sent[0] && RoomState.getInstance().getActiveSeat() == 4) {
				sent[0] = true;
				room.getSocketClient().sendChipIn(4, 1000L, MessageManager.getInstance().getMtkey());
			}
			return room.getPopupWindow(202) != null;
		});
		// second of two: the place the stand reply gave, and the one the match's ranking shows
		assertEquals(2, MatchManager.getInstance().getRank());
		assertEquals(2, (int) ReflectionHelpers.getField(room.getPopupWindow(202), "rank"));

		// one more, once the table stood the player up: the first free seat of the nine
		PopupTestSupport.await(() -> table.seatOf(mid) == 0);
		PopupTestSupport.press(room.getPopupWindow(202).getPopupWindowContentView().findViewById(R.id.btn_onemore));
		joinsAt(room, 1);
	}
}
