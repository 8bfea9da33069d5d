package com.lanveria.entity.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;
import android.widget.Toast;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.dorraro.RoomActivity;
import com.lanveria.common.BusyChecker;
import com.lanveria.entity.halllist.HallListActivity;
import com.lanveria.entity.help.HelpTabActivity;
import com.lanveria.entity.huodong.ManyGameHuoDongActivity;
import com.lanveria.entity.newmarket.prop.NewPropActivityFb;
import com.lanveria.entity.newmarket.recharge.NewMarketActivityFb;
import com.lanveria.message.MessageManager;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;
import com.solratro.LotteryPopupTest;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.php.EventModule;
import stubs.php.LobbyModule;
import stubs.php.PhpStubServer;

/**
 * The hall after a guest login, against the PHP stand-in: its online count, and the events, FAQ,
 * prop shop, recharge centre and room list its buttons open (saved under target/start/).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HallScreensTest extends HallTestCase {

	@Test
	public void eventsButtonOpensTheEventsWithTheServersEvent() throws Exception {
		final HallActivity hall = Lobby.hall();
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return hall.isExisthuodong;
			}
		}, 30000);
		BusyChecker.reset();
		hall.findViewById(R.id.huodong_lay).performClick();
		ManyGameHuoDongActivity events = StartHarness.next(hall, ManyGameHuoDongActivity.class, 30000);
		Lobby.shows(events, "Welcome");
		StartHarness.screenshot(events, "lobby-events");
	}

	@Test
	public void showsTheServersEventBannersAndATapOpensItsEvent() throws Exception {
		EventModule.last.addLottery("201", "Lucky wheel");
		final int banners = LobbyModule.last.events.size() + EventModule.last.events.size();
		final HallActivity hall = Lobby.hall();
		final ViewGroup dots = (ViewGroup) hall.findViewById(R.id.gallery_point_lay);
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return dots.getChildCount() == banners;
			}
		}, 30000);
		assertEquals(View.GONE, hall.findViewById(R.id.huodong_image_default).getVisibility());
		StartHarness.screenshot(hall, "lobby-hall-banners");
		// the banner after the first one, tapped: the events screen on that event's tab
		Gallery gallery = hall.huodongGallery;
		BusyChecker.reset();
		gallery.performItemClick(gallery.getSelectedView(), gallery.getSelectedItemPosition() + 1, 0);
		ManyGameHuoDongActivity events = StartHarness.next(hall, ManyGameHuoDongActivity.class, 30000);
		assertEquals(1, events.getIntent().getIntExtra("go_tab", -1));
	}

	@Test
	public void moreMenuOpensTheHelpWithTheServersFaq() throws Exception {
		HelpTabActivity help = Lobby.fromMore(Lobby.hall(), R.id.fun_help, HelpTabActivity.class);
		help.findViewById(R.id.frequent_problems).performClick();
		Lobby.shows(help, "How to play?");
		StartHarness.screenshot(help, "lobby-help");
		// closed, help goes back to the hall, which finished itself when it opened help
		Lobby.click(help.getWindow().getDecorView(), R.id.close);
		StartHarness.next(help, HallActivity.class, 30000);
	}

	@Test
	public void helpOpenedAgainAfterItsFaqFailedToLoadShowsTheServersFaq() throws Exception {
		// the server fails the FAQ until the player comes back to help
		final AtomicBoolean down = new AtomicBoolean(true);
		StartHarness.server.on("Feedback.mGetFaq", call -> {
			if (down.get()) {
				throw new IllegalStateException("FAQ down");
			}
			return new JSONObject();
		});
		HelpTabActivity help = Lobby.fromMore(Lobby.hall(), R.id.fun_help, HelpTabActivity.class);
		help.findViewById(R.id.frequent_problems).performClick();
		final String failed = help.getString(R.string.get_data_failed);
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// the failure's banner, among those the help page's loads showed
				for (Toast shown : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
					View title = shown.getView() == null ? null : shown.getView().findViewById(R.id.banner_title);
					if (title != null && failed.equals(((TextView) title).getText().toString())) {
						return true;
					}
				}
				return false;
			}
		}, 30000);
		down.set(false);
		Lobby.click(help.getWindow().getDecorView(), R.id.close);
		HallActivity hall = StartHarness.next(help, HallActivity.class, 30000);
		help = Lobby.fromMore(hall, R.id.fun_help, HelpTabActivity.class);
		help.findViewById(R.id.frequent_problems).performClick();
		Lobby.shows(help, "How to play?");
	}

	@Test
	public void aPressOnTheGuidesDoorThatIsCancelledLeavesTheDoorPressable() throws Exception {
		StartHarness.server.users.clear(); // the guest logs in for the first time
		final HallActivity hall = Lobby.hall();
		View left = guideLeftDoor(hall);
		long t = SystemClock.uptimeMillis();
		// the press is taken over by the gallery's swipe, then the door is pressed again
		left.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		left.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 1, 1, 0));
		left.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		left.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return hall.getPopupWindow(105) != null;
			}
		});
	}

	@Test
	public void thePropShopsCloseButtonGoesBackToTheHall() throws Exception {
		NewPropActivityFb shop = Lobby.open(R.id.props_market_lay, NewPropActivityFb.class);
		Lobby.click(shop.getWindow().getDecorView(), R.id.newhuodong_close);
		StartHarness.next(shop, HallActivity.class, 30000);
	}

	@Test
	public void theHallTakesTheServersBalanceEvenWhenAllChipsAreSpent() throws Exception {
		PhpStubServer.User guest = StartHarness.server.findBySitemid(StartHarness.IMEI.substring(0, 9));
		guest.mmoney = 5000;
		HallActivity hall = Lobby.hall();
		StartHarness.waitForTasks();
		assertEquals(5000, MessageManager.getInstance().getMmoney());
		// he spends all his chips elsewhere; the hall he comes back to asks the server for his fields
		guest.mmoney = 0;
		Lobby.click(hall.getWindow().getDecorView(), R.id.props_market_lay);
		NewPropActivityFb shop = StartHarness.next(hall, NewPropActivityFb.class, 30000);
		Lobby.click(shop.getWindow().getDecorView(), R.id.newhuodong_close);
		final HallActivity back = StartHarness.next(shop, HallActivity.class, 30000);
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return MessageManager.getInstance().getMmoney() == 0
						&& "0".equals(((TextView) back.findViewById(R.id.function_coinnum)).getText().toString());
			}
		}, 30000);
	}

	@Test
	public void theRechargeCentresLeavePopupGoesBackToTheHall() throws Exception {
		NewMarketActivityFb market = Lobby.open(R.id.recharge_center_lay, NewMarketActivityFb.class);
		Lobby.click(market.getWindow().getDecorView(), R.id.newhuodong_close);
		// "leave" on its leave popup
		Lobby.click(market.getPopupWindow(market.popupIdBack).getPopupWindowContentView(), R.id.BtnCancel);
		StartHarness.next(market, HallActivity.class, 30000);
	}

	@Test
	public void showsTheOnlineCountFromTheServer() throws Exception {
		final HallActivity hall = Lobby.hall();
		final TextView online = (TextView) hall.findViewById(R.id.players_num);
		final String expected = "" + LobbyModule.last.online;
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return expected.equals(online.getText().toString());
			}
		}, 30000);
		StartHarness.screenshot(hall, "lobby-hall");
	}

	@Test
	public void roomListButtonOpensTheRoomList() throws Exception {
		HallListActivity list = Lobby.open(R.id.halllist, HallListActivity.class);
		assertEquals(View.VISIBLE, list.findViewById(R.id.quick_start_btn).getVisibility());
		Lobby.shows(list, "Beginner");
		StartHarness.screenshot(list, "lobby-roomlist");
		// quick start hands over to the table screen (the room part takes it from there)
		BusyChecker.reset();
		list.findViewById(R.id.quick_start_btn).performClick();
		Intent room = shadowOf(list).getNextStartedActivity();
		assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
		assertTrue(room.getBooleanExtra("hall_list_quick_start", false));
	}

	@Test
	public void theHallLeftForTheRoomListNoLongerListensForTheHomeKey() throws Exception {
		HallListActivity list = Lobby.open(R.id.halllist, HallListActivity.class);
		// the hall finished itself when it opened the room list, and is closed
		for (BroadcastReceiver receiver : shadowOf(list.getApplication())
				.getReceiversForIntent(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"))) {
			assertFalse(receiver instanceof BatteryReceiver);
		}
	}

	@Test
	public void aNewPlayersHallShowsTheGuideWhoseRightDoorOpensTheFirstLoginPopup() throws Exception {
		StartHarness.server.users.clear(); // the guest logs in for the first time
		final HallActivity hall = Lobby.hall();
		View left = guideLeftDoor(hall);
		StartHarness.screenshot(hall, "lobby-new-player-guide");
		long t = SystemClock.uptimeMillis();
		left.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		left.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return hall.getPopupWindow(105) != null;
			}
		});
	}

	/** The new player's guide, turned to its second page, once its left door's animation runs. */
	private static View guideLeftDoor(HallActivity hall) throws Exception {
		Gallery guide = (Gallery) hall.findViewById(R.id.home_index);
		assertEquals(View.VISIBLE, guide.getVisibility());
		guide.setSelection(1);
		StartHarness.runDueTasks();
		final View left = guide.getSelectedView().findViewById(R.id.home_index_frame_left);
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((AnimationDrawable) left.getBackground()).isRunning();
			}
		});
		return left;
	}
}
