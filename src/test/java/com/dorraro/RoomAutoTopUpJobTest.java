package com.dorraro;

import static com.solratro.PopupTestSupport.card;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.solratro.PopupTestSupport;

import stubs.game.GameServer;
import stubs.php.PhpStubServer;

/** Sitting with auto top-up on, a lost hand leaves the chips under ten blinds: the seat is topped up from the money. */
@RunWith(RobolectricTestRunner.class)
public class RoomAutoTopUpJobTest {

	@BeforeClass
	public static void noOutsideServer() {
		PopupTestSupport.noOutsideServer();
	}

	@Test
	public void aShortStackIsToppedUp() throws Exception {
		PhpStubServer server = PopupTestSupport.startServer(50000);
		GameServer table = PopupTestSupport.startTable(server);
		table.handDelayMs = 300;
		try {
			RoomActivity room = PopupTestSupport.room(table);
			Prefs.putBoolean("autoaddchip", true);
			final int mid = MessageManager.getInstance().getMid();
			room.getSocketClient().sendSitRequest(5, 1000L, 1);
			PopupTestSupport.await(() -> table.seatOf(mid) == 5 && SeatManager.getInstance().getPlayer(5) != null);
			// the other seat holds two aces; the player's 7-8 finds nothing on the board
			table.stackedDeck = new int[] { card(1, 14), card(2, 14), card(3, 7), card(4, 8), card(1, 3), card(1, 2),
					card(2, 4), card(1, 9), card(2, 6), card(1, 11), card(3, 5), card(3, 13) };
			table.addBot(900001, "Bot", 2, 5000L);
			final boolean[] raised = { false };
			PopupTestSupport.await(() -> {
				RoomState rs = RoomState.getInstance();
				if (!raised[0] && table.isHandRunning() && rs.getActiveSeat() == 5) {
					raised[0] = true;
					room.getSocketClient().sendChipIn(4, 800L, MessageManager.getInstance().getMtkey());
				} else if (raised[0] && table.isHandRunning() && rs.getActiveSeat() == 5) {
					room.getSocketClient().sendChipIn(2, 0L, MessageManager.getInstance().getMtkey());
				}
				return table.received.contains("0x1022");
			});
			// the table's 0x4060 reaches the room after the stand-in has counted the chips
			PopupTestSupport.await(() -> table.chipsOf(mid) >= 1000L
					&& SeatManager.getInstance().getPlayer(5).getChips() >= 1000L);
			assertTrue(SeatManager.getInstance().getPlayer(5).getChips() >= 1000L);
		} finally {
			server.stop();
			table.close();
		}
	}
}
