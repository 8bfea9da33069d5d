package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorraro.RoomActivity;
import com.dorraro.config.port.PortConfig;
import com.dorraro.manager.port.RoomTouchHandler;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The room's task box (7777): the gold box and the server's missions. */
@RunWith(RobolectricTestRunner.class)
public class TaskBoxPopupTest extends TableTestCase {
	@Test
	public void showsTheServersMissions() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		RoomActivity room = PopupTestSupport.room(table);
		// the message the portrait table's task-box area (16) posts once RoomState has match info
		((AppMessage) ReflectionHelpers.callConstructor(Class.forName("com.dorraro.manager.port.BoxClickTask"),
				ClassParameter.from(RoomTouchHandler.class, PortConfig.getManager()), ClassParameter.from(int.class, 1103),
				ClassParameter.from(Object.class, null), ClassParameter.from(RoomActivity.class, room))).post();
		PopupTestSupport.await(() -> room.getPopupWindow(7777) != null && "Play 3 hands".equals(text(room, R.id.get_text21)));
		assertEquals("$300", text(room, R.id.get_text22));
		Button go = (Button) room.getPopupWindow(7777).getPopupWindowContentView().findViewById(R.id.get_but2);
		assertEquals("0/3", go.getText().toString());
		assertFalse(go.isEnabled());
		assertEquals(View.INVISIBLE, room.getPopupWindow(7777).getPopupWindowContentView().findViewById(R.id.room_get3).getVisibility());
	}

	private static String text(RoomActivity room, int id) {
		return ((TextView) room.getPopupWindow(7777).getPopupWindowContentView().findViewById(id)).getText().toString();
	}
}
