package com.lanveria.entity.newmarket.prop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorraro.RoomActivity;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.PriceUtil;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.entity.newmarket.recharge.NewMarketActivityFb;
import com.lanveria.message.MessageManager;
import com.lanveria.newpay.data.PayItem;
import com.lanveria.pay.PayTestSupport;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;
import com.solratro.BuyGuidePopupWindow;
import com.solratro.ExchangePopup;
import com.solratro.PopupTestSupport;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.game.GameServer;
import stubs.php.PayModule;
import stubs.php.PhpStubServer;
import stubs.php.RoomModule;

/**
 * New prop shop, from the hall: it shows the player's coins; a card is bought with them through Gifts.buyCard, the
 * server's flag deciding. Short of coins the shop offers the recharge centre; with them the server takes the price
 * from the coins, the chips left alone.
 * Opened from the room, the shop closes back to the room at its table, also after a detour to the recharge centre.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPropShopJobTest extends HallTestCase {
	private NewPropActivityFb shop;
	private PhpStubServer.User guest;
	private long chips;

	/** The guest, holding these coins on the stand-in, signs in and opens the prop shop from the hall. */
	private void openShop(long coins) throws Exception {
		guest = StartHarness.server.findBySitemid(StartHarness.IMEI.substring(0, 9));
		guest.mbycoins = coins;
		chips = guest.mmoney;
		PayModule.last.cardsBought.clear();
		shop = Lobby.open(R.id.props_market_lay, NewPropActivityFb.class);
	}

	/** The balance layout shows the amount as the app draws it. */
	static boolean showsAmount(LinearLayout balance, long amount) {
		LinearLayout expected = new LinearLayout(balance.getContext());
		PriceUtil.showBalance(amount, (Activity) balance.getContext(), expected);
		return ((BitmapDrawable) ((ImageView) balance.getChildAt(0)).getDrawable()).getBitmap()
				.sameAs(((BitmapDrawable) ((ImageView) expected.getChildAt(0)).getDrawable()).getBitmap());
	}

	private void buyFirstCard() throws Exception {
		PayTestSupport.await(() -> shop.vipList.getAdapter() != null && shop.vipList.getAdapter().getCount() > 0);
		PopupTestSupport.press(shop.vipList.getChildAt(0).findViewById(R.id.buy_layout));
		PayTestSupport.await(() -> shop.getPopupWindow(121) != null);
	}

	@Test
	public void shortOfCoinsTheCardIsRefusedAndTheRechargeOffered() throws Exception {
		openShop(StartHarness.server.startCoins);
		buyFirstCard();
		assertEquals(-1, shop.payManager.flag);
		assertEquals(0, PayModule.cards(PayModule.last.cardsBought, guest.mid).size());
		assertEquals(StartHarness.server.startCoins + " " + chips, guest.mbycoins + " " + guest.mmoney);
	}

	@Test
	public void serverTakesThePriceFromTheCoinsAndTheShopShowsWhatIsLeft() throws Exception {
		openShop(5000);
		final LinearLayout balance = shop.findViewById(R.id.money_lay);
		assertTrue(showsAmount(balance, 5000));
		// below the card list, on the screen
		int[] at = new int[2];
		balance.getLocationOnScreen(at);
		assertTrue(at[1] + " " + balance.getHeight(), balance.getHeight() > 0
				&& at[1] + balance.getHeight() <= balance.getResources().getDisplayMetrics().heightPixels);
		buyFirstCard();
		assertEquals(1, shop.payManager.flag);
		assertEquals(4000 + " " + chips, guest.mbycoins + " " + guest.mmoney);
		// the success popup's OK: the balance refreshed from System.loadInit
		PopupTestSupport.press(shop.getPopupWindow(121).getPopupWindowContentView().findViewById(R.id.BtnOK));
		PayTestSupport.await(() -> showsAmount(balance, 4000));
	}

	@Test
	public void theSpeakerIsBoughtInTheCountChosenOnTheExchangePopup() throws Exception {
		openShop(21);
		PayTestSupport.await(() -> shop.vipList.getAdapter() != null && shop.vipList.getAdapter().getCount() > 0);
		int speaker = 0;
		while (((PayItem) shop.vipList.getAdapter().getItem(speaker)).pid != 14) {
			speaker++;
		}
		PopupTestSupport.press(shop.vipList.getChildAt(speaker - shop.vipList.getFirstVisiblePosition()).findViewById(R.id.buy_layout));
		PayTestSupport.await(() -> shop.getPopupWindow(22222) instanceof ExchangePopup);
		View root = shop.getPopupWindow(22222).getPopupWindowContentView();
		// its backdrop is drawn corner to corner, and the window fits the screen
		DisplayMetrics screen = root.getResources().getDisplayMetrics();
		assertTrue(root.getWidth() > 0 && root.getWidth() <= screen.widthPixels && root.getHeight() <= screen.heightPixels);
		Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(drawn));
		assertEquals(255, drawn.getPixel(0, 0) >>> 24);
		assertEquals(255, drawn.getPixel(root.getWidth() - 1, root.getHeight() - 1) >>> 24);
		TextView count = root.findViewById(R.id.in_put);
		TextView total = root.findViewById(R.id.xlb_tatolnum);
		View hint = root.findViewById(R.id.boyaabenough);
		// the opening 10 cost 20 of his 21 coins: no hint; 11 cost 22: it shows; 10 again: it goes
		assertFalse(hint.isShown());
		PopupTestSupport.press(root.findViewById(R.id.add_image));
		assertEquals("11 22", count.getText() + " " + total.getText());
		assertTrue(hint.isShown());
		PopupTestSupport.press(root.findViewById(R.id.reduce_image));
		assertEquals("10 20", count.getText() + " " + total.getText());
		assertFalse(hint.isShown());
		PopupTestSupport.press(root.findViewById(R.id.Btn_marketbuy));
		PayTestSupport.await(() -> shop.getPopupWindow(121) != null);
		assertEquals(Collections.nCopies(10, 14), PayModule.cards(PayModule.last.cardsBought, guest.mid));
		assertEquals(1 + " " + chips, guest.mbycoins + " " + guest.mmoney);
		assertFalse(root.isShown());
		assertEquals(shop.getString(R.string.market_buy_success_press), ((TextView) shop.getPopupWindow(121)
				.getPopupWindowContentView().findViewById(R.id.textTest)).getText().toString());
	}

	@Test
	public void openedFromTheRoomAndClosedAfterARechargeDetourItGoesBackToTheRoomAtItsTable() throws Exception {
		// the quick start's table (tid 1)
		final GameServer table = GameServer.shared();
		// the guest's 5000 chips go on the table as auto-sit's buy-in; his 100 coins leave him short of a card.
		// The tables keep the players' money in this stand-in's users again
		PhpStubServer.User me = StartHarness.server.findBySitemid(StartHarness.IMEI.substring(0, 9));
		me.mmoney = 5000;
		me.mbycoins = 100;
		new RoomModule().register(StartHarness.server);
		HallActivity hall = Lobby.hall();
		Lobby.click(hall.getWindow().getDecorView(), R.id.quick_start);
		final RoomActivity room = StartHarness.next(hall, RoomActivity.class, 30000);
		RuntimeEnvironment.setQualifiers("+land");
		room.onConfigurationChanged(room.getResources().getConfiguration());
		StartHarness.waitUntil(() -> table.seatOf(MessageManager.getInstance().getMid()) != 0 && !room.isLoadingNeeded(), 30000);
		// the speaker icon, its buy guide: the prop shop; a card bought short of coins, the recharge dialog's OK
		Lobby.click(room.getWindow().getDecorView(), R.id.xiaolaba_icon);
		StartHarness.waitUntil(() -> room.getPopupWindow(239) instanceof BuyGuidePopupWindow, 30000);
		Lobby.click(room.getPopupWindow(239).getPopupWindowContentView(), R.id.Btn_marketbuy);
		shop = StartHarness.next(room, NewPropActivityFb.class, 30000);
		buyFirstCard();
		Lobby.click(shop.getPopupWindow(121).getPopupWindowContentView(), R.id.BtnOK);
		NewMarketActivityFb market = StartHarness.next(shop, NewMarketActivityFb.class, 30000);
		// the recharge centre shows his coins
		assertTrue(showsAmount(market.findViewById(R.id.coin_lay), 100));
		// closed, "leave" on its leave popup: the prop shop again, and its close
		Lobby.click(market.getWindow().getDecorView(), R.id.newhuodong_close);
		Lobby.click(market.getPopupWindow(market.popupIdBack).getPopupWindowContentView(), R.id.BtnCancel);
		NewPropActivityFb again = StartHarness.next(market, NewPropActivityFb.class, 30000);
		final int logins = Collections.frequency(table.received, "0x1001");
		Lobby.click(again.getWindow().getDecorView(), R.id.newhuodong_close);
		RoomActivity back = StartHarness.next(again, RoomActivity.class, 30000);
		back.onConfigurationChanged(back.getResources().getConfiguration());
		StartHarness.waitUntil(() -> Collections.frequency(table.received, "0x1001") > logins, 30000);
		assertEquals(1, MessageManager.getInstance().getTid());
		// the rooms leave their sockets: else they reconnect to the table
		room.getSocketClient().close();
		back.getSocketClient().close();
	}
}
