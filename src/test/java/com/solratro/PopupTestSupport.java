package com.solratro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dorraro.RoomActivity;
import com.dorraro.config.port.PortConfig;
import com.dorraro.manager.land.LandTouchHandler;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.Renderer;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.message.SessionManager;
import com.lanveria.start.StartHarness;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.game.GameServer;
import stubs.php.PhpStubServer;

/** The PHP stand-in signed in as one player, a plain screen to host popups, and waiting. */
public final class PopupTestSupport {
	private PopupTestSupport() {
	}

	/** A screen with nothing of its own: popups open on it as on any LanveriaActivity. */
	public static class Host extends LanveriaActivity {
	}

	public static PhpStubServer.User player;

	/** The app's start fetches its data file before any test runs: a setting points it at 127.0.0.1. */
	public static void noOutsideServer() {
		System.setProperty(PHPCMDConstants.PHP_URL_SETTING, "http://127.0.0.1:9/texas/api/api.php");
	}

	public static PhpStubServer startServer(long money) throws Exception {
		PhpStubServer server = new PhpStubServer();
		PHPCMDConstants.CURRENT_URL = server.start();
		player = server.addUser("popups1", "Tom", money);
		SessionManager.getInstance().setMid(player.mid);
		SessionManager.getInstance().setMtKey(player.mtkey);
		MessageManager.getInstance().setMmoney(money);
		MessageManager.getInstance().setMnick(player.mnick);
		return server;
	}

	/** A table of its own (blinds 50/100, buy-in 1000..20000) that the PHP stand-in hands out. */
	public static GameServer startTable(PhpStubServer server) throws Exception {
		return startTable(server, new GameServer(1, 50, 1000, 20000, 0));
	}

	public static GameServer startTable(PhpStubServer server, GameServer table) {
		server.tableHost = table.getHost();
		server.tablePort = table.getPort();
		return table;
	}

	/** A card as the table deals it: suit << 8 | rank, the ace 14. */
	public static int card(int suit, int rank) {
		return suit << 8 | rank;
	}

	/** A deck on which the all-in of the player at seat 4 loses: his 7-8 finds nothing against the aces at seat 7. */
	public static int[] deckSeat4Loses() {
		return new int[] { card(3, 7), card(4, 8), card(1, 14), card(2, 14), card(1, 3), card(1, 2), card(2, 4),
				card(1, 9), card(2, 6), card(1, 11), card(3, 5), card(3, 13) };
	}

	/**
	 * A bot (900001, 5000 chips) sits down across from the player at mySeat; the next hand deals the player mine and the
	 * bot bots, then the rest of the deck in order.
	 */
	public static void dealsAgainstABot(GameServer table, int mySeat, int[] mine, int[] bots, int... rest) throws Exception {
		int botSeat = mySeat == 2 ? 7 : 2;
		int[] first = mySeat < botSeat ? mine : bots;
		int[] second = mySeat < botSeat ? bots : mine;
		int[] deck = new int[4 + rest.length];
		System.arraycopy(first, 0, deck, 0, 2);
		System.arraycopy(second, 0, deck, 2, 2);
		System.arraycopy(rest, 0, deck, 4, rest.length);
		table.stackedDeck = deck;
		table.addBot(900001, "Bot", botSeat, 5000L);
	}

