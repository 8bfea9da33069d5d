package com.dorraro;

import static com.solratro.PopupTestSupport.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.view.View;
import android.widget.TextView;

import com.dorraro.message.RoomState;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.start.StartHarness;
import com.message.socket.Msg_SocketService;
import com.solratro.LotteryPopupTest;
import com.solratro.PopupTestSupport;

import stubs.game.GameServer;
import stubs.msg.MessageServer;
import stubs.php.RoomModule;

/**
 * The hall's config, as the PHP stand-in sends it by itself, turns the higher-table guide on: a good round brings the
 * banner naming the bigger table, and its button takes the player there; a speaker toast's button, to the table the
 * toast names. Its "roomtopboard" blind puts the room's leaderboard icon in place of the hand-ranking help. A lost round
 * brings no guide by the win-rate rule, and a toast tapped during a hand, once the guide has shown, still reaches its table.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGuideJobTest {

	private static GameServer table;

	@BeforeClass
	public static void startStandIns() throws Exception {
		// a table an earlier class left (players, deck, delays, commands received) is not reused
		GameServer.shared().close();
		StartHarness.startServer();
	}

	@Before
	public void quickStartTable() {
		PopupTestSupport.freshRoomState();
		table = GameServer.shared();
		table.handDelayMs = 300;
	}

	@After
	public void leaveTables() throws Exception {
		RoomModule.guideConfig = null;
		// the rooms leave their sockets (else they come back to a table closed here); each table sees the player go, his
		// chips back in his money, before it closes
		for (Object a : (List<?>) ReflectionHelpers.getStaticField(LanveriaActivity.class, "activityList")) {
			if (a instanceof RoomActivity && ((RoomActivity) a).getSocketClient() != null) {
				((RoomActivity) a).getSocketClient().close();
			}
		}
		for (int tid : new int[] { 1, 2, 201 }) {
			GameServer t = GameServer.table(tid);
			if (t != null) {
				StartHarness.waitUntil(() -> t.seatOf(MessageManager.getInstance().getMid()) == 0, 30000);
				t.close();
			}
		}
	}

	@AfterClass
	public static void stopStandIns() throws Exception {
		StartHarness.stopServer();
	}

	@Test
	public void aWinningRoundShowsTheGuide() throws Exception {
		HallActivity hall = LotteryPopupTest.hall();
		final RoomActivity room = quickStart(hall);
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

		tapsTheSpeakersToastToTable201(hall, room);
	}

	@Test
	public void aLostRoundBringsNoGuideThroughTheWinRateRule() throws Exception {
		RoomActivity room = quickStart(hallUnderTheWinRateRuleFromTheFirstRound());
		// his 7-2 loses to the bot's aces; the bot has taken the pot and the next hand is dealt
		playsUntil(room, table, SEVEN_TWO, ACES, () -> table.chipsOf(BOT) > 5000L && table.isHandRunning());
		assertFalse(guideShows(room));
	}

	@Test
	public void aSpeakerToastTappedDuringAHandAfterTheGuideReachesItsTable() throws Exception {
		HallActivity hall = hallUnderTheWinRateRuleFromTheFirstRound();
		RoomActivity room = quickStart(hall);
		winsARoundUntilTheGuideShows(room, table);
		// the banner is left untapped; the next hand waits for the player when the toast's button stands him up
		StartHarness.waitUntil(() -> table.isHandRunning(), 30000);
		tapsTheSpeakersToastToTable201(hall, room);
	}

	/** The hall, the stand-in's own room config going out with its Misc.getConfig but the win-rate rule from one round on. */
	private static HallActivity hallUnderTheWinRateRuleFromTheFirstRound() throws Exception {
		RoomModule.guideConfig = new JSONObject().put("bigroom", new JSONObject("{lbli:3,lmoney:2,lwmrate:1,lgc:1,wgc:50}"))
				.put("roomtoast", new JSONObject("{time:0,num:5,types:{'2':1,'3':1}}"));
		return LotteryPopupTest.hall();
	}

	/** Quick start from the hall; the room turns to landscape, as it asks. */
	private static RoomActivity quickStart(HallActivity hall) throws Exception {
		hall.findViewById(R.id.quick_start).performClick();
		RoomActivity room = StartHarness.next(hall, RoomActivity.class, 30000);
		RuntimeEnvironment.setQualifiers("+land");
		room.onConfigurationChanged(room.getResources().getConfiguration());
		return room;
	}

	/** The speaker's toast naming table 201 comes through the message service the hall started; its button goes there. */
	private static void tapsTheSpeakersToastToTable201(HallActivity hall, RoomActivity room) throws Exception {
		Robolectric.buildService(Msg_SocketService.class, shadowOf(hall).getNextStartedService()).create();
		LotteryPopupTest.waitFor(() -> MessageServer.shared().loggedIn() > 0);
		String text = "Big game at table 201";
		MessageServer.shared().push(1, "{\"type\":511,\"data\":{\"msg\":\"" + text + "\",\"tid\":201}}");
		LotteryPopupTest.waitFor(() -> room.getPopupWindow(text.hashCode()) != null);
		room.getPopupWindow(text.hashCode()).getPopupWindowContentView().findViewById(R.id.makesure_btn).performClick();
		atTable(room, 201);
	}

	private static final int BOT = 900001;
	private static final int[] ACES = { card(1, 14), card(2, 14) };
	private static final int[] SEVEN_TWO = { card(3, 2), card(4, 7) };

	/** The player wins a round (his aces beat the bot's 7-2) until the higher-table guide's banner shows. */
	static void winsARoundUntilTheGuideShows(final RoomActivity room, final GameServer table) throws Exception {
		playsUntil(room, table, ACES, SEVEN_TWO, () -> guideShows(room));
	}

	private static boolean guideShows(RoomActivity room) {
		return room.getPopupWindow(7141) != null && room.getPopupWindow(7141).isPopupWindowShow();
	}

	/**
	 * The player, seated by auto-sit on entering from the hall, plays against a bot, the first hand dealt these cards (he
	 * raises once, then checks or calls), until the condition holds.
	 */
	private static void playsUntil(final RoomActivity room, final GameServer table, int[] mine, int[] bots,
			Callable<Boolean> until) throws Exception {
		final int mid = MessageManager.getInstance().getMid();
		StartHarness.waitUntil(() -> table.seatOf(mid) != 0 && RoomState.getInstance().getStateB() == table.seatOf(mid), 30000);
		final int mySeat = table.seatOf(mid);
		PopupTestSupport.dealsAgainstABot(table, mySeat, mine, bots, card(1, 5), card(2, 9), card(3, 11), card(4, 13),
				card(2, 6), card(3, 3), card(2, 8), card(4, 4));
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
			return until.call();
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
