package com.lanveria.entity.market.prop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.Prefs;
import com.lanveria.pay.PayTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.php.PayModule;
import stubs.php.PhpStubServer;

/**
 * Old recharge centre, JMT: choosing the pay type and a chips row orders through create_order.php
 * and hands the order to the LanreVan SDK; cancelling its charge prompt shows the payment cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class JmtPayJobTest {
	private PhpStubServer server;

	@Before
	public void setUp() throws Exception {
		server = PayTestSupport.startServer();
		Prefs.thirdPay = true;
	}

	@After
	public void tearDown() throws Exception {
		Prefs.thirdPay = false;
		server.stop();
	}

	@Test
	public void chipsRowOrdersAndCancelledChargeShowsCancelled() throws Exception {
		final MarketActivityFb market = Robolectric.buildActivity(MarketActivityFb.class).setup().get();
		market.onWindowFocusChanged(true);
		ThirdPaymentManager types = ((PaymentOptionClickListener) market.typeList.getOnItemClickListener()).manager;
		int pos = 0;
		while (types.options.get(pos).keyAt(0) != R.drawable.third_payment_jmt_logo) {
			pos++;
		}
		market.typeList.performItemClick(null, pos, 0);
		ListView rows = (ListView) market.goodsContainer.findViewById(R.id.youxibi_list);
		rows.getAdapter().getView(0, null, new FrameLayout(market)).findViewById(R.id.market_item_purchase).performClick();
		PayTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

		JSONObject order = PayModule.last.orders.get(0);
		assertEquals("create_order.php", order.getString("requestTo"));
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Do you Pay 49THB", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		PayTestSupport.await(() -> ShadowToast.shownToastCount() > 0);
		TextView shown = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.banner_title);
		assertEquals("คุณได้ยกเลิกการดำเนินการชำระเงิน",
				shown.getText().toString());
	}
}
