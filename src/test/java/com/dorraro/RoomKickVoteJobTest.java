package com.dorraro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorraro.message.SeatManager;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;

/** One seat uses a kick card on another: the player votes yes in the vote popup, and the kicked seat empties. */
@RunWith(RobolectricTestRunner.class)
public class RoomKickVoteJobTest extends TableTestCase {
	@Test
	public void aYesVoteKicksTheSeat() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		table.handDelayMs = 60000;
		RoomActivity room = PopupTestSupport.room(table);
		final int mid = MessageManager.getInstance().getMid();
		room.getSocketClient().sendSitRequest(5, 2000L, 0);
		table.addBot(900001, "Ann", 2, 5000L);
		table.addBot(900002, "Bob", 7, 5000L);
		PopupTestSupport.await(() -> table.seatOf(mid) == 5 && SeatManager.getInstance().getPlayer(7) != null);

		table.botKicks(900001, 7);
		PopupTestSupport.await(() -> room.getPopupWindow(132) != null);
		PopupTestSupport.press(room.getPopupWindow(132).getPopupWindowContentView().findViewById(R.id.kick_ok));
		PopupTestSupport.await(() -> SeatManager.getInstance().getPlayer(7) == null);
		assertEquals(1, (int) table.votes.get(0));
	}
}
