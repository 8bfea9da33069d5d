package com.solratro;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.lanveria.androidmarkettaiyuroyal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player info popup (112) of a player, with no kick card held: its stats tab shows his stats. */
@RunWith(RobolectricTestRunner.class)
public class PlayerStatsTabTest extends TableTestCase {
	@Test
	public void theStatsTabShowsTheStats() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		RoomActivity room = PopupTestSupport.room(table);
		table.addBot(900001, "Lucky Bot", 4, 5000);
		final int seat = RoomState.getInstance().resolveSeatBack(4);
		PopupTestSupport.await(() -> SeatManager.getInstance().getPlayer(seat) != null);

		PopupTestSupport.touchTable(room, 4);
		View info = room.getPopupWindow(112).getPopupWindowContentView();
		PopupTestSupport.tap(info.findViewById(R.id.tongjimessage));
		assertEquals(View.VISIBLE, info.findViewById(R.id.tongjilayout).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.userinfoview).getVisibility());
	}
}
