package com.lanveria.entity.billboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;

import java.util.concurrent.Callable;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.php.LobbyModule;

/** The hall pulls the stand-in's medal file; the leaderboard's achievements tab lists its medals, held ones as won. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsJobTest extends HallTestCase {
	@Test
	public void achievementsTabListsTheServersMedals() throws Exception {
		LobbyModule.last.medals.add(35);
		HallActivity hall = Lobby.hall();
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return Prefs.getBoolean("pulled_medal_xml", false);
			}
		}, 30000);
		BusyChecker.reset();
		hall.findViewById(R.id.billboard_lay).performClick();
		final BillboardActivity boards = StartHarness.next(hall, BillboardActivity.class, 30000);
		BusyChecker.reset();
		boards.findViewById(R.id.achievement_tap).performClick();
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return boards.pinnedAdapter != null;
			}
		}, 30000);
		// the rows the tab draws: hand shelf (mdtype 3), then chip shelf; medal 35 is held
		BillboardEntry hand = boards.pinnedAdapter.getChildItems(0, 0).get(0);
		BillboardEntry chip = boards.pinnedAdapter.getChildItems(1, 0).get(0);
		assertFalse(hand.isAchieved());
		assertTrue(chip.isAchieved());
		View handRow = boards.pinnedAdapter.getChildView(0, 0, false, null, null);
		View chipRow = boards.pinnedAdapter.getChildView(1, 0, false, null, null);
		assertEquals("Pair Hunter", ((TextView) handRow.findViewById(R.id.textview1)).getText().toString());
		assertEquals("Chip Saver", ((TextView) chipRow.findViewById(R.id.textview1)).getText().toString());
	}
}
