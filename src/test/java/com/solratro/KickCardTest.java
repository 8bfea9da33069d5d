package com.solratro;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player info popup (112), opened by a touch on a seated player, shows him; its kick card sends the kick to the table. */
@RunWith(RobolectricTestRunner.class)
public class KickCardTest extends TableTestCase {
	@Test
	public void theKickCardSendsTheKickToTheTable() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		RoomActivity room = PopupTestSupport.room(table);
		MessageManager.getInstance().getPropCounts().put("37", 2);
		room.getSocketClient().sendSitRequest(5, 2000L, 0);
		final int mid = MessageManager.getInstance().getMid();
		PopupTestSupport.await(() -> table.seatOf(mid) != 0 && RoomState.getInstance().isPlaying());
		table.addBot(900001, "Lucky Bot", 4, 5000);
		final int seat = RoomState.getInstance().resolveSeatBack(4);
		PopupTestSupport.await(() -> SeatManager.getInstance().getPlayer(seat) != null);

		PopupTestSupport.touchTable(room, 4);
		PlayerInfoPopupWindow info = (PlayerInfoPopupWindow) room.getPopupWindow(112);
		assertEquals("Lucky Bot", ((TextView) info.getPopupWindowContentView().findViewById(R.id.name)).getText().toString());
		PopupTestSupport.tap(info.getPopupWindowContentView().findViewById(R.id.card_use));
		PopupTestSupport.await(() -> table.received.contains("0x100e"));
	}
}
