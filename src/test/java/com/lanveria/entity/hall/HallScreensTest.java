package com.lanveria.entity.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.dorraro.RoomActivity;
import com.lanveria.common.BusyChecker;
import com.lanveria.entity.DailyTasks.DailyTasksActivity;
import com.lanveria.entity.billboard.BillboardActivity;
import com.lanveria.entity.halllist.HallListActivity;
import com.lanveria.entity.help.HelpTabActivity;
import com.lanveria.entity.huodong.ManyGameHuoDongActivity;
import com.lanveria.entity.interact.InteractActivity;
import com.lanveria.entity.match.MatchActivity;
import com.lanveria.entity.message.MessageCenterActivity;
import com.lanveria.entity.set.SetActivity;
import com.lanveria.entity.userinfo.UserInfoActivity;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;
import com.lanveria.tutorial.TutorialActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.php.LobbyModule;

/**
 * The hall after a guest login, against the PHP stand-in: its online count, and each screen its
 * buttons open (saved under target/start/).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HallScreensTest extends HallTestCase {

	private static <T extends Activity> T open(int button, Class<T> screen, String shot) throws Exception {
		HallActivity hall = Lobby.hall();
		BusyChecker.reset();
		hall.findViewById(button).performClick();
		T opened = StartHarness.next(hall, screen, 20000);
		StartHarness.screenshot(opened, shot);
		return opened;
	}

	/** The hall's "more" menu, then one of its entries. */
	private static <T extends Activity> T openFromMore(int entry, Class<T> screen) throws Exception {
		final HallActivity hall = Lobby.hall();
		BusyChecker.reset();
		hall.findViewById(R.id.more_options).performClick();
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return hall.getPopupWindow(9089) != null;
			}
		}, 5000);
		BusyChecker.reset();
		hall.getPopupWindow(9089).getPopupWindowContentView().findViewById(entry).performClick();
		return StartHarness.next(hall, screen, 20000);
	}

	/** Waits until the screen shows the text, then saves it. */
	private static void shows(final Activity screen, final String text, String shot) throws Exception {
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return textOf(screen.getWindow().getDecorView()).contains(text);
			}
		}, 20000);
		StartHarness.screenshot(screen, shot);
	}

	private static String textOf(View view) {
		StringBuilder sb = new StringBuilder();
		if (view instanceof TextView) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				sb.append(textOf(((ViewGroup) view).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	@Test
	public void eventsButtonOpensTheEventsWithTheServersEvent() throws Exception {
		final HallActivity hall = Lobby.hall();
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return hall.isExisthuodong;
			}
		}, 20000);
		BusyChecker.reset();
		hall.findViewById(R.id.huodong_lay).performClick();
		ManyGameHuoDongActivity events = StartHarness.next(hall, ManyGameHuoDongActivity.class, 20000);
		shows(events, "Welcome", "lobby-events");
	}

	@Test
	public void moreMenuOpensTheMessageCenterWithTheServersNotice() throws Exception {
		MessageCenterActivity center = openFromMore(R.id.fun_msg, MessageCenterActivity.class);
		shows(center, "Server notice", "lobby-messages");
	}

	@Test
	public void moreMenuOpensTheHelpWithTheServersFaq() throws Exception {
		HelpTabActivity help = openFromMore(R.id.fun_help, HelpTabActivity.class);
		help.findViewById(R.id.frequent_problems).performClick();
		shows(help, "How to play?", "lobby-help");
	}

	@Test
	public void moreMenuOpensTheSettings() throws Exception {
		SetActivity settings = openFromMore(R.id.fun_set, SetActivity.class);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.seekbar_volume).getVisibility());
		StartHarness.screenshot(settings, "lobby-settings");
	}

	@Test
	public void moreMenuOpensTheTutorial() throws Exception {
		TutorialActivity tutorial = openFromMore(R.id.fun_teach, TutorialActivity.class);
		StartHarness.screenshot(tutorial, "lobby-tutorial");
	}

	@Test
	public void showsTheOnlineCountFromTheServer() throws Exception {
		final HallActivity hall = Lobby.hall();
		final TextView online = (TextView) hall.findViewById(R.id.players_num);
		final String expected = "" + LobbyModule.last.online;
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return expected.equals(online.getText().toString());
			}
		}, 20000);
		StartHarness.screenshot(hall, "lobby-hall");
	}

	@Test
	public void roomListButtonOpensTheRoomList() throws Exception {
		HallListActivity list = open(R.id.halllist, HallListActivity.class, "lobby-roomlist");
		assertEquals(View.VISIBLE, list.findViewById(R.id.quick_start_btn).getVisibility());
		shows(list, "Beginner", "lobby-roomlist");
		// quick start hands over to the table screen (the room part takes it from there)
		BusyChecker.reset();
		list.findViewById(R.id.quick_start_btn).performClick();
		Intent room = shadowOf(list).getNextStartedActivity();
		assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
		assertTrue(room.getBooleanExtra("hall_list_quick_start", false));
	}

	@Test
	public void matchButtonOpensTheMatchList() throws Exception {
		open(R.id.match_lay, MatchActivity.class, "lobby-match");
	}

	@Test
	public void leaderboardButtonOpensTheLeaderboards() throws Exception {
		open(R.id.billboard_lay, BillboardActivity.class, "lobby-billboard");
	}

	@Test
	public void friendsButtonOpensTheFriends() throws Exception {
		open(R.id.interact_lay, InteractActivity.class, "lobby-friends");
	}

	@Test
	public void avatarOpensTheUserInfo() throws Exception {
		open(R.id.function_head, UserInfoActivity.class, "lobby-userinfo");
	}

	@Test
	public void dailyTaskButtonOpensTheDailyTasks() throws Exception {
		open(R.id.daily_task_lay, DailyTasksActivity.class, "lobby-dailytasks");
	}
}
