package com.lanveria.entity.help;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.start.StartHarness;
import com.solratro.LotteryPopupTest;
import com.solratro.PopupTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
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

	/** Hall, more, help, the tab touched. */
	private static HelpTabActivity tab(int id) throws Exception {
		HelpTabActivity help = Lobby.fromMore(LotteryPopupTest.hall(), R.id.fun_help, HelpTabActivity.class);
		PopupTestSupport.press(help.findViewById(id));
		return help;
	}
}
