package com.dorraro;

import static com.solratro.PopupTestSupport.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.View;
import android.widget.TextView;

import com.dorraro.message.RoomState;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.start.StartHarness;
import com.message.socket.Msg_SocketService;
import com.solratro.LotteryPopupTest;

import stubs.game.GameServer;
import stubs.msg.MessageServer;
import stubs.php.RoomModule;

/**
 * The hall's config, as the PHP stand-in sends it by itself, turns the higher-table guide on: a good round brings the
 * banner naming the bigger table, and its button takes the player there; a speaker toast's button, to the table the
 * toast names. Its "roomtopboard" blind puts the room's leaderboard icon in place of the hand-ranking help.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGuideJobTest {

	private static GameServer table;

	@BeforeClass
	public static void startStandIns() throws Exception {
		// a table an earlier class left (players, deck, delays, commands received) is not reused
		GameServer.shared().close();
		table = GameServer.shared();
		table.handDelayMs = 300;
		StartHarness.startServer();
	}

	@AfterClass
	public static void stopStandIns() throws Exception {
		StartHarness.stopServer();
		table.close();
	}

	@Test
	public void aWinningRoundShowsTheGuide() throws Exception {
		HallActivity hall = LotteryPopupTest.hall();
		hall.findViewById(R.id.quick_start).performClick();
		final RoomActivity room = StartHarness.next(hall, RoomActivity.class, 30000);
		RuntimeEnvironment.setQualifiers("+land");
		room.onConfigurationChanged(room.getResources().getConfiguration());
		final int mid = MessageManager.getInstance().getMid();
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return table.received.contains("0x1001") && RoomState.getInstance().getMinBuyIn() > 0
						&& room.findViewById(R.id.room_board_icon).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, room.findViewById(R.id.card_type_but).getVisibility());
		winsARoundUntilTheGuideShows(room, table);
		assertEquals(100, MessageManager.getInstance().getGuideLevel());
		TextView title = (TextView) room.getPopupWindow(7141).getPopupWindowContentView().findViewById(R.id.content);
		StartHarness.screenshot(room, "room-higher-table-guide", room.getPopupWindow(7141).getPopupWindowContentView());
		assertEquals(RoomModule.GUIDE_TIPS, title.getText().toString());

		// its button leaves the table for the one it names (table 2, blind 100) and logs in there
		room.getPopupWindow(7141).getPopupWindowContentView().findViewById(R.id.makesure_btn).performClick();
		atTable(room, 2);

		// the speaker's toast naming table 201 comes through the message service the hall started; its button goes there
		Robolectric.buildService(Msg_SocketService.class, shadowOf(hall).getNextStartedService()).create();
		LotteryPopupTest.waitFor(() -> MessageServer.shared().loggedIn() > 0);
		String text = "Big game at table 201";
		MessageServer.shared().push(1, "{\"type\":511,\"data\":{\"msg\":\"" + text + "\",\"tid\":201}}");
		LotteryPopupTest.waitFor(() -> room.getPopupWindow(text.hashCode()) != null);
		room.getPopupWindow(text.hashCode()).getPopupWindowContentView().findViewById(R.id.makesure_btn).performClick();
		atTable(room, 201);
	}

	/**
	 * The player, seated by auto-sit on entering from the hall, wins a round against a bot (his aces beat its 7-2; he
	 * raises once, then checks or calls) until the higher-table guide's banner shows.
	 */
	static void winsARoundUntilTheGuideShows(final RoomActivity room, final GameServer table) throws Exception {
		final int mid = MessageManager.getInstance().getMid();
		StartHarness.waitUntil(() -> table.seatOf(mid) != 0 && RoomState.getInstance().getStateB() == table.seatOf(mid), 30000);
		final int mySeat = table.seatOf(mid);
		int botSeat = mySeat == 2 ? 7 : 2;
		int[] mine = { card(1, 14), card(2, 14) };
		int[] bots = { card(3, 2), card(4, 7) };
		int[] first = mySeat < botSeat ? mine : bots;
		int[] second = mySeat < botSeat ? bots : mine;
		table.stackedDeck = new int[] { first[0], first[1], second[0], second[1], card(1, 5), card(2, 9),
				card(3, 11), card(4, 13), card(2, 6), card(3, 3), card(2, 8), card(4, 4) };
		table.addBot(900001, "Bot", botSeat, 5000L);
		final boolean[] raised = { false };
		final long[] lastSent = { 0 };
		StartHarness.waitUntil(() -> {
			RoomState rs = RoomState.getInstance();
			if (table.isHandRunning() && rs.getActiveSeat() == mySeat && System.currentTimeMillis() - lastSent[0] > 500) {
				lastSent[0] = System.currentTimeMillis();
				int action = !raised[0] ? 4 : rs.getCallAmount() == 0 ? 2 : 3;
				raised[0] = true;
				room.getSocketClient().sendChipIn(action, action == 4 ? 400L : rs.getCallAmount(), MessageManager.getInstance().getMtkey());
			}
			return room.getPopupWindow(7141) != null && room.getPopupWindow(7141).isPopupWindowShow();
		}, 60000);
	}

	/** The player logs in at the table of this tid and the room shows it. */
	private static void atTable(RoomActivity room, int tid) throws Exception {
		LotteryPopupTest.waitFor(() -> GameServer.table(tid) != null && GameServer.table(tid).received.contains("0x1001")
				&& MessageManager.getInstance().getTid() == tid
				&& RoomState.getInstance().getBlind() == GameServer.table(tid).smallBlind);
		assertFalse(room.isFinishing());
	}
}
