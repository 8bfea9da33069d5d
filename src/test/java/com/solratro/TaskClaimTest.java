package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.dorraro.RoomActivity;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.php.LobbyModule;

/** Claiming a finished mission from the room's task box. */
@RunWith(RobolectricTestRunner.class)
public class TaskClaimTest extends TableTestCase {
	@Test
	public void claimingAFinishedMissionCreditsTheServersReward() throws Exception {
		server = PopupTestSupport.startServer(5000);
		LobbyModule.last.missions.get(0).put("status", "1").put("progress", "3/3");
		table = PopupTestSupport.startTable(server);
		RoomActivity room = TaskBoxPopupTest.openTaskBox(table);
		// the button is enabled by its layout: wait for the server's mission drawn on it as claimable
		final String getable = room.getString(R.string.getable);
		PopupTestSupport.await(() -> room.getPopupWindow(7777) != null
				&& getable.equals(((Button) room.getPopupWindow(7777).getPopupWindowContentView().findViewById(R.id.get_but2)).getText().toString())
				&& room.getPopupWindow(7777).getPopupWindowContentView().findViewById(R.id.get_but2).isEnabled());
		assertTrue(MessageManager.getInstance().isMissionLoaded());

		Button claim = (Button) room.getPopupWindow(7777).getPopupWindowContentView().findViewById(R.id.get_but2);
		final long before = MessageManager.getInstance().getMmoney();
		PopupTestSupport.tap(claim);
		PopupTestSupport.await(() -> MessageManager.getInstance().getMmoney() == before + 300);
		assertEquals("PlayHands", server.calls("Missions.finish").get(0).param.getString("mission"));
	}
}
