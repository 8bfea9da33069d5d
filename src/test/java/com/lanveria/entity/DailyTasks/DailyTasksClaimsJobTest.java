package com.lanveria.entity.DailyTasks;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.php.LobbyModule;

/**
 * Claims on the daily tasks from the hall's button, on a stand-in of their own (the stand-in's
 * missions and calls last for the class).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyTasksClaimsJobTest extends HallTestCase {

	@Test
	public void twoClaimsInARowEachMarkTheirOwnMissionDone() throws Exception {
		LobbyModule.last.missions.get(0).put("status", "1").put("progress", "3/3");
		LobbyModule.last.missions.add(new JSONObject().put("mission", "WinHands").put("name", "Win 2 hands")
				.put("desc", "Win 2 hands").put("reward", "200").put("status", "1").put("progress", "2/2").put("icon", "")
				.put("sortOrder", "2"));
		LobbyModule.last.missions.add(new JSONObject().put("mission", "PlayMore").put("name", "Play 9 hands")
				.put("desc", "Play 9 hands").put("reward", "500").put("status", "0").put("progress", "1/9").put("icon", "")
				.put("sortOrder", "3"));
		final DailyTasksActivity tasks = Lobby.open(R.id.daily_task_lay, DailyTasksActivity.class);
		// both claims are tapped before either answer comes back
		View first = DailyTasksJobTest.rowOf(Lobby.shows(tasks, "Play 3 hands")).findViewById(R.id.get_ward);
		View second = DailyTasksJobTest.rowOf(Lobby.shows(tasks, "Win 2 hands")).findViewById(R.id.get_ward);
		BusyChecker.reset();
		first.performClick();
		BusyChecker.reset();
		second.performClick();
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return StartHarness.server.calls("Missions.finish").size() == 2
						&& "2".equals(tasks.taskAdapter.items.get(tasks.taskAdapter.items.size() - 1).get("status"))
						&& "2".equals(tasks.taskAdapter.items.get(tasks.taskAdapter.items.size() - 2).get("status"));
			}
		}, 30000);
		// the unfinished mission keeps its place and still shows its progress
		assertTrue(DailyTasksJobTest.rowOf(Lobby.shows(tasks, "Play 9 hands")).findViewById(R.id.progress).isShown());
	}
}
