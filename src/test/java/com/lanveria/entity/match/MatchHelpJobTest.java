package com.lanveria.entity.match;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The knock-out list's help text opens the match help (345): its title, rules and notices. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchHelpJobTest extends HallTestCase {
	@Test
	public void theHelpTextShowsTheRulesAndNotices() throws Exception {
		final MatchActivity match = Lobby.open(R.id.match_lay, MatchActivity.class);
		Lobby.click(match.getWindow().getDecorView(), R.id.match_help_text);
		StartHarness.waitUntil(() -> match.getPopupWindow(345) != null, 5000);
		View help = match.getPopupWindow(345).getPopupWindowContentView();
		int[] texts = { R.string.match_helptitle, R.string.match_help1, R.string.match_help2, R.string.match_help3,
				R.string.match_help4, R.string.match_help5, R.string.match_help_notice1, R.string.match_help_notice2,
				R.string.match_help_notice3, R.string.match_help_notice4 };
		for (int text : texts) {
			Lobby.shows(help, match.getString(text));
		}
		StartHarness.screenshot(match, "lobby-match-help", help);
	}
}
