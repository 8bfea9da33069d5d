package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.dorraro.RoomActivity;
import com.dorraro.config.port.PortConfig;
import com.dorraro.manager.port.RoomTouchHandler;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.lanveria.message.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubs.php.LobbyModule;

/** Claiming a finished mission from the room's task box. */
@RunWith(RobolectricTestRunner.class)
public class TaskClaimTest extends TableTestCase {
	@Test
	public void claimingAFinishedMissionCreditsTheServersReward() throws Exception {
		server = PopupTestSupport.startServer(5000);
		LobbyModule.last.missions.get(0).put("status", "1").put("progress", "3/3");
		table = PopupTestSupport.startTable(server);
		RoomActivity room = PopupTestSupport.room(table);
		((AppMessage) ReflectionHelpers.callConstructor(Class.forName("com.dorraro.manager.port.BoxClickTask"),
				ClassParameter.from(RoomTouchHandler.class, PortConfig.getManager()), ClassParameter.from(int.class, 1103),
				ClassParameter.from(Object.class, null), ClassParameter.from(RoomActivity.class, room))).post();
		// the button is enabled by its layout: wait for the server's mission drawn on it as claimable
		final String getable = room.getString(R.string.getable);
		PopupTestSupport.await(() -> room.getPopupWindow(7777) != null
				&& getable.equals(((Button) room.getPopupWindow(7777).getPopupWindowContentView().findViewById(R.id.get_but2)).getText().toString())
				&& room.getPopupWindow(7777).getPopupWindowContentView().findViewById(R.id.get_but2).isEnabled());
		assertTrue(MessageManager.getInstance().isMissionLoaded());

		Button claim = (Button) room.getPopupWindow(7777).getPopupWindowContentView().findViewById(R.id.get_but2);
		PopupTestSupport.tap(claim);
		PopupTestSupport.await(() -> MessageManager.getInstance().getMmoney() == 5300);
		assertEquals("PlayHands", server.calls("Missions.finish").get(0).param.getString("mission"));
	}
}
