package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.entity.huodong.Huodong;
import com.lanveria.entity.huodong.ManyGameHuoDongActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.start.StartHarness;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import stubs.php.EventModule;
import stubs.php.LobbyModule;
import stubs.php.PhpStubServer;

/** An event's lottery wheel, from the hall's events button to the prize the server gives. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LotteryPopupTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StartHarness.startServer();
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		StartHarness.stopServer();
	}

	/** Launcher, guest login: the hall. */
	public static HallActivity hall() throws Exception {
		return hall(R.id.login_guest);
	}

	/** Launcher, the login screen's button (guest or Facebook): the hall. */
	public static HallActivity hall(int loginButton) throws Exception {
		StartHarness.setUpDevice();
		return Lobby.hall(loginButton);
	}

	/** The hall's events button: the events screen. */
	public static ManyGameHuoDongActivity events() throws Exception {
		return events(hall());
	}

	/** The events button of a hall the player reached. */
	public static ManyGameHuoDongActivity events(final HallActivity hall) throws Exception {
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return (Boolean) ReflectionHelpers.getField(hall, "isExisthuodong");
			}
		}, 60000);
		BusyChecker.reset();
		hall.findViewById(R.id.huodong_lay).performClick();
		final ManyGameHuoDongActivity events = StartHarness.next(hall, ManyGameHuoDongActivity.class, 60000);
		// the list, then the screen's turn to the first event
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ReflectionHelpers.getField(events, "listNumber") != null;
			}
		});
		final long settled = System.currentTimeMillis() + 1500;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// the list shows its last event first; the turn picks its first
				List<Huodong> list = ReflectionHelpers.getField(events, "listNumber");
				return System.currentTimeMillis() > settled
						&& list.get(0).huodongId.equals(ReflectionHelpers.getField(events, "huodongId"));
			}
		});
		return events;
	}

	/** Clicks a view of the screen once its earlier tasks have run. */
	public static void click(View v) throws Exception {
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return true;
			}
		}, 1000);
		BusyChecker.reset();
		v.performClick();
	}

	/** Runs the main looper, its clock going on 50 ms a step, until the condition holds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			ShadowSystemClock.advanceBy(Duration.ofMillis(50));
			StartHarness.runDueTasks();
			Thread.sleep(10);
		}
	}

	@Test
	public void spinsTheEventsWheelToThePrizeTheServerGives() throws Exception {
		EventModule.last.addLottery("201", "Lucky wheel");
		final ManyGameHuoDongActivity events = events();
		// the second tab is the wheel's event; its claim button opens the wheel
		click(events.findViewById(R.id.huodong2));
		click(events.findViewById(R.id.immediate_get));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return events.getPopupWindow(110) != null;
			}
		});
		View wheel = events.getPopupWindow(110).getPopupWindowContentView();
		final View spin = wheel.findViewById(R.id.choujiang_anniu);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return spin.isEnabled();
			}
		});
		click(spin);
		final ZhuanpanPop popup = (ZhuanpanPop) events.getPopupWindow(110);
		final android.graphics.Canvas canvas = new android.graphics.Canvas(
				android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888));
		// the wheel turns until it stands on the server's prize, then shows what was won
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				popup.lotteryView.draw(canvas);
				return events.getPopupWindow("You won 300 chips".hashCode()) != null;
			}
		});
		StartHarness.screenshot(events, "lobby-event-wheel", wheel);
		assertEquals("3", MessageManager.getInstance().lotteryPrizeId);
		PhpStubServer.Call award = null;
		for (PhpStubServer.Call c : StartHarness.server.calls("Act.getAward")) {
			if (c.param.optInt("isGetAward") == 1) {
				award = c;
			}
		}
		assertNotNull(award);
		assertEquals("201", award.param.optString("actID"));
		assertEquals(false, spin.isEnabled());
	}

	@Test
	public void spinsTheHallsWheelToTheServersSlotAndOffersARoom() throws Exception {
		StartHarness.newProcess();
		// the start-up gift of type 4: the hall opens this wheel
		LobbyModule.last.gift = new JSONObject().put("op", 4).put("desc", "").put("img", EventModule.last.wheelUrl());
		final HallActivity hall;
		try {
			hall = hall();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return hall.getPopupWindow(LotteryPopup.POPUP_ID) != null;
				}
			});
		} finally {
			LobbyModule.last.gift = null;
		}
		final LotteryPopup popup = (LotteryPopup) hall.getPopupWindow(LotteryPopup.POPUP_ID);
		final View spin = popup.getPopupWindowContentView().findViewById(R.id.choujiang_anniu);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return spin.isEnabled();
			}
		});
		click(spin);
		final android.graphics.Canvas canvas = new android.graphics.Canvas(
				android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888));
		// the wheel stops on the server's slot (pos 2: the second prize, at 36 degrees), then its text offers a room
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				if (popup.zhuanPanView != null) {
					popup.zhuanPanView.draw(canvas);
				}
				return hall.getPopupWindow(95423) != null;
			}
		});
		assertEquals("2", MessageManager.getInstance().lotteryPrizeId);
		assertEquals(null, popup.zhuanPanView);
		assertEquals(false, spin.isEnabled());
		assertEquals(4, StartHarness.server.calls("Misc.getAward").get(0).param.getInt("op"));
	}
}
