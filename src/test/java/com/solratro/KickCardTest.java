package com.solratro;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.newmarket.recharge.NewMarketActivityFb;
import com.lanveria.message.MessageManager;
import com.lanveria.start.StartHarness;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The player info popup (112), opened by a touch on a seated player, shows him; its kick card sends the kick to the table.
 * Its ban button, the ban card bought short of coins, opens the recharge centre, whose close goes back to the room at its table.
 */
@RunWith(RobolectricTestRunner.class)
public class KickCardTest extends TableTestCase {
	/** The room, the guest seated with the buy-in, and the popup of the bot beside him. */
	private PlayerInfoPopupWindow botsInfo(long buyIn) throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		RoomActivity room = PopupTestSupport.room(table);
		room.getSocketClient().sendSitRequest(5, buyIn, 0);
		final int mid = MessageManager.getInstance().getMid();
		PopupTestSupport.await(() -> table.seatOf(mid) != 0 && RoomState.getInstance().isPlaying());
		table.addBot(900001, "Lucky Bot", 4, 5000);
		final int seat = RoomState.getInstance().resolveSeatBack(4);
		PopupTestSupport.await(() -> SeatManager.getInstance().getPlayer(seat) != null);

		PopupTestSupport.touchTable(room, 4);
		return (PlayerInfoPopupWindow) room.getPopupWindow(112);
	}

	@Test
	public void theKickCardSendsTheKickToTheTable() throws Exception {
		MessageManager.getInstance().getPropCounts().put("37", 2);
		PlayerInfoPopupWindow info = botsInfo(2000L);
		assertEquals("Lucky Bot", ((TextView) info.getPopupWindowContentView().findViewById(R.id.name)).getText().toString());
		PopupTestSupport.press(info.getPopupWindowContentView().findViewById(R.id.card_use));
		PopupTestSupport.await(() -> table.received.contains("0x100e"));
	}

	@Test
	public void theBanCardBoughtShortOfCoinsOpensTheRechargeCentreWhoseCloseRejoinsTheTable() throws Exception {
		// the guest's 100 coins (the stand-in's start) fall short: the ban card costs 1000
		final RoomActivity room = botsInfo(4500L).roomActivity;
		PopupTestSupport.press(room.getPopupWindow(112).getPopupWindowContentView().findViewById(R.id.banInterative_btn));
		PopupTestSupport.await(() -> room.getPopupWindow(68521) != null);
		PopupTestSupport.tap(room.getPopupWindow(68521).getPopupWindowContentView().findViewById(R.id.makesure_btn));
		NewMarketActivityFb market = StartHarness.next(room, NewMarketActivityFb.class, 30000);
		final int logins = Collections.frequency(table.received, "0x1001");
		// closed, "leave" on its leave popup
		PopupTestSupport.tap(market.findViewById(R.id.newhuodong_close));
		PopupTestSupport.tap(market.getPopupWindow(market.popupIdBack).getPopupWindowContentView().findViewById(R.id.BtnCancel));
		RoomActivity again = StartHarness.next(market, RoomActivity.class, 30000);
		assertEquals(RoomActivity.JUMP_FROM_MARKET, again.getIntent().getIntExtra(RoomActivity.EXTRA_FIND_ROOM, 0));
		// the room turns to landscape again, as it asks
		again.onConfigurationChanged(again.getResources().getConfiguration());
		PopupTestSupport.await(() -> Collections.frequency(table.received, "0x1001") > logins);
	}
}
