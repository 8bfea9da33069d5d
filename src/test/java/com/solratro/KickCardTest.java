package com.solratro;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.entity.newmarket.prop.NewPropActivityFb;
import com.lanveria.entity.newmarket.recharge.NewMarketActivityFb;
import com.lanveria.entity.userinfo.UserInfoActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.start.StartHarness;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import stubs.php.PhpStubServer;
import stubs.php.RoomModule;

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
		// he sits by hand: auto-sit is off, as in a fresh process (the other test's quick start from the hall turned it on)
		MessageManager.getInstance().setAutoSit(false);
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

	/** The cards bought in the hall's prop shop, one by one; the shop closed, the quick start's room. */
	private RoomActivity boughtAndSeated(int... cards) throws Exception {
		HallActivity hall = LotteryPopupTest.hall();
		Lobby.click(hall.getWindow().getDecorView(), R.id.props_market_lay);
		NewPropActivityFb shop = StartHarness.next(hall, NewPropActivityFb.class, 30000);
		LotteryPopupTest.waitFor(() -> shop.vipList.getAdapter() != null && shop.vipList.getAdapter().getCount() > 0);
		for (int card : cards) {
			buy(shop, card);
		}
		PopupTestSupport.tap(shop.findViewById(R.id.newhuodong_close));
		return PopupTestSupport.quickStart(StartHarness.next(shop, HallActivity.class, 30000), table);
	}

	/** In the shop, the row of a card scrolled to and its buy pressed; the success popup's OK. */
	private static void buy(NewPropActivityFb shop, int card) throws Exception {
		int row = 0;
		while (((PayItem) shop.vipList.getAdapter().getItem(row)).pcardSecond != card) {
			row++;
		}
		final int at = row;
		shop.vipList.setSelection(at);
		LotteryPopupTest.waitFor(() -> shop.vipList.getChildAt(at - shop.vipList.getFirstVisiblePosition()) != null);
		PopupTestSupport.press(shop.vipList.getChildAt(at - shop.vipList.getFirstVisiblePosition()).findViewById(R.id.buy_layout));
		LotteryPopupTest.waitFor(() -> shop.getPopupWindow(121) != null);
		PopupTestSupport.tap(shop.getPopupWindow(121).getPopupWindowContentView().findViewById(R.id.BtnOK));
		LotteryPopupTest.waitFor(() -> shop.getPopupWindow(121) == null);
	}

	/** The popup of the player at a seat of the table, opened by a touch on the table's area that shows him. */
	private static View infoOf(RoomActivity room, int seat) throws Exception {
		int area = 1;
		while (RoomState.getInstance().resolveSeatBack(area) != seat) {
			area++;
		}
		PopupTestSupport.touchTable(room, area);
		return room.getPopupWindow(112).getPopupWindowContentView();
	}

	/**
	 * The hall's prop shop sells him two kick cards and a relief card for his coins; at the quick start's table his own
	 * popup offers the relief card and the bot's the kick cards, as the stand-in counts them, and their use sends the
	 * kick; back from the hall at the table again, one kick card is left.
	 */
	@Test
	@LazyApplication(LazyLoad.ON)
	public void theCardsBoughtWithCoinsReachTheRoomAndTheKickCardSendsTheKick() throws Exception {
		freshTable();
		// his coins on the stand-in: the three cards' price
		server.findBySitemid(StartHarness.IMEI.substring(0, 9)).mbycoins = 3000;
		RoomActivity room = boughtAndSeated(37, 37, 33);
		String one = room.getString(R.string.userinfo_card_num, 1);
		View mine = infoOf(room, RoomState.getInstance().getStateB());
		assertEquals(room.getString(R.string.userinfo_card_name_self) + " " + one, ((TextView) mine.findViewById(R.id.card_name)).getText()
				+ " " + ((TextView) mine.findViewById(R.id.card_num)).getText());
		PopupTestSupport.press(mine.findViewById(R.id.close_btn_right));
		LotteryPopupTest.waitFor(() -> room.getPopupWindow(112) == null);
		int botSeat = RoomState.getInstance().getStateB() == 4 ? 7 : 4;
		table.addBot(900001, "Lucky Bot", botSeat, 5000);
		LotteryPopupTest.waitFor(() -> SeatManager.getInstance().getPlayer(botSeat) != null);
		View info = infoOf(room, botSeat);
		assertEquals("Lucky Bot " + room.getString(R.string.userinfo_card_num, 2), ((TextView) info.findViewById(R.id.name)).getText()
				+ " " + ((TextView) info.findViewById(R.id.card_num)).getText());
		PopupTestSupport.press(info.findViewById(R.id.card_use));
		LotteryPopupTest.waitFor(() -> table.received.contains("0x100e"));
		// he goes back to the hall from the menu and quick-starts again: the room reads his cards again
		PopupTestSupport.tap(room.findViewById(R.id.menu_but));
		LotteryPopupTest.waitFor(() -> room.getPopupWindow(114) != null);
		PopupTestSupport.tap(room.getPopupWindow(114).getPopupWindowContentView().findViewById(R.id.back_to_hall));
		// the stand-in has a mission waiting: the menu's leave reminds of it (118), and its OK leaves
		PopupTestSupport.tap(room.getPopupWindow(118).getPopupWindowContentView().findViewById(R.id.makesure_btn));
		RoomActivity again = PopupTestSupport.quickStart(StartHarness.next(room, HallActivity.class, 30000), table);
		assertEquals(one, ((TextView) infoOf(again, botSeat).findViewById(R.id.card_num)).getText());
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

	/**
	 * Two relief cards bought in the hall's prop shop; with his chips off the table under the limit his own popup's use
	 * pays him the relief, one card left and the used one in my items "in use"; over the limit then, the use shows the
	 * banner and uses nothing.
	 */
	@Test
	@LazyApplication(LazyLoad.ON)
	public void theReliefCardOnHimselfPaysTheReliefUnderTheLimitAndOnlyTheBannerOverIt() throws Exception {
		freshTable();
		PhpStubServer.User me = server.findBySitemid(StartHarness.IMEI.substring(0, 9));
		me.mbycoins = 2000;
		// quick start puts all his 5000 chips on the table: off it only the sit's gold box, under the limit
		me.mmoney = 5000;
		RoomActivity room = boughtAndSeated(33, 33);
		LotteryPopupTest.waitFor(() -> MessageManager.getInstance().getMmoney() == RoomModule.BOX_MONEY);
		PopupTestSupport.press(infoOf(room, RoomState.getInstance().getStateB()).findViewById(R.id.card_use));
		LotteryPopupTest.waitFor(() -> room.getString(R.string.relieve_getmoney).equals(PopupTestSupport.banner()));
		assertEquals(RoomModule.BOX_MONEY + RoomModule.DOLE, me.mmoney);
		View mine = infoOf(room, RoomState.getInstance().getStateB());
		assertEquals(room.getString(R.string.userinfo_card_num, 1), ((TextView) mine.findViewById(R.id.card_num)).getText());
		PopupTestSupport.press(mine.findViewById(R.id.card_use));
		LotteryPopupTest.waitFor(() -> room.getString(R.string.relieve_money).equals(PopupTestSupport.banner()));
		assertEquals(1, server.calls("Gifts.useProperty").size());
		// back to the hall (the leave popup with the daily tasks' reminder), my items
		room.onBackPressed();
		PopupTestSupport.press(room.getPopupWindow(118).getPopupWindowContentView().findViewById(R.id.makesure_btn));
		HallActivity back = StartHarness.next(room, HallActivity.class, 30000);
		Lobby.click(back.getWindow().getDecorView(), R.id.function_head);
		UserInfoActivity info = StartHarness.next(back, UserInfoActivity.class, 30000);
		Lobby.click(info.getWindow().getDecorView(), R.id.user_good);
		View inUse = Lobby.shows(info.findViewById(R.id.my_goods_list), info.getString(R.string.market_useing));
		assertEquals("card 33", ((TextView) ((View) inUse.getParent()).findViewById(R.id.up_context)).getText());
	}
}
