package com.lanveria.entity.DailyTasks;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.entity.userinfo.UserInfoActivity;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.php.LobbyModule;

/** The daily tasks from the hall's button: claiming a finished mission, and a "go" button. */
@RunWith(RobolectricTestRunner.class)
public class DailyTasksJobTest extends HallTestCase {

	private static View rowOf(View v) {
		while (!(v.getParent() instanceof android.widget.AbsListView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	@Test
	public void claimsAFinishedMissionAndItsGoButtonOpensTheProfile() throws Exception {
		LobbyModule.last.missions.get(0).put("status", "1").put("progress", "3/3");
		LobbyModule.last.missions.add(new JSONObject().put("mission", "changePic").put("name", "New avatar")
				.put("desc", "New avatar").put("reward", "100").put("status", "0").put("progress", "0/1").put("icon", "")
				.put("sortOrder", "2"));
		DailyTasksActivity tasks = Lobby.open(R.id.daily_task_lay, DailyTasksActivity.class);
		BusyChecker.reset();
		rowOf(Lobby.shows(tasks, "Play 3 hands")).findViewById(R.id.get_ward).performClick();
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// the reward toast (a failure shows a banner)
				return ShadowToast.getLatestToast() != null
						&& ShadowToast.getLatestToast().getView().findViewById(R.id.ward_tv) != null;
			}
		}, 20000);
		assertEquals("PlayHands", StartHarness.server.calls("Missions.finish").get(0).param.getString("mission"));
		BusyChecker.reset();
		rowOf(Lobby.shows(tasks, "New avatar")).findViewById(R.id.get_open).performClick();
		StartHarness.next(tasks, UserInfoActivity.class, 5000);
	}
}
