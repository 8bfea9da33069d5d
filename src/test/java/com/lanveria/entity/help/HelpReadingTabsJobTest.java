package com.lanveria.entity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.start.StartHarness;
import com.solratro.LotteryPopupTest;
import com.solratro.PopupTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Help's reading tabs, each touched by a finger on the page the hall's more → help opens. */
@RunWith(RobolectricTestRunner.class)
public class HelpReadingTabsJobTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StartHarness.startServer();
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		StartHarness.stopServer();
	}

	@Test
	public void basicPlayTabBringsItsPageBack() throws Exception {
		HelpTabActivity help = Lobby.fromMore(LotteryPopupTest.hall(), R.id.fun_help, HelpTabActivity.class);
		View page = help.basicPlayPage.getContentView();
		assertSame("help opens on basic play's page", help.findViewById(R.id.vg_container), page.getParent());
		assertTrue(page.isShown());
		assertEquals(View.VISIBLE, help.findViewById(R.id.base_play_sel).getVisibility());
		assertEquals(View.INVISIBLE, help.findViewById(R.id.base_play).getVisibility());

		PopupTestSupport.press(help.findViewById(R.id.card_compare));
		View rule = Lobby.shows(help, help.getString(R.string.compare_card_rule_describle));
		PopupTestSupport.press(help.findViewById(R.id.base_play));
		assertFalse("card compare's text is gone", rule.isShown());
		assertTrue("basic play's page is back", page.isShown());
		assertEquals(View.VISIBLE, help.findViewById(R.id.base_play_sel).getVisibility());
		assertEquals(View.INVISIBLE, help.findViewById(R.id.base_play).getVisibility());
		assertEquals(View.INVISIBLE, help.findViewById(R.id.card_compare_sel).getVisibility());
	}

	/** Hall, more, help, the tab touched. */
	private static HelpTabActivity tab(int id) throws Exception {
		HelpTabActivity help = Lobby.fromMore(LotteryPopupTest.hall(), R.id.fun_help, HelpTabActivity.class);
		PopupTestSupport.press(help.findViewById(id));
		return help;
	}
}
