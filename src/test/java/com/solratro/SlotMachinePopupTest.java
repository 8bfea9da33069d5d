package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.tigermachine.WheelView;
import com.lanveria.message.MessageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.php.PhpStubServer;
import stubs.php.PopupModule;

/**
 * The slot machine (popup 142, as the daily tasks open it): the lever spins, the reels stop on the
 * icons the server gave and the win it paid is added; a bet the balance does not cover offers a
 * recharge instead; a spin the server refuses shows the server's reason.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotMachinePopupTest {
	private PhpStubServer server;

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	private TigerPopup2 open(long money) throws Exception {
		server = PopupTestSupport.startServer(money);
		PopupTestSupport.Host host = Robolectric.setupActivity(PopupTestSupport.Host.class);
		final TigerPopup2 popup = new TigerPopup2(host, null, false);
		host.openPopupWindow(142, popup);
		PopupTestSupport.await(() -> popup.dataLoaded);
		return popup;
	}

	private static WheelView reel(TigerPopup2 popup, int id) {
		return (WheelView) popup.getPopupWindowContentView().findViewById(id);
	}

	@Test
	public void reelsStopOnTheServersIconsAndTheWinIsPaid() throws Exception {
		final TigerPopup2 popup = open(100000);
		PopupModule.last.nextSpins.add("CCC:B");
		assertEquals(1000, popup.betAmount);

		popup.lagan.pull();
		PopupTestSupport.await(() -> !server.calls("Slots.playSlots").isEmpty());
		PopupTestSupport.await(() -> MessageManager.getInstance().getMmoney() != 100000);

		assertEquals(1000, server.calls("Slots.playSlots").get(0).param.getInt("bet"));
		// C is icon 4 on every reel, B is 5 on the lucky wheel; CCC pays ten times the bet
		assertEquals(4, reel(popup, R.id.tiger1).getCurrentItem());
		assertEquals(4, reel(popup, R.id.tiger2).getCurrentItem());
		assertEquals(4, popup.tiger3Wheel.getCurrentItem());
		assertEquals(5, popup.luckyTigerWheel.getCurrentItem());
		assertEquals(10000, popup.machineModel.winMoney);
		assertEquals(109000, MessageManager.getInstance().getMmoney());
		assertEquals(109000, PopupTestSupport.player.mmoney);
	}

	@Test
	public void betAboveWhatTheBalanceCoversOffersARecharge() throws Exception {
		final TigerPopup2 popup = open(3000);
		// the 1000 bet needs 5000 in hand
		popup.lagan.pull();
		PopupTestSupport.await(() -> popup.getActivity().getPopupWindow(36285) != null);

		assertTrue(popup.getActivity().getPopupWindow(36285) instanceof TigerRechargePopup);
		assertTrue(popup.lagan.isIdle());
		// the recharge popup asks the server what is missing; the server takes nothing
		PopupTestSupport.await(() -> server.calls("Slots.playSlots").size() == 1);
		assertEquals(3000, PopupTestSupport.player.mmoney);
	}

	@Test
	public void aSpinTheServerRefusesShowsItsReason() throws Exception {
		final TigerPopup2 popup = open(500);
		PopupModule.last.limits.put("1000", 0L);
		popup.winningMap.put(1000L, 0L);

		popup.lagan.pull();
		PopupTestSupport.await(() -> popup.getActivity().getPopupWindow(4738) != null);

		assertEquals(-3, popup.machineModel.result);
		assertEquals("not enough money", popup.machineModel.resultDesc);
		assertEquals(500, PopupTestSupport.player.mmoney);
	}
}
