package com.lanveria.entity.newmarket.prop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.FrameLayout;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.pay.PayTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.php.PayModule;
import stubs.php.PhpStubServer;

/**
 * New prop shop: a card is bought with the in-game coin through Gifts.buyCard; the server's flag
 * decides. Without coins the shop offers the recharge centre; with them the server takes the price.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPropShopJobTest {
	private PhpStubServer server;
	private NewPropActivityFb shop;

	@Before
	public void setUp() throws Exception {
		server = PayTestSupport.startServer();
		shop = Robolectric.buildActivity(NewPropActivityFb.class).setup().get();
		PayTestSupport.await(() -> shop.vipList.getAdapter() != null && shop.vipList.getAdapter().getCount() > 0);
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	private void buyFirstCard() throws Exception {
		shop.vipList.getAdapter().getView(0, null, new FrameLayout(shop)).findViewById(R.id.buy_layout).performClick();
		PayTestSupport.await(() -> shop.getPopupWindow(121) != null);
	}

	@Test
	public void noCoinsOffersRecharge() throws Exception {
		buyFirstCard();
		assertEquals(-1, shop.payManager.flag);
		assertEquals(0, PayModule.last.cardsBought.size());
	}

	@Test
	public void serverTakesThePrice() throws Exception {
		PayModule.last.coins = 5000;
		buyFirstCard();
		assertEquals(1, shop.payManager.flag);
		assertEquals(4000, PayModule.last.coins);
		assertNotNull(shop.getPopupWindow(121));
	}
}
