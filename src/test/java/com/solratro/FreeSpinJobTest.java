package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.lanveria.entity.hall.HallActivity;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.php.LobbyModule;
import stubs.php.PhpStubServer;
import stubs.php.PopupModule;

/** The hall's start-up gift of type 3: a free spin of the slot machine (142) at the gift's bet, which costs nothing. */
@RunWith(RobolectricTestRunner.class)
public class FreeSpinJobTest extends HallTestCase {
	@Test
	public void theFreeSpinPaysItsWinAndTakesNoBet() throws Exception {
		StartHarness.newProcess();
		LobbyModule.last.gift = new JSONObject().put("op", 3).put("money", 1000).put("desc", "A free spin");
		final HallActivity hall = LotteryPopupTest.hall();
		LotteryPopupTest.waitFor(() -> hall.getPopupWindow(142) != null);
		final HallTigerPopup popup = (HallTigerPopup) hall.getPopupWindow(142);
		LotteryPopupTest.waitFor(() -> popup.dataLoaded && popup.lagan.isIdle());
		// the hall's start-up calls answered (the stand-in pays Members.phoneContinuous)
		StartHarness.waitForTasks();
		PhpStubServer.User me = StartHarness.server.findBySitemid(StartHarness.IMEI.substring(0, 9));
		long before = me.mmoney;
		// CCC pays ten times the bet
		PopupModule.last.nextSpins.add("CCC:B");
		// a drag down the lever, sent to the window where the lever is drawn; the guide over it, with the gift's text,
		// hides on the touch
		View window = popup.lagan.getRootView();
		ArrayList<View> tips = new ArrayList<View>();
		window.findViewsWithText(tips, "A free spin", View.FIND_VIEWS_WITH_TEXT);
		assertTrue(tips.get(0).isShown());
		int[] at = new int[2];
		popup.lagan.getLocationInWindow(at);
		float x = at[0] + popup.lagan.getWidth() / 2f;
		int h = popup.lagan.getHeight();
		for (int i = 0; i <= 4; i++) {
			window.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, i == 0 ? MotionEvent.ACTION_DOWN
					: i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, at[1] + h * (1 + i) / 6f, 0));
		}
		assertFalse(tips.get(0).isShown());
		// the reels stop, then the gift's thanks shows the win
		LotteryPopupTest.waitFor(() -> hall.getPopupWindow(91549) != null);
		assertEquals(10000, popup.machineModel.winMoney);
		assertEquals(before + 10000, me.mmoney);
		PhpStubServer.Call spin = StartHarness.server.calls("Slots.playSlots").get(0);
		assertEquals(3, spin.param.getInt("op"));
		assertEquals(1000, spin.param.getInt("bet"));
	}
}
