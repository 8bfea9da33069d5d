package com.lanveria.entity.hall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.dorraro.RoomActivity;
import com.lanveria.common.BusyChecker;
import com.lanveria.entity.billboard.BillboardActivity;
import com.lanveria.entity.billboard.BillboardSubActivity;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.php.LobbyModule;

/** Lobby jobs a user reaches from the hall's buttons, against the PHP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LobbyJobsTest extends HallTestCase {

	/** Waits until a view of the screen showing the text (laid out as shown) exists, and returns it. */
	private static View shows(final Activity screen, final String text) throws Exception {
		final View[] found = new View[1];
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				StartHarness.screenshot(screen, "lobby-job");
				found[0] = find(screen.getWindow().getDecorView(), text);
				return found[0] != null;
			}
		}, 30000);
		return found[0];
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View v = find(((ViewGroup) view).getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	/** The row (list child) that holds the view. */
	private static View rowOf(View v) {
		while (!(v.getParent() instanceof android.widget.AbsListView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	@Test
	public void leaderboardDetailShowsTheServersRanksAndFollowsAPlayer() throws Exception {
		LobbyModule.last.friends.get(0).put("tid", 777);
		HallActivity hall = Lobby.hall();
		BusyChecker.reset();
		hall.findViewById(R.id.billboard_lay).performClick();
		BillboardActivity boards = StartHarness.next(hall, BillboardActivity.class, 30000);
		BusyChecker.reset();
		boards.findViewById(R.id.billboard1).performClick();
		BillboardSubActivity detail = StartHarness.next(boards, BillboardSubActivity.class, 30000);
		View row = rowOf(shows(detail, "Ann"));
		BusyChecker.reset();
		row.findViewById(R.id.billboard_follow).performClick();
		Intent room = shadowOf(detail).getNextStartedActivity();
		assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
		assertEquals(1, room.getIntExtra("findroom", 0));
	}
}
