package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.dorraro.RoomActivity;
import com.dorraro.config.SeatConfig;
import com.dorraro.config.port.PortConfig;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The buy-in popup (102), opened by a tap on an empty seat: the amount stays between the table's
 * minimum and its maximum (capped at the player's money), and OK sits the player down at the table
 * stand-in with the chosen amount. The raise popup (101) keeps its amount within its raise bounds
 * and sends it as a raise.
 */
@RunWith(RobolectricTestRunner.class)
public class BetAmountPopupsTest extends TableTestCase {
	private RoomActivity room(long money) throws Exception {
		server = PopupTestSupport.startServer(money);
		table = PopupTestSupport.startTable(server);
		return PopupTestSupport.room(table);
	}

	@Test
	public void amountStaysWithinBoundsAndOkSitsDownWithIt() throws Exception {
		RoomActivity room = room(5000);
		final int mid = MessageManager.getInstance().getMid();
		// a touch on the empty fourth seat
		PopupTestSupport.touchTable(room, 4);
		BetPopupWindow buyIn = (BetPopupWindow) room.getPopupWindow(102);
		// table 1000..20000, the player has 5000: the maximum is his money, the amount starts at the minimum
		assertEquals(1000, buyIn.minChip);
		assertEquals(5000, buyIn.maxChip);
		assertEquals(1000, buyIn.buyChipAmount);
		SeekBar bar = (SeekBar) buyIn.getPopupWindowContentView().findViewById(R.id.buychipseekbar);
		PopupTestSupport.tap(buyIn.getPopupWindowContentView().findViewById(R.id.buy_minus));
		assertEquals(1000, buyIn.buyChipAmount);
		bar.setProgress(99);
		PopupTestSupport.tap(buyIn.getPopupWindowContentView().findViewById(R.id.buy_add));
		assertEquals(5000, buyIn.buyChipAmount);
		bar.setProgress(50);
		assertEquals(3000, buyIn.buyChipAmount);

		PopupTestSupport.tap(buyIn.getPopupWindowContentView().findViewById(R.id.buychipOK));
		PopupTestSupport.await(() -> table.seatOf(mid) != 0);
		assertEquals(4, table.seatOf(mid));
		assertTrue(table.received.contains("0x1003"));
		assertEquals(3000, table.chipsOf(mid));
		assertNull(room.getPopupWindow(102));
	}

	@Test
	public void aSeatTapWithTooLittleMoneyShowsTheRechargePopup() throws Exception {
		final RoomActivity room = room(640);
		// the table's minimum buy-in is 1000
		PopupTestSupport.touchTable(room, 4);
		PopupTestSupport.await(() -> room.getPopupWindow(133) instanceof TigerRechargePopup
				&& room.getPopupWindow(133).isPopupWindowShow());
		assertNull(room.getPopupWindow(102));
	}

	@Test
	public void aPortraitSeatTapBuysInUpToTheTablesMaximum() throws Exception {
		server = PopupTestSupport.startServer(50000);
		table = PopupTestSupport.startTable(server);
		RoomActivity room = PopupTestSupport.room(table, false);
		final int mid = MessageManager.getInstance().getMid();
		// a touch on the upright table's empty fourth seat
		int x = PortConfig.getBoardLayout().getSeatX(4) + PortConfig.getBoardLayout().avatarSize / 2;
		int y = PortConfig.getBoardLayout().getSeatY(4) + PortConfig.getBoardLayout().avatarSize / 2;
		Thread.sleep(510);
		room.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		BetPopupWindow buyIn = (BetPopupWindow) room.getPopupWindow(102);
		// table 1000..20000, the player has 50000
		assertEquals(1000, buyIn.minChip);
		assertEquals(20000, buyIn.maxChip);
		((SeekBar) buyIn.getPopupWindowContentView().findViewById(R.id.buychipseekbar)).setProgress(100);
		PopupTestSupport.tap(buyIn.getPopupWindowContentView().findViewById(R.id.buychipOK));
		PopupTestSupport.await(() -> table.seatOf(mid) != 0);
		assertEquals(4, table.seatOf(mid));
		assertEquals(20000, table.chipsOf(mid));
	}

	@Test
	public void belowTheMinimumTheBuyInOffersTheShopInstead() throws Exception {
		RoomActivity room = room(5000);
		BetPopupWindow buyIn = new BetPopupWindow(room, 1000, 20000, 800, 1);
		room.openPopupWindow(102, buyIn);
		assertFalse(buyIn.canBuy);
		assertEquals(room.getString(R.string.room_less_money_to_market),
				((android.widget.Button) buyIn.getPopupWindowContentView().findViewById(R.id.buychipOK)).getText().toString());
	}

	@Test
	public void raiseStaysWithinItsBoundsAndIsSent() throws Exception {
		RoomActivity room = room(5000);
		// the turn gave: raise at least 200, at most the 2600 chips left
		AddBetPopupWindow raise = new AddBetPopupWindow(room, 200, 2600);
		room.openPopupWindow(101, raise);
		assertEquals(200, SeatConfig.addAmount);
		View view = raise.getPopupWindowContentView();
		// the quick amounts are held at the maximum
		int[] quick = { R.id.btn_add1, R.id.btn_add2, R.id.btn_add3 };
		for (int n = 1; n <= 3; n++) {
			if (view.findViewById(quick[n - 1]).isEnabled()) {
				PopupTestSupport.press(view.findViewById(quick[n - 1]));
				assertEquals(Math.min(SeatConfig.betAmount(n), 2600), SeatConfig.addAmount);
			}
		}
		PopupTestSupport.press(view.findViewById(R.id.btn_allin));
		assertEquals(2600, SeatConfig.addAmount);
		PopupTestSupport.press(view.findViewById(R.id.btn_add_money));
		PopupTestSupport.await(() -> table.received.contains("0x1005"));
		assertNull(room.getPopupWindow(101));
	}
}
