package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorraro.RoomActivity;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.tigermachine.TigerMachineData;
import com.lanveria.entity.tigermachine.WheelView;
import com.lanveria.message.MessageManager;
import com.lanveria.start.StartHarness;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.game.GameServer;
import stubs.php.PhpStubServer;
import stubs.php.PopupModule;

/**
 * The slot machine (popup 142, as the daily tasks open it): the lever spins, the reels stop on the
 * icons the server gave and the win it paid is added; a bet the balance does not cover offers a
 * recharge instead; a spin the server refuses shows the server's reason; details list the server's
 * prizes and the player's wins; a tap on the symbol wheel picks the lucky icon. In the room (6648), closed during
 * auto play, it plays on behind until his money falls under the bet's requirement, then offers a recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotMachinePopupTest {
	@BeforeClass
	public static void noOutsideServer() {
		PopupTestSupport.noOutsideServer();
	}

	private PhpStubServer server;

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	private HallTigerPopup open(long money) throws Exception {
		server = PopupTestSupport.startServer(money);
		PopupTestSupport.Host host = Robolectric.setupActivity(PopupTestSupport.Host.class);
		final HallTigerPopup popup = new HallTigerPopup(host, null, false);
		host.openPopupWindow(142, popup);
		PopupTestSupport.await(() -> popup.dataLoaded);
		return popup;
	}

	private static WheelView reel(HallTigerPopup popup, int id) {
		return (WheelView) popup.getPopupWindowContentView().findViewById(id);
	}

	@Test
	public void reelsStopOnTheServersIconsAndTheWinIsPaid() throws Exception {
		final HallTigerPopup popup = open(100000);
		PopupModule.last.nextSpins.add("CCC:B");
		assertEquals(1000, popup.betAmount);

		popup.lagan.pull();
		// the reels spin on the looper's clock and give up after 6 s of it: the worker parses the answer first
		StartHarness.waitUntil(() -> popup.machineModel.winMoney != 0, 60000);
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
		final HallTigerPopup popup = open(3000);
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
		final HallTigerPopup popup = open(500);
		PopupModule.last.limits.put("1000", 0L);
		popup.winningMap.put(1000L, 0L);

		popup.lagan.pull();
		StartHarness.waitUntil(() -> !popup.machineModel.resultDesc.isEmpty(), 60000);
		PopupTestSupport.await(() -> popup.getActivity().getPopupWindow(4738) != null);

		assertEquals(-3, popup.machineModel.result);
		assertEquals("not enough money", popup.machineModel.resultDesc);
		assertEquals(500, PopupTestSupport.player.mmoney);
	}

	@Test
	public void detailsShowTheServersPrizesAndThePlayersWins() throws Exception {
		final HallTigerPopup popup = open(100000);
		PopupModule.last.nextSpins.add("AAA:C");
		popup.lagan.pull();
		StartHarness.waitUntil(() -> popup.machineModel.winMoney != 0, 60000);
		PopupTestSupport.await(() -> MessageManager.getInstance().getMmoney() != 100000);

		PopupTestSupport.tap(popup.getPopupWindowContentView().findViewById(R.id.details));
		final TigerRewardPopupWindow details = (TigerRewardPopupWindow) popup.getActivity().getPopupWindow(8476);
		PopupTestSupport.await(() -> details.gridData != null);
		assertEquals(PopupModule.last.rewards.size(), details.gridAdapter.getCount());

		BusyChecker.reset(); // clicks closer than 500 ms apart are dropped as repeats
		PopupTestSupport.tap(details.getPopupWindowContentView().findViewById(R.id.my_reward_text));
		PopupTestSupport.await(() -> details.myRewardData != null && !details.myRewardData.isEmpty());
		assertEquals("AAA", details.myRewardData.get(0).get("icons"));
		assertEquals("50000", details.myRewardData.get(0).get("money"));
	}

	@Test
	public void backgroundPlayStopsAtTheBetsRequirementWithTheRechargeTip() throws Exception {
		// the guest (20000) enters from the hall's quick start and auto-sit buys in 10500: 9500 left
		server = PopupTestSupport.startServer(0);
		GameServer table = PopupTestSupport.startTable(server);
		// the slot machine takes 1000 bets only, which need 5000 in hand
		PopupModule.last.bets.keySet().retainAll(Collections.singleton("1000"));
		PopupModule.last.speakerPrice = 5000;
		HallActivity hall = LotteryPopupTest.hall();
		RoomActivity room = PopupTestSupport.quickStart(hall, table);
		int mid = MessageManager.getInstance().getMid();
		// the room's slot machine: auto play on, then closed to play on behind
		PopupTestSupport.tap(room.findViewById(R.id.room_games_icons));
		StartHarness.waitUntil(() -> room.getPopupWindow(117) != null && room.getPopupWindow(117).isPopupWindowShow(), 30000);
		PopupTestSupport.tap(room.getPopupWindow(117).getPopupWindowContentView().findViewById(R.id.tigermachine_icon));
		TigerPopup tiger = (TigerPopup) room.getPopupWindow(6648);
		StartHarness.waitUntil(() -> tiger.betPlaced, 30000);
		PopupTestSupport.tap(tiger.getPopupWindowContentView().findViewById(R.id.autoplay_lay));
		PopupTestSupport.tap(tiger.getPopupWindowContentView().findViewById(R.id.close));
		LotteryPopupTest.waitFor(() -> server.calls("Slots.playSlots").size() >= 3);
		assertNull(room.getPopupWindow(36285));

		// a speaker for 5000, with no horn left, takes his money under 5000: the play stops there, the recharge tip
		// naming the requirement
		server.users.get(mid).horns = 0;
		PopupTestSupport.tap(room.findViewById(R.id.xiaolaba_icon));
		View horn = room.getPopupWindow(198).getPopupWindowContentView();
		((EditText) horn.findViewById(R.id.popupwindow_demo01_ETUername)).setText("Hello");
		PopupTestSupport.tap(horn.findViewById(R.id.popupwindow_demo01_BtnOK));
		LotteryPopupTest.waitFor(() -> room.getPopupWindow(36285) != null);
		assertEquals(room.getString(R.string.recharge_tips).replace("#", "5000"),
				((TextView) room.getPopupWindow(36285).getPopupWindowContentView().findViewById(R.id.tips)).getText().toString());
		table.close();
	}

	@Test
	public void aTapOnTheSymbolWheelPicksItsIconForTheServer() throws Exception {
		server = PopupTestSupport.startServer(100000);
		PopupTestSupport.Host host = Robolectric.setupActivity(PopupTestSupport.Host.class);
		final TigerMachineData machine = new TigerMachineData(host);
		final int[] picked = { -1 };
		SymbolSelectPopup popup = new SymbolSelectPopup(host, machine, index -> {
			picked[0] = index;
			machine.setLuckyIcon(null, index);
		}, 3);
		host.openPopupWindow(4632, popup);
		assertEquals(3, popup.wheelView.getCurrentItem());

		long now = SystemClock.uptimeMillis();
		popup.wheelView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
		popup.wheelView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 21, 0));
		assertEquals(3, picked[0]);
		assertFalse(popup.isPopupWindowShow());
		// icon 3 is D
		PopupTestSupport.await(() -> "D".equals(PopupModule.last.luckyIcon));
	}
}
