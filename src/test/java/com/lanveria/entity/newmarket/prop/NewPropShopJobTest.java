package com.lanveria.entity.newmarket.prop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.dorraro.RoomActivity;
import com.lanveria.androidmarkettaiyuroyal.R;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.game.GameServer;
import stubs.php.PayModule;
import stubs.php.PhpStubServer;
import stubs.php.RoomModule;

/**
 * New prop shop: a card is bought with the in-game coin through Gifts.buyCard; the server's flag
 * decides. Without coins the shop offers the recharge centre; with them the server takes the price.
 * Opened from the room, the shop closes back to the room at its table, also after a detour to the recharge centre.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPropShopJobTest extends HallTestCase {
	private PhpStubServer server;
	private NewPropActivityFb shop;

	/** The shop on its own, on the pay tests' stand-in. */
	private void openShop() throws Exception {
		server = PayTestSupport.startServer();
		shop = Robolectric.buildActivity(NewPropActivityFb.class).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		if (server != null) {
			server.stop();
		}
	}

	private void buyFirstCard() throws Exception {
		PayTestSupport.await(() -> shop.vipList.getAdapter() != null && shop.vipList.getAdapter().getCount() > 0);
		PopupTestSupport.press(shop.vipList.getChildAt(0).findViewById(R.id.buy_layout));
		PayTestSupport.await(() -> shop.getPopupWindow(121) != null);
	}

	@Test
	public void noCoinsOffersRecharge() throws Exception {
		openShop();
		buyFirstCard();
		assertEquals(-1, shop.payManager.flag);
		assertEquals(0, PayModule.last.cardsBought.size());
	}

	@Test
	public void serverTakesThePrice() throws Exception {
		openShop();
		PayModule.last.coins = 5000;
		buyFirstCard();
		assertEquals(1, shop.payManager.flag);
		assertEquals(4000, PayModule.last.coins);
		assertNotNull(shop.getPopupWindow(121));
	}

	@Test
	public void theSpeakerIsBoughtInTheCountChosenOnTheExchangePopup() throws Exception {
		openShop();
		PayModule.last.coins = 5000;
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
		PopupTestSupport.press(root.findViewById(R.id.add_image));
		assertEquals("11 22", count.getText() + " " + total.getText());
		PopupTestSupport.press(root.findViewById(R.id.reduce_image));
		assertEquals("10 20", count.getText() + " " + total.getText());
		PopupTestSupport.press(root.findViewById(R.id.Btn_marketbuy));
		PayTestSupport.await(() -> shop.getPopupWindow(121) != null);
		assertEquals(Collections.nCopies(10, 14), PayModule.last.cardsBought);
		assertEquals(4980, PayModule.last.coins);
		assertFalse(root.isShown());
		assertEquals(shop.getString(R.string.market_buy_success_press), ((TextView) shop.getPopupWindow(121)
				.getPopupWindowContentView().findViewById(R.id.textTest)).getText().toString());
	}

	@Test
	public void openedFromTheRoomAndClosedAfterARechargeDetourItGoesBackToTheRoomAtItsTable() throws Exception {
		// the quick start's table (tid 1)
		final GameServer table = GameServer.shared();
		// the guest's 5000 go on the table as auto-sit's buy-in, leaving him short of a card. The tables keep the
		// players' money in this stand-in's users again (the shop cases' own stand-ins took that over)
		StartHarness.server.findBySitemid(StartHarness.IMEI.substring(0, 9)).mmoney = 5000;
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
