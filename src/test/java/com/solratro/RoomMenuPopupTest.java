package com.solratro;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's menu (114): settings opens the settings popup (137); stand up asks (113), then stands up at the table. */
@RunWith(RobolectricTestRunner.class)
public class RoomMenuPopupTest extends TableTestCase {
	private static View menuItem(RoomActivity room, int id) throws Exception {
		PopupTestSupport.tap(room.findViewById(R.id.menu_but));
		PopupTestSupport.await(() -> room.getPopupWindow(114) != null);
		return room.getPopupWindow(114).getPopupWindowContentView().findViewById(id);
	}

	@Test
	public void theMenuItemsOpenWhatTheyName() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		final RoomActivity room = PopupTestSupport.room(table);
		room.getSocketClient().sendSitRequest(5, 2000L, 0);
		final int mid = MessageManager.getInstance().getMid();
		// the socket thread sets the seat id, then registers the seat that stand up asks about
		PopupTestSupport.await(() -> table.seatOf(mid) != 0 && RoomState.getInstance().getMySeatId() > 0
				&& SeatManager.getInstance().getPlayer(RoomState.getInstance().getMySeatId()) != null);

		PopupTestSupport.tap(menuItem(room, R.id.room_set));
		assertTrue(room.getPopupWindow(137) instanceof RoomSettingsPopupWindow);

		PopupTestSupport.tap(menuItem(room, R.id.stand));
		PopupTestSupport.tap(room.getPopupWindow(113).getPopupWindowContentView().findViewById(R.id.makesure_btn));
		PopupTestSupport.await(() -> table.received.contains("0x100a"));
	}
}
