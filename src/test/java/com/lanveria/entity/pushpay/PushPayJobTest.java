package com.lanveria.entity.pushpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.entity.op.OpeningShowActivity;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.lanveria.pay.PayTestSupport;
import com.lanveria.start.StartHarness;
import com.message.socket.Msg_SocketService;
import com.solratro.LotteryPopupTest;
import com.solratro.PopupTestSupport;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.billing.PlayBillingStandIn;
import stubs.msg.MessageServer;
import stubs.php.PayModule;
import stubs.php.PhpStubServer;

/**
 * Push pay in the hall: the paid-push broadcast (503) loads the quick goods into the push-pay
 * popup; its pay button orders through Payment.andrCreateOrder, Google Play is asked for that
 * order.
 */
@RunWith(RobolectricTestRunner.class)
public class PushPayJobTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StartHarness.startServer();
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		StartHarness.stopServer();
	}

	@Test
	public void pushedGoodsOrderThroughPlay() throws Exception {
		StartHarness.setUpDevice();
		final PlayBillingStandIn store = PayTestSupport.bindPlayStore();
		OpeningShowActivity opening = Robolectric.buildActivity(OpeningShowActivity.class).setup().get();
		Gallery gallery = (Gallery) opening.findViewById(R.id.op_gallery);
		gallery.setSelection(gallery.getCount() - 1);
		final View start = opening.findViewById(R.id.op_button_start);
		PayTestSupport.await(() -> start.getVisibility() == View.VISIBLE);
		BusyChecker.reset();
		start.performClick();
		LoginAndroidMarketActivity login = StartHarness.next(opening, LoginAndroidMarketActivity.class, 30000);
		BusyChecker.reset();
		login.findViewById(R.id.login_guest).performClick();
		final HallActivity hall = StartHarness.next(login, HallActivity.class, 30000);

		LanveriaApp.getInstance().sendBroadcast(new Intent(LanveriaActivity.ACTION_XLB_PUSH).putExtra("type", 503));
		PayTestSupport.await(() -> hall.getPopupWindow(HallActivity.POPUP_PUSH_ID) != null);
		BusyChecker.reset();
		PopupTestSupport.press(hall.getPopupWindow(HallActivity.POPUP_PUSH_ID).getPopupWindowContentView()
				.findViewById(R.id.fanti_gv_buy));
		PayTestSupport.await(() -> !store.buyRequests.isEmpty());

		JSONObject order = PayModule.last.orders.get(0);
		assertEquals("101|" + order.getString("ORDER"), store.buyRequests.get(0));
	}

	/** A push of the reward for a paid push kind (502, kind 2) comes to the hall as a toast; tapped, it shows the reward's chips. */
	@Test
	public void aRewardPushShowsItsChips() throws Exception {
		StartHarness.setUpDevice();
		PayModule.last.pushRewards.put(2, new JSONObject().put("chips", 5000).put("name", "").put("pic", ""));
		final HallActivity hall = Lobby.hall();
		Robolectric.buildService(Msg_SocketService.class, shadowOf(hall).getNextStartedService()).create();
		LotteryPopupTest.waitFor(() -> MessageServer.shared().loggedIn() > 0);
		MessageServer.shared().push(1, "{\"type\":502,\"data\":{\"typeID\":2,\"msg\":\"Your reward is waiting\"}}");
		LotteryPopupTest.waitFor(() -> hall.getPopupWindow(1394) != null && hall.getPopupWindow(1394).isPopupWindowShow());
		PhpStubServer.User me = StartHarness.server.findBySitemid(StartHarness.IMEI.substring(0, 9));
		long before = me.mmoney;
		PopupTestSupport.press(hall.getPopupWindow(1394).getPopupWindowContentView().findViewById(R.id.btn_click));
		LotteryPopupTest.waitFor(() -> hall.getPopupWindow(PushPayManager.POPUP_REWARD) != null
				&& hall.getPopupWindow(PushPayManager.POPUP_REWARD).isPopupWindowShow());
		TextView chips = (TextView) hall.getPopupWindow(PushPayManager.POPUP_REWARD).getPopupWindowContentView().findViewById(R.id.ppok_content);
		assertEquals("5000" + hall.getString(R.string.youxibi), chips.getText().toString());
		assertEquals(2, StartHarness.server.calls("Goods.getMsgpushReward").get(0).param.getInt("id"));
		// the stand-in paid what the popup shows
		assertEquals(before + 5000, me.mmoney);
	}
}
