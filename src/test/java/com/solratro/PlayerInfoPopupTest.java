package com.solratro;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dorraro.RoomActivity;
import com.dorraro.message.SeatManager;
import com.dorraro.message.RoomState;
import com.lanveria.androidmarkettaiyuroyal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player info popup (112), opened by a touch on a seated player: it shows that player. */
@RunWith(RobolectricTestRunner.class)
public class PlayerInfoPopupTest extends TableTestCase {
	@Test
	public void aTouchOnASeatedPlayerShowsHim() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		RoomActivity room = PopupTestSupport.room(table);
		table.addBot(900001, "Lucky Bot", 4, 5000);
		final int seat = RoomState.getInstance().resolveSeatBack(4);
		PopupTestSupport.await(() -> SeatManager.getInstance().getPlayer(seat) != null);

		PopupTestSupport.touchTable(room, 4);
		PlayerInfoPopupWindow info = (PlayerInfoPopupWindow) room.getPopupWindow(112);
		assertEquals("Lucky Bot", ((TextView) info.getPopupWindowContentView().findViewById(R.id.name)).getText().toString());
	}
}
