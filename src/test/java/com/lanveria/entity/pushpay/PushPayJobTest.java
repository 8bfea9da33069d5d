package com.lanveria.entity.pushpay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.Gallery;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.op.OpeningShowActivity;
import com.lanveria.login.androidmarket.LoginAndroidMarketActivity;
import com.lanveria.pay.PayTestSupport;
import com.lanveria.start.StartHarness;
import com.solratro.PopupTestSupport;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.billing.PlayBillingStandIn;
import stubs.php.PayModule;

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
}
