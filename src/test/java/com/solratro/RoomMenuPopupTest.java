package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.billing.PlayBillingStandIn;
import stubs.billing.PlayBuyActivity;
import stubs.php.PayModule;

/**
 * The room's menu (114): settings opens the settings popup (137); stand up asks (113), then stands up at the table;
 * for the default login (FB_TL) back to list opens the room's shop (168).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomMenuPopupTest extends TableTestCase {
	private static View menuItem(RoomActivity room, int id) throws Exception {
		PopupTestSupport.tap(room.findViewById(R.id.menu_but));
		PopupTestSupport.await(() -> room.getPopupWindow(114) != null);
		return room.getPopupWindow(114).getPopupWindowContentView().findViewById(id);
	}

	@Test
	public void theMenuItemsOpenWhatTheyName() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		final RoomActivity room = PopupTestSupport.room(table);
		room.getSocketClient().sendSitRequest(5, 2000L, 0);
		final int mid = MessageManager.getInstance().getMid();
		// the socket thread sets the seat id, then registers the seat that stand up asks about
		PopupTestSupport.await(() -> table.seatOf(mid) != 0 && RoomState.getInstance().getMySeatId() > 0
				&& SeatManager.getInstance().getPlayer(RoomState.getInstance().getMySeatId()) != null);

		PopupTestSupport.tap(menuItem(room, R.id.room_set));
		assertTrue(room.getPopupWindow(137) instanceof RoomSettingsPopupWindow);

		PopupTestSupport.tap(menuItem(room, R.id.stand));
		PopupTestSupport.tap(room.getPopupWindow(113).getPopupWindowContentView().findViewById(R.id.makesure_btn));
		PopupTestSupport.await(() -> table.received.contains("0x100a"));
	}

	/** A touch on the menu button, then on the menu's item. */
	private static void pressMenuItem(RoomActivity room, int id) throws Exception {
		PopupTestSupport.press(room.findViewById(R.id.menu_but));
		PopupTestSupport.await(() -> room.getPopupWindow(114) != null && room.getPopupWindow(114).isPopupWindowShow());
		PopupTestSupport.press(room.getPopupWindow(114).getPopupWindowContentView().findViewById(id));
	}

	/** A shop opened from the menu, once its goods are listed. */
	private static MarketRechargePopupWindow shopFromTheMenu(RoomActivity room, Object before) throws Exception {
		pressMenuItem(room, R.id.back_to_list);
		PopupTestSupport.await(() -> room.getPopupWindow(168) != before && room.getPopupWindow(168) != null
				&& ((MarketRechargePopupWindow) room.getPopupWindow(168)).listView.getChildCount() > 0);
		return (MarketRechargePopupWindow) room.getPopupWindow(168);
	}

	@Test
	public void backToListOpensTheShopWhoseBuyEndsUnpaidAndWhoseCloseAsksFirst() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		PlayBillingStandIn store = com.lanveria.pay.PayTestSupport.bindPlayStore();
		final RoomActivity room = PopupTestSupport.room(table);

		MarketRechargePopupWindow shop = shopFromTheMenu(room, null);
		ListView goods = shop.listView;
		PopupTestSupport.press(goods.getChildAt(0).findViewById(R.id.market_item_purchase));
		PopupTestSupport.await(() -> !store.buyRequests.isEmpty());
		assertEquals("101|" + PayModule.last.orders.get(0).getString("ORDER"), store.buyRequests.get(0));
		// the store's screen answers, and its answer comes back to the room
		ShadowActivity.IntentForResult buy = shadowOf(room).getNextStartedActivityForResult();
		PlayBuyActivity screen = Robolectric.buildActivity(PlayBuyActivity.class, buy.intent).setup().get();
		shadowOf(room).receiveResult(buy.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		assertTrue(PayModule.last.verifications.isEmpty());
		assertTrue(store.consumed.isEmpty());
		assertEquals(5000L, MessageManager.getInstance().getMmoney());
		assertEquals(5000L, PopupTestSupport.player.mmoney);

		// the buy closed the shop: he opens it again, and its close asks first
		shop = shopFromTheMenu(room, shop);
		PopupTestSupport.press(shop.getPopupWindowContentView().findViewById(R.id.close));
		final MarketExitPopup prompt = (MarketExitPopup) room.getPopupWindow(998);
		assertTrue(prompt.isPopupWindowShow());
		PopupTestSupport.press(prompt.getPopupWindowContentView().findViewById(R.id.BtnCancel));
		assertFalse(prompt.isPopupWindowShow());
		assertFalse(shop.isPopupWindowShow());
	}
}
