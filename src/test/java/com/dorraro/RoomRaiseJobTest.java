package com.dorraro;

import static com.solratro.PopupTestSupport.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.util.ReflectionHelpers;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorraro.config.SeatConfig;
import com.dorraro.manager.land.LandTouchHandler;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.Renderer;
import com.lanveria.message.MessageManager;
import com.lanveria.start.StartHarness;
import com.solratro.AddBetPopupWindow;
import com.solratro.ChipInPopup;
import com.solratro.LotteryPopupTest;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;

import stubs.game.GameServer;

/**
 * The table's action buttons on the player's own turns: the raise button opens the raise popup with the bounds
 * the table's turn packet gave (at most the chips left), and the raise goes to the table within them, the preselect
 * buttons back at the bot's turn after it; check or call, then fold, and the hand is lost; a preselect button tapped
 * during the bot's turn, its call label showing what he owes, also on a new street before the last street's bets are
 * gathered; the all-in with too few chips to raise.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomRaiseJobTest extends TableTestCase {
	/** The player seated at 4 with 1000 and a bot at 7: a hand starts. */
	private RoomActivity seatedWithABot(int handDelayMs) throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		table.handDelayMs = handDelayMs;
		// entered straight, not from the hall: no auto-sit that an earlier test's hall turned on
		MessageManager.getInstance().setAutoSit(false);
		final RoomActivity room = PopupTestSupport.room(table);
		inFront(room);
		final int mid = MessageManager.getInstance().getMid();
		room.getSocketClient().sendSitRequest(4, 1000L, 0);
		PopupTestSupport.await(() -> table.seatOf(mid) == 4 && RoomState.getInstance().isActive());
		// the turn an earlier test's hand ended on is not this hand's
		RoomState.getInstance().setActiveSeat(0);
		table.addBot(900001, "Bot", 7, 5000L);
		return room;
	}

	/** A device lists the caller's own task first: the turn asks whether the room is in front. */
	private static void inFront(RoomActivity room) {
		ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
		front.id = room.getTaskId();
		shadowOf((ActivityManager) room.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(front));
	}

	/**
	 * A finger on one of the landscape table's areas (10-12 the buttons) and off it, half a second after the last, at
	 * the middle of where the table draws it (the area in the table's surface), sent through the room's window: it must
	 * lie on the screen.
	 */
	private static void tapTable(RoomActivity room, int area) throws InterruptedException {
		View guide = room.findViewById(R.id.guide_icon);
		if (guide != null && guide.isShown()) {
			// the first visit's billboard guide lies over the whole room for 3 s: he taps it away first
			PopupTestSupport.press((View) guide.getParent());
		}
		Thread.sleep(510);
		// the window laid out as turned, as it is before a finger can reach it
		StartHarness.runDueTasks();
		Rect r = ((Rect[]) ReflectionHelpers.getStaticField(LandTouchHandler.class, "hitRects"))[area];
		int[] at = new int[2];
		room.findViewById(R.id.roomsurfaceview).getLocationInWindow(at);
		float x = at[0] + r.centerX(), y = at[1] + r.centerY();
		DisplayMetrics screen = room.getResources().getDisplayMetrics();
		assertTrue("area " + area + " drawn at " + x + "," + y + ", off the screen", x < screen.widthPixels && y < screen.heightPixels);
		View window = room.getWindow().getDecorView();
		window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Quick start from the hall to a table of 300/600 blinds and a buy-in of 1000; a bot sits after him, so he has the
	 * button. After his small blind he owes 300 of his 700 and the min raise is past his chips: the all-in button puts
	 * in all 700, not his round bet of 300 (a call).
	 */
	@Test
	@LazyApplication(LazyLoad.ON)
	public void allInWithTooFewChipsToRaisePutsInAllHisChips() throws Exception {
		server = StartHarness.startServer();
		table = PopupTestSupport.startTable(server, new GameServer(1, 300, 1000, 1000, 0));
		table.handDelayMs = 300;
		PopupTestSupport.freshRoomState();
		final RoomActivity room = PopupTestSupport.quickStart(LotteryPopupTest.hall(), table);
		inFront(room);
		final int mid = MessageManager.getInstance().getMid();
		final RoomState rs = RoomState.getInstance();
		table.addBot(900001, "Bot", 9, 5000L);
		LotteryPopupTest.waitFor(() -> rs.getActiveSeat() == table.seatOf(mid) && rs.getActionMode() == 5);
		assertEquals(700L, table.chipsOf(mid));
		table.handDelayMs = 60000; // the bot answers 20 s on
		tapTable(room, 12);
		LotteryPopupTest.waitFor(() -> table.received.contains("0x1005"));
		assertEquals(0L, table.chipsOf(mid));
	}

	/**
	 * On the 800x480 screen the table is drawn for, the raise popup opens with the turn's bounds; a finger on its slider
	 * track, from the all-in at the top to the middle, takes the amount half way down the bounds, and confirm sends it.
	 */
	@Test
	@Config(qualifiers = "w800dp-h480dp")
	public void raiseOnOwnTurnStaysWithinTheTurnsBounds() throws Exception {
		raiseAlongTheTrack();
	}

	/** The same on the default screen, the room turned to 470x320. */
	@Test
	public void raiseAlongTheTrackOnTheDefaultScreen() throws Exception {
		raiseAlongTheTrack();
	}

	private void raiseAlongTheTrack() throws Exception {
		final RoomActivity room = seatedWithABot(300);
		final int mid = MessageManager.getInstance().getMid();
		PopupTestSupport.await(() -> RoomState.getInstance().getActiveSeat() == 4
				&& RoomState.getInstance().getActionMode() >= 2);
		final long chips = table.chipsOf(mid);
		assertEquals(chips, RoomState.getInstance().getMaxRaiseValue());

		tapTable(room, 12);
		AddBetPopupWindow raise = (AddBetPopupWindow) room.getPopupWindow(101);
		long min = SeatConfig.addAmount;
		assertTrue(min > 0 && min <= chips);
		View view = raise.getPopupWindowContentView();
		// the track and its handle where they are drawn in the window: the handle at the bottom (the minimum) as opened,
		// at the top after the all-in
		View track = view.findViewById(R.id.vg_container), handle = view.findViewById(R.id.slidder);
		int[] at = new int[2];
		StartHarness.runDueTasks();
		handle.getLocationInWindow(at);
		int bottom = at[1];
		PopupTestSupport.press(view.findViewById(R.id.btn_allin));
		assertEquals(chips, SeatConfig.addAmount);
		handle.getLocationInWindow(at);
		int top = at[1], half = handle.getHeight() / 2;
		track.getLocationInWindow(at);
		float x = at[0] + track.getWidth() / 2f;
		View window = view.getRootView();
		// the window fits the screen, so the window manager places all of it on the screen
		DisplayMetrics screen = room.getResources().getDisplayMetrics();
		assertTrue(window.getWidth() <= screen.widthPixels && window.getHeight() <= screen.heightPixels);
		window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, top + half, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x, (top + bottom) / 2f + half, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, (top + bottom) / 2f + half, 0));
		final long amount = SeatConfig.addAmount;
		assertTrue(raise.isPopupWindowShow());
		// half way down the bounds, to a whole chip as the popup rounds
		assertEquals(SeatConfig.roundToChip((min + chips) / 2f), amount);
		assertTrue(amount > min && amount < chips);
		table.handDelayMs = 60000; // the bot answers 20 s on
		PopupTestSupport.press(view.findViewById(R.id.btn_add_money));
		PopupTestSupport.await(() -> table.received.contains("0x1005") && table.chipsOf(mid) == chips - amount);
	}

	/**
	 * At his turn, a blind of his already in, the chip-in popup opened with the turn's raise bounds: its label shows
	 * the bet it starts at, the amount a tap sends, not that less his blind.
	 */
	@Test
	public void chipInPopupShowsTheBetItSends() throws Exception {
		final RoomActivity room = seatedWithABot(300);
		PopupTestSupport.await(() -> RoomState.getInstance().getActiveSeat() == 4
				&& RoomState.getInstance().getActionMode() >= 2);
		assertTrue(SeatInfo.getSelf().getCurrentBet() > 0);
		final long min = RoomState.getInstance().getMinRaiseValue();
		ChipInPopup chipIn = new ChipInPopup(room, min, RoomState.getInstance().getMaxRaiseValue());
		room.openPopupWindow(101, chipIn);
		TextView label = (TextView) chipIn.getPopupWindowContentView().findViewById(R.id.tv);
		assertEquals("$" + min, label.getText().toString());
	}

	@Test
	public void checkOrCallThenFoldFromTheButtons() throws Exception {
		final RoomActivity room = seatedWithABot(300);
		final int mid = MessageManager.getInstance().getMid();
		PopupTestSupport.await(() -> {
			int sent = Collections.frequency(table.received, "0x1005");
			if (RoomState.getInstance().getActiveSeat() == 4 && RoomState.getInstance().getActionMode() >= 2 && sent < 2) {
				if (sent == 1) {
					table.handDelayMs = 60000; // no hand follows the fold
				}
				tapTable(room, sent == 0 ? 11 : 10);
				// the turn acted on stays shown till the table's next turn comes: not acted on twice, however slow
				RoomState.getInstance().setActiveSeat(0);
			}
			return sent == 2 && !table.isHandRunning();
		});
		// the big blind went in before the fold
		assertEquals(900L, table.chipsOf(mid));
	}

	/**
	 * Quick start from the hall (auto-sit seats him) against a bot; he has the button and calls from the buttons. The
	 * bot's turn that follows has its frame show the three preselect buttons, check/fold tapped is pressed and chosen,
	 * and at his next turn the preset goes out with no tap of his (nothing to call: a check).
	 */
	@Test
	@LazyApplication(LazyLoad.ON)
	public void aPresetChosenDuringTheBotsTurnGoesOutAtHis() throws Exception {
		final RoomActivity room = quickStartAtAFreshTable();
		inFront(room);
		final int mid = MessageManager.getInstance().getMid();
		final RoomState rs = RoomState.getInstance();
		final int mySeat = table.seatOf(mid);
		PopupTestSupport.dealsAgainstABot(table, mySeat, new int[] { card(1, 14), card(2, 13) },
				new int[] { card(3, 2), card(4, 7) });
		LotteryPopupTest.waitFor(() -> rs.getActiveSeat() == mySeat && rs.getActionMode() >= 2);
		table.handDelayMs = 6000; // the bot's turn: 2 s
		tapTable(room, 11);
		LotteryPopupTest.waitFor(() -> table.isHandRunning() && rs.getActiveSeat() != mySeat && rs.getActiveSeat() != 0);

		((Renderer) ReflectionHelpers.getField(room.getSurface(), "drawCallback")).onSizeChanged(800, 480);
		assertTrue(PopupTestSupport.frameTexts(room).containsAll(Arrays.asList(room.getString(R.string.look_fold), room.getString(R.string.auto_look),
				room.getString(R.string.goon_every))));
		tapTable(room, 10);
		assertEquals(1, rs.getButtonState());
		assertEquals(1, rs.getPressedButton());
		LotteryPopupTest.waitFor(() -> Collections.frequency(table.received, "0x1005") == 2 && rs.getButtonState() == 0);
	}

	/**
	 * Quick start from the hall (auto-sit seats him) against a bot; he has the button and raises from the raise popup:
	 * the bot's turn that follows has its frame show the three preselect buttons, as after a raise from the table's.
	 */
	@Test
	@LazyApplication(LazyLoad.ON)
	public void aRaiseFromThePopupLeavesThePresetsAtTheBotsTurn() throws Exception {
		final RoomActivity room = quickStartAtAFreshTable();
		inFront(room);
		final int mySeat = table.seatOf(MessageManager.getInstance().getMid());
		final RoomState rs = RoomState.getInstance();
		table.addBot(900001, "Bot", mySeat == 2 ? 7 : 2, 5000L);
		LotteryPopupTest.waitFor(() -> rs.getActiveSeat() == mySeat && rs.getActionMode() >= 2);
		table.handDelayMs = 6000; // the bot's turn: 2 s
		tapTable(room, 12);
		PopupTestSupport.press(room.getPopupWindow(101).getPopupWindowContentView().findViewById(R.id.btn_add_money));
		LotteryPopupTest.waitFor(() -> table.received.contains("0x1005") && table.isHandRunning()
				&& rs.getActiveSeat() != mySeat && rs.getActiveSeat() != 0);

		((Renderer) ReflectionHelpers.getField(room.getSurface(), "drawCallback")).onSizeChanged(800, 480);
		assertTrue(PopupTestSupport.frameTexts(room).containsAll(Arrays.asList(room.getString(R.string.look_fold),
				room.getString(R.string.auto_look), room.getString(R.string.goon_every))));
	}

	/**
	 * Quick start to a table where a bot sits at seat 1, and a second bot after him: the first hand's button is the
	 * first bot, he the small blind. During the button's turn he owes the rest of the big blind: the frame shows the
	 * call preset with that amount, he taps it, and at his turn the call goes out with no tap of his.
	 */
	@Test
	@LazyApplication(LazyLoad.ON)
	public void aPresetCallChosenWhileHeOwesCallsAtHisTurn() throws Exception {
		freshTable();
		table.handDelayMs = 6000; // a bot's turn: 2 s
		table.addBot(900001, "Bot", 1, 5000L);
		final RoomActivity room = PopupTestSupport.quickStart(LotteryPopupTest.hall(), table);
		inFront(room);
		final int mid = MessageManager.getInstance().getMid();
		final RoomState rs = RoomState.getInstance();
		table.addBot(900002, "Bot", table.seatOf(mid) + 1, 5000L);
		LotteryPopupTest.waitFor(() -> table.isHandRunning() && rs.getActiveSeat() == 1);
		final long owed = table.bigBlind - table.smallBlind;
		final long chips = table.chipsOf(mid);

		((Renderer) ReflectionHelpers.getField(room.getSurface(), "drawCallback")).onSizeChanged(800, 480);
		assertTrue(PopupTestSupport.frameTexts(room).containsAll(Arrays.asList(room.getString(R.string.look_fold),
				room.getString(R.string.goon) + owed, room.getString(R.string.goon_every))));
		tapTable(room, 11);
		assertEquals(2, rs.getButtonState());
		LotteryPopupTest.waitFor(() -> table.chipsOf(mid) == chips - owed);
	}

	/**
	 * Quick start to a 444/888 table where a bot sits at seat 1 before him: the bot has the button, he the big blind.
	 * He raises from the raise popup and the bot calls; each wait draws a frame, as the render thread would. He checks
	 * the flop from the buttons while the preflop's chips are still flying in, before they are gathered: at the bot's
	 * turn that follows he owes nothing, and the frame shows the check preset, not a call of the preflop's bets.
	 */
	@Test
	@LazyApplication(LazyLoad.ON)
	public void aCheckOnTheFlopBeforeTheGatherLeavesTheCheckPresetAtTheBotsTurn() throws Exception {
		server = StartHarness.startServer();
		table = PopupTestSupport.startTable(server, new GameServer(1, 444, 1000, 20000, 0));
		PopupTestSupport.freshRoomState();
		table.addBot(900001, "Bot", 1, 5000L);
		final RoomActivity room = PopupTestSupport.quickStart(LotteryPopupTest.hall(), table);
		inFront(room);
		final int mySeat = table.seatOf(MessageManager.getInstance().getMid());
		final RoomState rs = RoomState.getInstance();
		((Renderer) ReflectionHelpers.getField(room.getSurface(), "drawCallback")).onSizeChanged(800, 480);
		LotteryPopupTest.waitFor(() -> PopupTestSupport.frameTexts(room) != null && rs.getActiveSeat() == mySeat
				&& rs.getActionMode() >= 2);
		tapTable(room, 12);
		PopupTestSupport.press(room.getPopupWindow(101).getPopupWindowContentView().findViewById(R.id.btn_add_money));
		LotteryPopupTest.waitFor(() -> PopupTestSupport.frameTexts(room) != null && table.received.contains("0x1005")
				&& rs.getActiveSeat() == 1);
		LotteryPopupTest.waitFor(() -> PopupTestSupport.frameTexts(room) != null && rs.getActiveSeat() == mySeat);
		tapTable(room, 11);
		LotteryPopupTest.waitFor(() -> PopupTestSupport.frameTexts(room) != null && rs.getActiveSeat() == 1);
		assertTrue(PopupTestSupport.frameTexts(room).contains(room.getString(R.string.auto_look)));
	}
}