	/** The colour the view draws at its middle. */
	public static int drawnMiddle(View v) {
		Bitmap drawn = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(drawn));
		return drawn.getPixel(v.getWidth() / 2, v.getHeight() / 2);
	}

	/** The text of the last banner shown (null: none). */
	public static String banner() {
		Toast t = ShadowToast.getLatestToast();
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.banner_title)).getText().toString();
	}

	/** The device is on Wi-Fi. */
	public static void onWifi() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(cm).setActiveNetworkInfo(wifi);
	}

	/** A room as a fresh process starts it: no table, seat or cards an earlier test left. */
	public static void freshRoomState() {
		ReflectionHelpers.setStaticField(RoomState.class, "instance", null);
		ReflectionHelpers.setStaticField(SeatManager.class, "instance", null);
	}

	/** The room, logged in to the table (on Wi-Fi, turned to landscape as it asks). */
	public static RoomActivity room(final GameServer table) throws Exception {
		return room(table, true);
	}

	/** The room logged in to the table, turned to landscape as it asks or (landscape false) held upright. */
	public static RoomActivity room(final GameServer table, boolean landscape) throws Exception {
		onWifi();
		freshRoomState();
		RoomActivity room = Robolectric.buildActivity(RoomActivity.class).setup().get();
		if (landscape) {
			RuntimeEnvironment.setQualifiers("+land");
		}
		room.onConfigurationChanged(room.getResources().getConfiguration());
		// the socket thread sets the table's minimum buy-in, then its maximum, then posts the room's dismiss(),
		// which binds the room's buttons: wait for all three
		await(() -> table.received.contains("0x1001") && RoomState.getInstance().getMinBuyIn() == table.minBuyIn
				&& RoomState.getInstance().getMaxBuyIn() == table.maxBuyIn && !room.isLoadingNeeded());
		return room;
	}

	/** Quick start from the hall: the room turned to landscape, once auto-sit has seated him and the room bound its buttons. */
	public static RoomActivity quickStart(HallActivity hall, GameServer table) throws Exception {
		RoomActivity room = quickStartRoom(hall);
		int mid = MessageManager.getInstance().getMid();
		LotteryPopupTest.waitFor(() -> table.seatOf(mid) != 0 && RoomState.getInstance().getStateB() == table.seatOf(mid)
				&& !room.isLoadingNeeded());
		return room;
	}

	/** The hall's quick start, up to the room in landscape, whether or not a seat is found. */
	public static RoomActivity quickStartRoom(HallActivity hall) throws Exception {
		tap(hall.findViewById(R.id.quick_start));
		RoomActivity room = StartHarness.next(hall, RoomActivity.class, 30000);
		RuntimeEnvironment.setQualifiers("+land");
		room.onConfigurationChanged(room.getResources().getConfiguration());
		return room;
	}

	/** He stands up from the room's menu and confirms; the table has him seated no more. */
	public static void standsUp(RoomActivity room, GameServer table) throws Exception {
		int mid = MessageManager.getInstance().getMid();
		tap(room.findViewById(R.id.menu_but));
		LotteryPopupTest.waitFor(() -> room.getPopupWindow(114) != null);
		tap(room.getPopupWindow(114).getPopupWindowContentView().findViewById(R.id.stand));
		tap(room.getPopupWindow(113).getPopupWindowContentView().findViewById(R.id.makesure_btn));
		LotteryPopupTest.waitFor(() -> table.seatOf(mid) == 0 && !RoomState.getInstance().isActive());
	}

	/** The texts of a frame the room's renderer draws (at the size it was last given), as its render thread would. */
	public static List<String> frameTexts(RoomActivity room) {
		final List<String> texts = new ArrayList<>();
		Renderer frames = ReflectionHelpers.getField(room.getSurface(), "drawCallback");
		frames.draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}
		}, 0, 30, 33);
		return texts;
	}

	/** A touch on one of the table's areas (1-9 the seats, 14 the chat), half a second after the last. */
	public static void touchTable(RoomActivity room, int area) throws InterruptedException {
		Rect r = ((Rect[]) ReflectionHelpers.getStaticField(LandTouchHandler.class, "hitRects"))[area];
		Thread.sleep(510);
		LandTouchHandler.dispatchTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0), room);
	}

	/** A tap on one of the upright table's areas (16 the match-info area), as the room gets it. */
	public static void touchPortraitTable(RoomActivity room, int area) {
		Rect r = ((Rect[]) ReflectionHelpers.getField(PortConfig.getManager(), "hotRects"))[area];
		room.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
	}

	/** A tap half a second after the last one: the popups drop quicker taps. */
	public static void tap(View v) throws InterruptedException {
		Thread.sleep(510);
		v.performClick();
	}

	/**
	 * A finger's tap at the middle of the view, half a second after the last, sent to the window that holds it at that
	 * place, as the screen sends it: a view that is not shown or has no size fails the test, one that lies outside its
	 * window is not reached, and one whose middle lies off the screen (its window placed as its gravity and offsets put
	 * it, then moved onto the screen as the window manager moves it) fails the test. The due tasks run as StartHarness
	 * runs them, so a hall's banner doesn't keep the looper busy.
	 */
	public static void press(View v) throws InterruptedException {
		press(v, 0.5f, 0.5f);
	}

	/** As press(v), the finger at that fraction of the view's width and height: a switch's half, say. */
	public static void press(View v, float acrossWidth, float downHeight) throws InterruptedException {
		Thread.sleep(510);
		StartHarness.runDueTasks();
		if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
			throw new AssertionError(name(v) + " is not shown (" + v.getWidth() + "x"
					+ v.getHeight() + ")");
		}
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() * acrossWidth;
		float y = at[1] + v.getHeight() * downHeight;
		View window = v.getRootView();
		DisplayMetrics screen = v.getResources().getDisplayMetrics();
		Rect display = new Rect(0, 0, screen.widthPixels, screen.heightPixels);
		Rect placed = new Rect(display);
		if (window.getLayoutParams() instanceof WindowManager.LayoutParams
				&& window.getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT) {
			WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
			Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), display, lp.x, lp.y, placed);
			if ((lp.flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) == 0) {
				// the window manager moves such a window onto the screen, and clips one larger than it
				Gravity.applyDisplay(lp.gravity, display, placed);
			}
		}
		if (!display.contains(placed.left + (int) x, placed.top + (int) y)) {
			throw new AssertionError(name(v) + "'s middle (" + (placed.left + (int) x)
					+ "," + (placed.top + (int) y) + ") lies off the " + display.width() + "x" + display.height() + " screen");
		}
		long t = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
		StartHarness.runDueTasks();
	}

	/** A finger drawn across the window from one place to another (its coordinates), in ten moves over 440 ms. */
	public static void swipe(View window, float fromX, float fromY, float toX, float toY) {
		long t = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		for (int step = 1; step <= 10; step++) {
			window.dispatchTouchEvent(MotionEvent.obtain(t, t + 40 * step, MotionEvent.ACTION_MOVE,
					fromX + step * (toX - fromX) / 10f, fromY + step * (toY - fromY) / 10f, 0));
		}
		window.dispatchTouchEvent(MotionEvent.obtain(t, t + 440, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	private static String name(View v) {
		return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
	}

	/**
	 * Runs the main looper, 50 ms of clock at a time, until the condition holds: a minute of real time
	 * for the stand-ins' threads on a loaded machine; past 30 s of clock, the clock goes at about real pace.
	 * Not with a hall up: its banner's fling keeps idleFor at one tick for ever (LotteryPopupTest.waitFor is safe).
	 */
	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		for (int i = 0; System.currentTimeMillis() < end; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call()) {
				return;
			}
			Thread.sleep(i < 600 ? 5 : 50);
		}
		throw new AssertionError("timed out");
	}
}
