package com.solratro;

import com.dorraro.RoomActivity;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.start.StartHarness;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.util.ReflectionHelpers;

import stubs.game.GameServer;
import stubs.php.PhpStubServer;

/** A test of the room: its test starts the PHP and table stand-ins, and they stop after it. */
public abstract class TableTestCase {
	@BeforeClass
	public static void noOutsideServer() {
		PopupTestSupport.noOutsideServer();
	}

	protected PhpStubServer server;
	protected GameServer table;

	/** The hall's stand-in and a fresh shared table (300 ms between hands); quick start from the hall seats him there. */
	protected RoomActivity quickStartAtAFreshTable() throws Exception {
		freshTable();
		return PopupTestSupport.quickStart(LotteryPopupTest.hall(), table);
	}

	/** The hall's stand-in and a fresh shared table (300 ms between hands), before he enters it. */
	protected void freshTable() throws Exception {
		// the hall's stand-in is up before the app starts, at the test's first use of it
		server = StartHarness.startServer();
		// a table an earlier class left (players, deck, delays, commands received) is not reused
		GameServer.shared().close();
		table = GameServer.shared();
		table.handDelayMs = 300;
		PopupTestSupport.freshRoomState();
	}

	@After
	public void tearDown() throws Exception {
		// the rooms leave their sockets first: else they reconnect, 5 s on, to the next test's table
		for (Object a : (List<?>) ReflectionHelpers.getStaticField(LanveriaActivity.class, "activityList")) {
			if (a instanceof RoomActivity && ((RoomActivity) a).getSocketClient() != null) {
				((RoomActivity) a).getSocketClient().close();
			}
		}
		server.stop();
		table.close();
	}
}
