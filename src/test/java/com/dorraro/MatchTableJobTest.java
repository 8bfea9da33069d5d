package com.dorraro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;

import com.dorraro.message.MatchManager;
import com.dorraro.message.RoomState;
import com.lanveria.message.MessageManager;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;

/**
 * A match (SNG) table, entered as the match screen enters it (its table id, findroom 3): the room
 * finds the table's server, logs in to it, and follows the match's blind raises.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTableJobTest extends TableTestCase {
	@Test
	public void aMatchTableLogsInAndRaisesItsBlinds() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		table.sng = true;
		PopupTestSupport.onWifi();
		// what the match screen leaves behind: the table id, then the room with findroom 3
		MessageManager.getInstance().setTableId(table.tid);
		PopupTestSupport.freshRoomState();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class).putExtra("findroom", 3);
		RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
		RuntimeEnvironment.setQualifiers("+land");
		room.onConfigurationChanged(room.getResources().getConfiguration());
		PopupTestSupport.await(() -> table.received.contains("0x1001") && RoomState.getInstance().getMinBuyIn() == table.minBuyIn);
		assertEquals(50, RoomState.getInstance().getBlind());

		table.raiseBlinds(2, 100);
		PopupTestSupport.await(() -> MatchManager.getInstance().getBet() == 100);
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
	}
}
