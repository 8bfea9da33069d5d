package com.dorraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.lanveria.message.MessageManager;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;

/** A seated player stands up, tops his chips up, or changes table. */
@RunWith(RobolectricTestRunner.class)
public class TableMovesJobTest extends TableTestCase {
	private RoomActivity room;
	private int mid;

	@Before
	public void seated() throws Exception {
		server = PopupTestSupport.startServer(50000);
		table = PopupTestSupport.startTable(server);
		room = PopupTestSupport.room(table);
		mid = MessageManager.getInstance().getMid();
		room.getSocketClient().sendSitRequest(5, 2000L, 0);
		PopupTestSupport.await(() -> table.seatOf(mid) == 5 && SeatManager.getInstance().getPlayer(5) != null);
	}

	@Test
	public void standingUpLeavesTheSeatAndTurnsTheTableBack() throws Exception {
		room.getSocketClient().sendStandUp();
		// the socket thread clears the room's state, then removes the seat: wait for the seat
		PopupTestSupport.await(() -> !RoomState.getInstance().isActive() && SeatManager.getInstance().getPlayer(5) == null);
		assertEquals(0, table.seatOf(mid));
		assertFalse(RoomState.getInstance().isEnabled());
		assertNull(SeatManager.getInstance().getPlayer(5));
	}

	@Test
	public void aTopUpAddsToTheSeatsChips() throws Exception {
		room.sitDown(500L);
		PopupTestSupport.await(() -> SeatManager.getInstance().getPlayer(5).getChips() == 2500L);
		assertEquals(2500L, table.chipsOf(mid));
	}

	@Test
	public void changingTableLogsInToATableAgain() throws Exception {
		room.onEnterRoom(2);
		PopupTestSupport.await(() -> table.received.contains("0x1002")
				&& table.received.lastIndexOf("0x1001") > table.received.indexOf("0x1002"));
		// the buy-in is the first login's too: the room has shown the table again once it is done loading
		PopupTestSupport.await(() -> RoomState.getInstance().getMinBuyIn() == table.minBuyIn
				&& !MessageManager.getInstance().loadingRoom);
		assertFalse(room.isFinishing());
		assertEquals(0, table.seatOf(mid));
	}
}
