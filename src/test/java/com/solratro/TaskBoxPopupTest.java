package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;
import com.lanveria.androidmarkettaiyuroyal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.game.GameServer;

/** The room's task box (7777): the gold box and the server's missions. */
@RunWith(RobolectricTestRunner.class)
public class TaskBoxPopupTest extends TableTestCase {
	@Test
	public void showsTheServersMissions() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		RoomActivity room = openTaskBox(table);
		PopupTestSupport.await(() -> room.getPopupWindow(7777) != null && "Play 3 hands".equals(text(room, R.id.get_text21)));
		assertEquals("$300", text(room, R.id.get_text22));
		Button go = (Button) room.getPopupWindow(7777).getPopupWindowContentView().findViewById(R.id.get_but2);
		assertEquals("0/3", go.getText().toString());
		assertFalse(go.isEnabled());
		assertEquals(View.INVISIBLE, room.getPopupWindow(7777).getPopupWindowContentView().findViewById(R.id.room_get3).getVisibility());
	}

	/**
	 * The upright table: the player sits, the gold box's countdown shows, and a tap on the match-info area
	 * opens the task box.
	 */
	static RoomActivity openTaskBox(GameServer table) throws Exception {
		RoomActivity room = PopupTestSupport.room(table, false);
		room.getSocketClient().sendSitRequest(5, 2000L, 0);
		PopupTestSupport.await(() -> RoomState.getInstance().getGoldBoxText().matches("\\d\\d:\\d\\d"));
		PopupTestSupport.touchPortraitTable(room, 16);
		return room;
	}

	private static String text(RoomActivity room, int id) {
		return ((TextView) room.getPopupWindow(7777).getPopupWindowContentView().findViewById(id)).getText().toString();
	}
}
