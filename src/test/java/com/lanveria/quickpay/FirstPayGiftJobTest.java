package com.lanveria.quickpay;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dorraro.RoomActivity;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.pay.PayTestSupport;
import com.lanveria.start.StartHarness;
import com.solratro.LotteryPopupTest;
import com.solratro.PopupTestSupport;
import com.solratro.ShopItemPopupWindow;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.billing.PlayBillingStandIn;
import stubs.php.PayModule;

/**
 * First-pay gift: a player who has never paid finds the gift pack (quick goods of type 2) in the
 * hall; its buy button orders through Payment.andrCreateOrder and Google Play. At the table the
 * gift button the config turns on opens it too.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstPayGiftJobTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StartHarness.startServer();
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		StartHarness.stopServer();
	}

	@Test
	public void hallGiftOrdersThroughPlay() throws Exception {
		StartHarness.setUpDevice();
		final PlayBillingStandIn store = PayTestSupport.bindPlayStore();
		PayModule.last.goodsPictures = true;
		final HallActivity hall = Lobby.hall();
		PayTestSupport.await(() -> hall.getPopupWindow(194) != null && hall.getPopupWindow(194).isPopupWindowShow());
		BusyChecker.reset();
		hall.getPopupWindow(194).getPopupWindowContentView().findViewById(R.id.firstlyPayGiftPacks_buy).performClick();
		PayTestSupport.await(() -> !store.buyRequests.isEmpty());

		JSONObject order = PayModule.last.orders.get(0);
		assertEquals("101|" + order.getString("ORDER"), store.buyRequests.get(0));
	}

	@Test
	public void theTablesGiftButtonOpensTheGiftPack() throws Exception {
		StartHarness.setUpDevice();
		PopupTestSupport.onWifi();
		PayModule.last.goodsPictures = true;
		HallActivity hall = Lobby.hall();
		Lobby.click(hall.getWindow().getDecorView(), R.id.quick_start);
		final RoomActivity room = StartHarness.next(hall, RoomActivity.class, 30000);
		RuntimeEnvironment.setQualifiers("+land");
		room.onConfigurationChanged(room.getResources().getConfiguration());
		// Misc.getConfig's firstPayEntrance: the gift pack is on for a player who has paid nothing
		final View gift = room.findViewById(R.id.firstpay_but);
		LotteryPopupTest.waitFor(() -> !room.isLoadingNeeded() && gift.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, room.findViewById(R.id.market_but).getVisibility());
		Lobby.click(room.getWindow().getDecorView(), R.id.firstpay_but);
		LotteryPopupTest.waitFor(() -> room.getPopupWindow(228) instanceof ShopItemPopupWindow
				&& room.getPopupWindow(228).isPopupWindowShow());
	}

	/**
	 * The stand-in answers the quick goods with these goods while the hall's gift pack is bought
	 * through Play; afterwards it answers as before, and the orders made are forgotten.
	 */
	private static void hallGiftOfTheseGoodsOrdersThroughPlay(final JSONArray goods) throws Exception {
		final AtomicBoolean on = new AtomicBoolean(true);
		StartHarness.server.on("Goods.quickGoods", call -> on.get()
				? new JSONObject().put("ret", new JSONObject().put("goods", goods)) : new JSONObject());
		try {
			StartHarness.setUpDevice();
			final PlayBillingStandIn store = PayTestSupport.bindPlayStore();
			final HallActivity hall = Lobby.hall();
			PayTestSupport.await(() -> hall.getPopupWindow(194) != null && hall.getPopupWindow(194).isPopupWindowShow());
			BusyChecker.reset();
			hall.getPopupWindow(194).getPopupWindowContentView().findViewById(R.id.firstlyPayGiftPacks_buy).performClick();
			PayTestSupport.await(() -> !store.buyRequests.isEmpty());

			JSONObject order = PayModule.last.orders.get(PayModule.last.orders.size() - 1);
			assertEquals("101|" + order.getString("ORDER"), store.buyRequests.get(0));
		} finally {
			on.set(false);
			PayModule.last.orders.clear();
		}
	}

	/** A gift pack with the given pay types. */
	private static JSONObject gift(String name, JSONArray ptype) throws Exception {
		return new JSONObject().put("name", name).put("desc", name).put("num", 100000).put("logo", "")
				.put("img", StartHarness.server.getBase() + "/pay/gift.png").put("ptype", ptype);
	}

	/** Google Play (pay type 2) for product 101 at 1.99. */
	private static JSONObject playPay() throws Exception {
		return new JSONObject().put("payType", 2).put("pid", 101).put("price", 1.99).put("proPrice", 1.99);
	}

	@Test
	public void aNullEntryAmongTheGiftsPayTypesStillOrdersThroughPlay() throws Exception {
		hallGiftOfTheseGoodsOrdersThroughPlay(new JSONArray()
				.put(gift("chips 100,000", new JSONArray().put(playPay()).put(JSONObject.NULL))));
	}

	@Test
	public void aGoodsEntryWithoutPayTypesBeforeTheGiftStillOrdersTheGiftThroughPlay() throws Exception {
		hallGiftOfTheseGoodsOrdersThroughPlay(new JSONArray().put(gift("coins 10", new JSONArray()))
				.put(gift("chips 100,000", new JSONArray().put(playPay()))));
	}
}
