package com.dorraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.lanveria.message.MessageManager;
import com.solratro.PopupTestSupport;

import stubs.game.GameServer;
import stubs.php.PhpStubServer;

/** A seated player stands up, tops his chips up, or changes table. */
@RunWith(RobolectricTestRunner.class)
public class TableMovesJobTest {
	@BeforeClass
	public static void noOutsideServer() {
		PopupTestSupport.noOutsideServer();
	}

	private PhpStubServer server;
	private GameServer table;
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

	@After
	public void tearDown() throws Exception {
		server.stop();
		table.close();
	}

	@Test
	public void standingUpLeavesTheSeatAndTurnsTheTableBack() throws Exception {
		room.getSocketClient().sendStandUp();
		PopupTestSupport.await(() -> !RoomState.getInstance().isActive());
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
		PopupTestSupport.await(() -> RoomState.getInstance().getMinBuyIn() == table.minBuyIn);
		assertFalse(room.isFinishing());
		assertEquals(0, table.seatOf(mid));
	}
}
