package com.lanveria.entity.DailyTasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.entity.userinfo.UserInfoActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;
import com.solratro.PopupTestSupport;
import com.solratro.SharePopup;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.php.LobbyModule;

/**
 * The daily tasks from the hall's button: claiming a finished mission, a "go" button, and the
 * daily-login chips behind the image check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyTasksJobTest extends HallTestCase {

	static View rowOf(View v) {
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
		}, 30000);
		assertEquals("PlayHands", StartHarness.server.calls("Missions.finish").get(0).param.getString("mission"));
		BusyChecker.reset();
		rowOf(Lobby.shows(tasks, "New avatar")).findViewById(R.id.get_open).performClick();
		StartHarness.next(tasks, UserInfoActivity.class, 5000);
	}

	@Test
	public void opensWithAShortProgressAndCloseGoesBackToTheHall() throws Exception {
		// a progress shorter than two characters shows the starting view in the row's progress area
		LobbyModule.last.missions.get(0).put("progress", "4");
		HallActivity hall = Lobby.hall();
		BusyChecker.reset();
		PopupTestSupport.press(hall.findViewById(R.id.daily_task_lay));
		DailyTasksActivity tasks = StartHarness.next(hall, DailyTasksActivity.class, 30000);
		View row = rowOf(Lobby.shows(tasks, "Play 3 hands"));
		assertEquals(View.VISIBLE, row.findViewById(R.id.starting).getVisibility());
		assertEquals(255, PopupTestSupport.drawnMiddle(row.findViewById(R.id.starting)) >>> 24);
		assertFalse(row.findViewById(R.id.to_room).isShown()); // nothing binds it
		// a guest's sid shares: its entry shows, and a tap at it opens the share popup over the tasks
		View share = tasks.findViewById(R.id.share_lay);
		assertEquals(255, PopupTestSupport.drawnMiddle(share) >>> 24);
		PopupTestSupport.press(share);
		assertTrue(tasks.getPopupWindow(111) instanceof SharePopup);
		PopupTestSupport.press(tasks.getPopupWindow(111).getPopupWindowContentView().findViewById(R.id.exit));
		Lobby.click(tasks.getWindow().getDecorView(), R.id.close);
		StartHarness.next(tasks, HallActivity.class, 30000);
	}

	/** The image check shown, once its image has loaded the given number of times. */
	private static View check(final int loads) throws Exception {
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				return p != null && StartHarness.server.calls("/texas/api/verify.php").size() == loads
						&& p.getContentView().findViewById(R.id.verify_loading).getVisibility() == View.GONE;
			}
		}, 30000);
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private static void commit(View check, boolean right) throws Exception {
		// the code: the cells whose disc has the colour of the top band's swatch, touched where the disc is drawn (the
		// stand-in's 718x361 image stretched over verify_image)
		View view = check.findViewById(R.id.verify_image);
		Bitmap image = ((BitmapDrawable) view.getBackground()).getBitmap();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 4; j++) {
				int dx = 23 + j * 173 + 75, dy = 61 + 33 + i * 133 + 50;
				if ((image.getPixel(dx, dy) == image.getPixel(359, 30)) == right) {
					float x = at[0] + dx * view.getWidth() / (float) image.getWidth();
					float y = at[1] + dy * view.getHeight() / (float) image.getHeight();
					check.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
					check.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
				}
			}
		}
		StartHarness.runDueTasks();
		Lobby.click(check, R.id.verify_commit);
	}

	@Test
	public void claimsTheDailyLoginChipsThroughTheImageCheck() throws Exception {
		final DailyTasksActivity tasks = Lobby.open(R.id.daily_task_lay, DailyTasksActivity.class);
		final long chips = MessageManager.getInstance().getMmoney();
		BusyChecker.reset();
		rowOf(Lobby.shows(tasks, tasks.getString(R.string.daily_login_reward))).findViewById(R.id.get_ward).performClick();
		commit(check(1), false);
		// refused: a new image, no chips
		View check = check(2);
		assertEquals(chips, MessageManager.getInstance().getMmoney());
		StartHarness.screenshot(tasks, "lobby-daily-login-check", check);
		commit(check, true);
		// paid once: the row is done (the balance is set on the task's thread, the row after it)
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return MessageManager.getInstance().getMmoney() == chips + 1000
						&& !rowOf(Lobby.shows(tasks, tasks.getString(R.string.daily_login_reward))).findViewById(R.id.get_ward).isEnabled();
			}
		}, 30000);
		assertEquals(chips + 1000, StartHarness.server.users.get(MessageManager.getInstance().getMid()).mmoney);
	}
}
