package com.solratro;

import static org.junit.Assert.assertEquals;

import com.lanveria.entity.hall.HallActivity;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;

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
		LobbyModule.last.gift = new JSONObject().put("op", 3).put("money", 1000).put("desc", "A free spin");
		final HallActivity hall = LotteryPopupTest.hall();
		LotteryPopupTest.waitFor(() -> hall.getPopupWindow(142) != null);
		final TigerPopup2 popup = (TigerPopup2) hall.getPopupWindow(142);
		LotteryPopupTest.waitFor(() -> popup.dataLoaded && popup.lagan.isIdle());
		PhpStubServer.User me = StartHarness.server.findBySitemid(StartHarness.IMEI.substring(0, 9));
		long before = me.mmoney;
		// CCC pays ten times the bet
		PopupModule.last.nextSpins.add("CCC:B");
		popup.lagan.pull();
		// the reels stop, then the gift's thanks shows the win
		LotteryPopupTest.waitFor(() -> hall.getPopupWindow(91549) != null);
		assertEquals(10000, popup.machineModel.winMoney);
		assertEquals(before + 10000, me.mmoney);
		PhpStubServer.Call spin = StartHarness.server.calls("Slots.playSlots").get(0);
		assertEquals(3, spin.param.getInt("op"));
		assertEquals(1000, spin.param.getInt("bet"));
	}
}
