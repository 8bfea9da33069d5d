package com.dorraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.ListView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;
import com.lanveria.start.StartHarness;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;
import com.solratro.RoomDailyTaskPopup;
import com.solratro.StandardBigPopup;

import stubs.php.LobbyModule;
import stubs.php.RoomModule;

/** Daily missions in the room: the tip icon and its red dot, the mission list and its claim, and the menu's reminder on leaving. */
@RunWith(RobolectricTestRunner.class)
public class RoomMissionsJobTest extends TableTestCase {
	private RoomActivity roomWithMissions() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		// two of the player's missions are finished
		LobbyModule.last.missions.get(0).put("status", "1").put("progress", "3/3");
		LobbyModule.last.missions.add(new JSONObject().put("mission", "WinHands").put("name", "Win 2 hands").put("desc", "Win 2 hands")
				.put("reward", "500").put("status", "1").put("progress", "2/2").put("icon", "").put("sortOrder", "2"));
		final RoomActivity room = PopupTestSupport.room(table);
		PopupTestSupport.await(() -> room.dailyTaskIcon.getVisibility() == View.VISIBLE);
		return room;
	}

	@Test
	public void theMissionTipShowsItsCountAndOpensTheList() throws Exception {
		final RoomActivity room = roomWithMissions();
		assertEquals(2, room.dailyTaskCount);
		assertEquals("Play 3 hands, Win 2 hands", room.dailyTaskText);
		// the red dot follows the count when the table's menu closes
		room.dismiss();
		assertEquals(View.VISIBLE, room.dailyTaskRedIcon.getVisibility());

		PopupTestSupport.tap(room.dailyTaskIcon);
		PopupTestSupport.await(() -> room.getPopupWindow(12121) instanceof RoomDailyTaskPopup);
		// a touch on the finished mission's claim in the list pays its reward
		final ListView tasks = (ListView) room.getPopupWindow(12121).getPopupWindowContentView().findViewById(R.id.tasks);
		PopupTestSupport.await(() -> tasks.getChildCount() == 1);
		final long before = MessageManager.getInstance().getMmoney();
		PopupTestSupport.press(tasks.getChildAt(0).findViewById(R.id.get_reward));
		PopupTestSupport.await(() -> MessageManager.getInstance().getMmoney() == before + 300);
		assertEquals("PlayHands", server.calls("Missions.finish").get(0).param.getString("mission"));
	}

	@Test
	public void leavingFromTheMenuRemindsOfTheMissions() throws Exception {
		final RoomActivity room = roomWithMissions();
		PopupTestSupport.tap(room.findViewById(R.id.menu_but));
		PopupTestSupport.await(() -> room.getPopupWindow(114) != null);
		PopupTestSupport.tap(room.getPopupWindow(114).getPopupWindowContentView().findViewById(R.id.back_to_hall));
		PopupTestSupport.await(() -> room.getPopupWindow(118) instanceof StandardBigPopup);
		assertTrue(room.getPopupWindow(118).isPopupWindowShow());
	}

	@Test
	public void aMissionFinishedInTheRoomBringsTheRedDotAtTheTimedRefresh() throws Exception {
		// the server asks the room to refresh its count every 60 s, the room thread's own step
		RoomModule.refreshSeconds = 60;
		try {
			server = PopupTestSupport.startServer(5000);
			table = PopupTestSupport.startTable(server);
			final RoomActivity room = PopupTestSupport.room(table);
			PopupTestSupport.await(() -> room.dailyTaskIcon.getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, room.dailyTaskRedIcon.getVisibility());
			// the player's mission is finished at the server while he is in the room; PeriodicRefreshRunnable wakes
			// after a minute of real time and asks again
			LobbyModule.last.missions.get(0).put("status", "1").put("progress", "3/3");
			StartHarness.waitUntil(() -> !server.calls("Missions.getRewTask").isEmpty(), 120000);
			PopupTestSupport.await(() -> room.dailyTaskRedIcon.getVisibility() == View.VISIBLE);
			assertEquals(1, room.dailyTaskCount);
			assertEquals("Play 3 hands", room.dailyTaskText);
		} finally {
			RoomModule.refreshSeconds = 600;
		}
	}
}
