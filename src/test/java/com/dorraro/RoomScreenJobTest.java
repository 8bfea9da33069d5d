package com.dorraro;

import static com.solratro.PopupTestSupport.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorraro.animation.CardFlipAnimation;
import com.dorraro.animation.DealAnimation;
import com.dorraro.animation.WinPotsAnimation;
import com.dorraro.config.CardResourceConfig;
import com.dorraro.config.SignalLevelConfig;
import com.dorraro.config.land.CardLayout;
import com.dorraro.config.land.LandConfig;
import com.dorraro.config.port.PortConfig;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.Renderer;
import com.lanveria.common.utils.BitmapLoader;
import com.lanveria.common.utils.NumberUtil;
import com.lanveria.start.StartHarness;
import com.lanveria.message.MessageManager;
import com.solratro.LotteryPopupTest;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;

/**
 * The table's status bar (battery, clock, Wi-Fi signal), the turn notice while in the background, and the table as
 * the room's renderer draws it, a won pot landing on his seat before the next deal.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomScreenJobTest extends TableTestCase {
	@Test
	public void theStatusBarShowsBatteryClockAndSignal() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		final RoomActivity room = PopupTestSupport.room(table);

		room.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 10)
				.putExtra(BatteryManager.EXTRA_SCALE, 100));
		PopupTestSupport.await(() -> ((ImageView) room.findViewById(R.id.room_battery)).getDrawable() instanceof ColorDrawable);
		assertEquals(Color.RED, ((ColorDrawable) ((ImageView) room.findViewById(R.id.room_battery)).getDrawable()).getColor());

		PopupTestSupport.await(() -> ((TextView) room.findViewById(R.id.room_time)).getText().toString().matches("\\d\\d[: ]\\d\\d"));

		WifiManager wifi = (WifiManager) room.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setRssi(-60);
		shadowOf(wifi).setConnectionInfo(info);
		room.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
		PopupTestSupport.await(() -> SignalLevelConfig.selectedIndex == 2);
	}

	@Test
	public void theTurnIsNotifiedWhileTheRoomIsInTheBackground() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		table.handDelayMs = 300;
		// he sits by hand: auto-sit is off, as in a fresh process (an earlier test's quick start from the hall turned it on)
		MessageManager.getInstance().setAutoSit(false);
		final RoomActivity room = PopupTestSupport.room(table);
		// another app's task is in front
		ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
		front.id = room.getTaskId() + 1;
		shadowOf((ActivityManager) room.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(front));
		NotificationManager nm = (NotificationManager) room.getSystemService(Context.NOTIFICATION_SERVICE);
		final int mid = MessageManager.getInstance().getMid();
		room.getSocketClient().sendSitRequest(4, 1000L, 0);
		PopupTestSupport.await(() -> table.seatOf(mid) == 4 && RoomState.getInstance().isActive());
		assertFalse(shadowOf(nm).size() > 0);
		table.addBot(900001, "Bot", 7, 5000L);
		PopupTestSupport.await(() -> RoomState.getInstance().getActiveSeat() == 4);
		PopupTestSupport.await(() -> shadowOf(nm).size() > 0);
		assertTrue(String.valueOf(shadowOf(nm).getAllNotifications().get(0).tickerText)
				.equals(room.getString(R.string.chip_in_notication)));
	}

	/** A frame's canvas that notes where each bitmap goes (a matrix's draw: where the bitmap's corner lands). */
	private static class Frame extends Canvas {
		final Map<Bitmap, float[]> drawn = new IdentityHashMap<>();

		Frame() {
			super(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawBitmap(Bitmap bitmap, float x, float y, Paint paint) {
			drawn.put(bitmap, new float[] { x, y });
			super.drawBitmap(bitmap, x, y, paint);
		}

		@Override
		public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
			float[] corner = { 0, 0 };
			matrix.mapPoints(corner);
			drawn.put(bitmap, corner);
			super.drawBitmap(bitmap, matrix, paint);
		}
	}

	/**
	 * Quick start from the hall (auto-sit seats the player), a bot sits down, the player calls to the flop and on
	 * while the room's renderer draws its frames onto a bitmap as its render thread does: once the cards have flipped,
	 * his two cards stand at his seat, the flop lies in one row inside the table and the dealer mark stands at the
	 * button's seat; at the showdown the bot's two cards stand at its seat; at the next deal the app's money is the
	 * PHP side's, the sit's gold box included.
	 */
	@Test
	@LazyApplication(LazyLoad.ON)
	public void theCardsAndTheDealerMarkAreDrawnOnTheTable() throws Exception {
		final RoomActivity room = quickStartAtAFreshTable();
		final int mid = MessageManager.getInstance().getMid();
		final int mySeat = table.seatOf(mid);
		int[] mine = { card(1, 14), card(2, 13) };
		PopupTestSupport.dealsAgainstABot(table, mySeat, mine, new int[] { card(3, 2), card(4, 7) }, card(2, 5), card(1, 9),
				card(3, 11), card(4, 12), card(2, 6), card(3, 3), card(2, 8), card(4, 4));

		final Renderer frames = ReflectionHelpers.getField(room.getSurface(), "drawCallback");
		frames.onSizeChanged(800, 480);
		final Frame frame = new Frame();
		final long[] lastSent = { 0 };
		LotteryPopupTest.waitFor(() -> {
			RoomState rs = RoomState.getInstance();
			SeatManager seats = SeatManager.getInstance();
			frames.draw(frame, 0, 30, 33);
			// the deal with the player's own flips is over (he calls only then: the betting round's end keeps his cards)
			final boolean[] dealing = { false };
			seats.forEachAnimation((i, a) -> {
				dealing[0] |= !a.finished && (a instanceof DealAnimation || a instanceof CardFlipAnimation);
				return true;
			});
			if (table.isHandRunning() && rs.getActiveSeat() == mySeat && seats.boardCard1.get() == -1 && !dealing[0]
					&& System.currentTimeMillis() - lastSent[0] > 500) {
				lastSent[0] = System.currentTimeMillis();
				room.getSocketClient().sendChipIn(rs.getCallAmount() == 0 ? 2 : 3, rs.getCallAmount(),
						MessageManager.getInstance().getMtkey());
			}
			// and the flop has flipped in
			return seats.boardCard3.get() != -1 && !dealing[0];
		});
		frame.drawn.clear();
		frames.draw(frame, 0, 30, 33);

		BitmapLoader bitmaps = BitmapLoader.getInstance();
		for (int c : mine) {
			assertNotNull(frame.drawn.get(bitmaps.getScaledBitmap(CardResourceConfig.cardDrawable(c),
					LandConfig.landOffsetXt, LandConfig.landOffsetXu)));
		}
		float[] row = null;
		for (int c : new int[] { card(1, 9), card(3, 11), card(4, 12) }) {
			Bitmap face = bitmaps.getSizedResourceBitmap(CardResourceConfig.cardDrawable(c), LandConfig.landOffsetXt,
					LandConfig.landOffsetXu);
			float[] at = frame.drawn.get(face);
			row = row == null ? at : row;
			assertEquals(row[1], at[1], 0);
			assertTrue(at[1] >= 0 && at[1] + face.getHeight() <= 480);
		}
		// the dealer mark stands at the button's seat
		int button = ReflectionHelpers.getField(table, "button");
		int botSeat = mySeat == 2 ? 7 : 2;
		float[] mark = frame.drawn.get(bitmaps.getScaledBitmap(R.drawable.dealer, LandConfig.landPosDx, LandConfig.landPosDy));
		assertNotNull(mark);
		assertTrue(fromSeat(mark, button) < fromSeat(mark, button == mySeat ? botSeat : mySeat));

		// he checks or calls to the showdown (it stands 3 s before the next hand): a frame shows the bot's cards at its seat
		table.handDelayMs = 3000;
		final Bitmap[] bots = { bitmaps.getScaledBitmap(CardResourceConfig.cardDrawable(card(3, 2)), LandConfig.landOffsetXt,
				LandConfig.landOffsetXu), bitmaps.getScaledBitmap(CardResourceConfig.cardDrawable(card(4, 7)),
				LandConfig.landOffsetXt, LandConfig.landOffsetXu) };
		LotteryPopupTest.waitFor(() -> {
			RoomState rs = RoomState.getInstance();
			frame.drawn.clear();
			frames.draw(frame, 0, 30, 33);
			if (table.isHandRunning() && rs.getActiveSeat() == mySeat && System.currentTimeMillis() - lastSent[0] > 500) {
				lastSent[0] = System.currentTimeMillis();
				room.getSocketClient().sendChipIn(rs.getCallAmount() == 0 ? 2 : 3, rs.getCallAmount(),
						MessageManager.getInstance().getMtkey());
			}
			return frame.drawn.containsKey(bots[0]) && frame.drawn.containsKey(bots[1]);
		});
		for (Bitmap face : bots) {
			assertTrue(fromSeat(frame.drawn.get(face), botSeat) < fromSeat(frame.drawn.get(face), mySeat));
		}

		// the sit's gold box paid into his money on the PHP side; once the next hand is dealt and its first turn has
		// come, the app's money is the PHP side's
		final int hand = RoomState.getInstance().getInningId();
		final Object lastTurn = SeatManager.getInstance().getMainAnimation();
		LotteryPopupTest.waitFor(() -> RoomState.getInstance().getGoldBoxText().matches("\\d\\d[: ]\\d\\d"));
		LotteryPopupTest.waitFor(() -> RoomState.getInstance().getInningId() != hand
				&& SeatManager.getInstance().getMainAnimation() != null && SeatManager.getInstance().getMainAnimation() != lastTurn);
		assertEquals(server.users.get(mid).mmoney, MessageManager.getInstance().getMmoney());
	}

	/**
	 * Quick start from the hall (auto-sit seats the player) and a bot sits down, the table at its own pacing; he raises
	 * before the flop, the bot calls, then both check (he takes two seconds over each move), while the room's renderer
	 * draws its frames as its render thread does: from the flop's turning over to the next deal, no seat draws a bet
	 * beside it, and the pot shows the bets gathered.
	 */
	@Test
	@LazyApplication(LazyLoad.ON)
	public void aStreetsBetsAreGatheredBeforeTheNextStreetTurnsOver() throws Exception {
		final RoomActivity room = quickStartAtAFreshTable();
		table.handDelayMs = 1500;
		final int mySeat = table.seatOf(MessageManager.getInstance().getMid());
		table.addBot(900001, "Bot", mySeat == 2 ? 7 : 2, 5000L);
		final Renderer frames = ReflectionHelpers.getField(room.getSurface(), "drawCallback");
		frames.onSizeChanged(800, 480);
		// the hand, the pot at its flop, and when he last acted
		final long[] hand = { 0, 0, 0 };
		final List<String> amounts = new ArrayList<>();
		LotteryPopupTest.waitFor(() -> {
			RoomState rs = RoomState.getInstance();
			boolean flop = SeatManager.getInstance().boardCard3.get() != -1;
			for (String text : PopupTestSupport.frameTexts(room)) {
				if (flop && rs.getInningId() == hand[0] && text.startsWith("$")) {
					amounts.add(text);
				}
			}
			if (table.isHandRunning() && rs.getActiveSeat() == mySeat && System.currentTimeMillis() - hand[2] > 2000) {
				hand[2] = System.currentTimeMillis();
				if (hand[0] == 0) {
					// he puts in 300 more than his blind (the button posts the small one), and the bot calls
					hand[0] = rs.getInningId();
					int button = ReflectionHelpers.getField(table, "button");
					hand[1] = 2 * (300 + (button == mySeat ? table.smallBlind : table.bigBlind));
					room.getSocketClient().sendChipIn(4, 300, MessageManager.getInstance().getMtkey());
				} else {
					room.getSocketClient().sendChipIn(rs.getCallAmount() == 0 ? 2 : 3, rs.getCallAmount(),
							MessageManager.getInstance().getMtkey());
				}
			}
			return hand[0] != 0 && rs.getInningId() != hand[0];
		});
		assertFalse(amounts.isEmpty());
		assertEquals(Collections.singleton("$" + hand[1]), new HashSet<>(amounts));
	}

	/**
	 * Quick start from the hall (auto-sit seats the player), a bot sits down, and he bets on each street to a showdown
	 * he wins while the room's renderer draws its frames, the table at its own pacing: the "you win" banner is drawn in
	 * the table, centred across it and 32 dp above its middle; the pot lands on his seat before the next deal, so his
	 * seat then shows the table's chips, the pot counted once.
	 */
	@Test
	@LazyApplication(LazyLoad.ON)
	public void aWonPotLandsBeforeTheNextDeal() throws Exception {
		final RoomActivity room = quickStartAtAFreshTable();
		table.handDelayMs = 1500;
		final int mid = MessageManager.getInstance().getMid();
		final int mySeat = table.seatOf(mid);
		PopupTestSupport.dealsAgainstABot(table, mySeat, new int[] { card(1, 14), card(2, 14) },
				new int[] { card(3, 2), card(4, 7) }, card(2, 5), card(1, 9), card(3, 11), card(4, 12), card(2, 6),
				card(3, 3), card(2, 8), card(4, 4));
		final Renderer frames = ReflectionHelpers.getField(room.getSurface(), "drawCallback");
		frames.onSizeChanged(800, 480);
		final Frame canvas = new Frame();
		// the window laid out as turned, as the system lays it out after the turn
		room.getWindow().getDecorView().requestLayout();
		StartHarness.runDueTasks();
		final long[] lastSent = { 0 };
		// he bets 1000 on each street and the bot calls, to the showdown, which he wins
		LotteryPopupTest.waitFor(() -> {
			RoomState rs = RoomState.getInstance();
			frames.draw(canvas, 0, 30, 33);
			if (table.isHandRunning() && rs.getActiveSeat() == mySeat && System.currentTimeMillis() - lastSent[0] > 500) {
				lastSent[0] = System.currentTimeMillis();
				room.getSocketClient().sendChipIn(4, 1000L, MessageManager.getInstance().getMtkey());
			}
			return lastSent[0] > 0 && !table.isHandRunning();
		});
		// what the app holds once the table has ended the hand, before it deals the next
		final Set<Object> earlier = Collections.newSetFromMap(new IdentityHashMap<>());
		SeatManager.getInstance().forEachAnimation((i, a) -> { earlier.add(a); return true; });
		// the next hand is dealt and the app has taken in its deal (0x4009: the seats' chips after the blinds, then its
		// DealAnimation), and no award is left to land
		final boolean[] dealt = { false };
		final boolean[] landing = { false };
		LotteryPopupTest.waitFor(() -> {
			SeatManager.getInstance().forEachAnimation(
					(i, a) -> !(dealt[0] |= a instanceof DealAnimation && !earlier.contains(a)));
			frames.draw(canvas, 0, 30, 33);
			landing[0] = false;
			SeatManager.getInstance().forEachEffect((i, a) -> !(landing[0] = a instanceof WinPotsAnimation));
			return table.isHandRunning() && !RoomState.getInstance().isHandOver() && dealt[0] && !landing[0];
		});
		assertEquals(table.chipsOf(mid), SeatInfo.getSelf().getChips());

		Bitmap banner = BitmapLoader.getInstance().getScaledBitmap(R.drawable.new_youwin, LandConfig.landSizeCj,
				LandConfig.landSizeCk);
		float[] at = canvas.drawn.get(banner);
		assertNotNull(at);
		int w = room.surfaceView.getWidth(), h = room.surfaceView.getHeight();
		assertEquals(w / 2f, at[0] + banner.getWidth() / 2f, 1);
		assertEquals(h / 2f - NumberUtil.dpToPx(32), at[1] + banner.getHeight() / 2f, 1);
		assertTrue(at[0] >= 0 && at[1] >= 0 && at[0] + banner.getWidth() <= w && at[1] + banner.getHeight() <= h);
	}

	/**
	 * Held upright, he sits down, a bot sits down, and he checks or calls to a showdown he wins while the room's
	 * renderer draws its frames: the won chips fly on a line that starts at the pot's corner, where the pot is drawn.
	 */
	@Test
	public void uprightTheWonChipsFlyFromThePot() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		MessageManager.getInstance().setAutoSit(false);
		final RoomActivity room = PopupTestSupport.room(table, false);
		final int mid = MessageManager.getInstance().getMid();
		room.getSocketClient().sendSitRequest(4, 1000L, 0);
		PopupTestSupport.await(() -> table.seatOf(mid) == 4 && RoomState.getInstance().isActive());
		PopupTestSupport.dealsAgainstABot(table, 4, new int[] { card(1, 14), card(2, 14) },
				new int[] { card(3, 2), card(4, 7) }, card(2, 5), card(1, 9), card(3, 11), card(4, 12), card(2, 6),
				card(3, 3), card(2, 8), card(4, 4));
		final Renderer frames = ReflectionHelpers.getField(room.getSurface(), "frameCallback");
		frames.onSizeChanged(480, 800);
		// where the win's chips are drawn, frame by frame
		final List<float[]> flown = new ArrayList<>();
		final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap bitmap, float x, float y, Paint paint) {
				if (StackWalker.getInstance().walk(s -> s.skip(1).findFirst()).get().getClassName()
						.equals(WinPotsAnimation.class.getName())) {
					flown.add(new float[] { x, y });
				}
				super.drawBitmap(bitmap, x, y, paint);
			}
		};
		final long[] lastSent = { 0 };
		LotteryPopupTest.waitFor(() -> {
			RoomState rs = RoomState.getInstance();
			frames.draw(canvas, 0, 30, 50);
			if (table.isHandRunning() && rs.getActiveSeat() == 4 && System.currentTimeMillis() - lastSent[0] > 500) {
				lastSent[0] = System.currentTimeMillis();
				room.getSocketClient().sendChipIn(rs.getCallAmount() == 0 ? 2 : 3, rs.getCallAmount(),
						MessageManager.getInstance().getMtkey());
			}
			return !flown.isEmpty() && !(SeatManager.getInstance().peekEffect() instanceof WinPotsAnimation);
		});
		// the line through the first and last chips drawn, taken back to the pot's top edge
		float[] a = flown.get(0), b = flown.get(flown.size() - 1);
		int potX = PortConfig.getSeatLayout().getRowOffset(0), potY = PortConfig.getSeatLayout().getRowHeight(0);
		assertEquals(potX, a[0] + (potY - a[1]) * (b[0] - a[0]) / (b[1] - a[1]), 3);
	}

	/** How far a point drawn lies from the corner of a seat as the table places it. */
	private static double fromSeat(float[] at, int seat) {
		int pos = RoomState.getInstance().resolveSeat(seat);
		return Math.hypot(at[0] - CardLayout.getStageXPrimary(pos), at[1] - CardLayout.getStageYSecondary(pos));
	}
}
