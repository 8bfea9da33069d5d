package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorraro.RoomActivity;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;

import android.view.View;
import android.widget.GridView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The room's shop button opens the recharge popup (75545): its buy button orders through the PHP stand-in; more pay opens the pay methods (223). */
@RunWith(RobolectricTestRunner.class)
public class RoomShopPopupTest extends TableTestCase {
	@Test
	public void theShopButtonOpensTheRechargePopup() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		com.lanveria.pay.PayTestSupport.bindPlayStore();
		final RoomActivity room = PopupTestSupport.room(table);
		PopupTestSupport.tap(room.findViewById(R.id.market_but));
		PopupTestSupport.await(() -> room.getPopupWindow(75545) != null);
		TigerRechargePopup shop = (TigerRechargePopup) room.getPopupWindow(75545);
		assertTrue(shop.isPopupWindowShow());
		// the call is listed when the stand-in gets it: wait for its goods in the popup too, else the buy does nothing
		// (calls() reads the list under its lock; a bare stream over it throws when a call comes in meanwhile)
		PopupTestSupport.await(() -> !server.calls("Goods.quickGoods").isEmpty() && !shop.payAmount.isEmpty());
		PopupTestSupport.tap(shop.getPopupWindowContentView().findViewById(R.id.recharge_but));
		PopupTestSupport.await(() -> !server.calls("Payment.andrCreateOrder").isEmpty());

		PopupTestSupport.tap(room.findViewById(R.id.market_but));
		// more pay hands on the popup's goods item: wait for the new popup's goods as for the first one's
		PopupTestSupport.await(() -> room.getPopupWindow(75545) != shop && room.getPopupWindow(75545) != null
				&& ((TigerRechargePopup) room.getPopupWindow(75545)).selectedPayItem != null);
		PopupTestSupport.tap(room.getPopupWindow(75545).getPopupWindowContentView().findViewById(R.id.tv_more_pay));
		assertTrue(room.getPopupWindow(223) instanceof PayMethodPopup);
		assertTrue(room.getPopupWindow(223).isPopupWindowShow());
		// the store answers unpaid: the balance stays
		assertEquals(5000L, MessageManager.getInstance().getMmoney());
	}

	@Test
	public void morePayOpensForGoodsWhoseFirstPayTypeHasNoLabel() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		// fetnet pay (56) is not one the pay methods list, sms pay (86) is
		serveQuickGoods(new int[][] { { 56, 101 }, { 86, 101 } });
		final RoomActivity room = PopupTestSupport.room(table);
		PopupTestSupport.tap(room.findViewById(R.id.market_but));
		PopupTestSupport.await(() -> room.getPopupWindow(75545) != null
				&& ((TigerRechargePopup) room.getPopupWindow(75545)).selectedPayItem != null);
		PopupTestSupport.tap(room.getPopupWindow(75545).getPopupWindowContentView().findViewById(R.id.tv_more_pay));
		assertTrue(room.getPopupWindow(223).isPopupWindowShow());
		// one row, sms pay's
		GridView grid = (GridView) room.getPopupWindow(223).getPopupWindowContentView().findViewById(R.id.payment_methods_grid);
		PopupTestSupport.await(() -> grid.getChildCount() == 1);
	}

	@Test
	public void theMethodTappedIsTheOneChargedAfterAnEarlierSmsPay() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		// Google Pay (2) sells it as pid 101, sms pay (86) as pid 102
		serveQuickGoods(new int[][] { { 2, 101 }, { 86, 102 } });
		com.lanveria.pay.PayTestSupport.bindPlayStore();
		final RoomActivity room = PopupTestSupport.room(table);
		// rows follow the goods' types: Google Pay, then sms pay
		for (int row : new int[] { 1, 0 }) {
			final Object shop = room.getPopupWindow(75545);
			PopupTestSupport.tap(room.findViewById(R.id.market_but));
			PopupTestSupport.await(() -> room.getPopupWindow(75545) != shop && room.getPopupWindow(75545) != null
					&& ((TigerRechargePopup) room.getPopupWindow(75545)).selectedPayItem != null);
			PopupTestSupport.tap(room.getPopupWindow(75545).getPopupWindowContentView().findViewById(R.id.tv_more_pay));
			View methods = room.getPopupWindow(223).getPopupWindowContentView();
			((GridView) methods.findViewById(R.id.payment_methods_grid)).performItemClick(null, row, 0);
			PopupTestSupport.tap(methods.findViewById(R.id.payment_methods_confirm));
			final int orders = 2 - row;
			PopupTestSupport.await(() -> server.calls("Payment.andrCreateOrder").size() == orders);
			PopupTestSupport.tap(methods.findViewById(R.id.close));
		}
		assertEquals("102", server.calls("Payment.andrCreateOrder").get(0).param.optString("id"));
		assertEquals("101", server.calls("Payment.andrCreateOrder").get(1).param.optString("id"));
	}

	/** The server's quick goods: one chips item, sold under each pay type with its pid. */
	private void serveQuickGoods(int[][] typeAndPid) throws Exception {
		JSONArray ptype = new JSONArray();
		for (int[] tp : typeAndPid) {
			ptype.put(new JSONObject().put("payType", tp[0]).put("pid", tp[1]).put("price", 1.99).put("proPrice", 1.99));
		}
		final JSONObject goods = new JSONObject().put("name", "chips 100,000").put("num", 100000).put("ptype", ptype);
		server.on("Goods.quickGoods", call -> new JSONObject().put("ret", new JSONObject().put("goods", new JSONArray().put(goods))));
	}
}
