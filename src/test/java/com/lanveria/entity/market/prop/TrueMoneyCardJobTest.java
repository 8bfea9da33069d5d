package com.lanveria.entity.market.prop;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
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

import stubs.php.PayModule;
import stubs.php.PhpStubServer;

/**
 * Old recharge centre, TrueMoney cash card: choosing the pay type, a 14-digit card and "buy" with its
 * confirmation order through create_order.php with the card; the server's card error is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class TrueMoneyCardJobTest {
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
	public void cardOrderIsRefusedAndTheErrorShown() throws Exception {
		final MarketActivityFb market = Robolectric.buildActivity(MarketActivityFb.class).setup().get();
		market.onWindowFocusChanged(true);
		ThirdPaymentManager types = JmtPayJobTest.choosePayType(market, R.drawable.third_payment_6_truemoney);

		((EditText) market.goodsContainer.findViewById(R.id.card_num)).setText("12345678901234");
		market.goodsContainer.findViewById(R.id.BtnOK).performClick();
		market.getPopupWindow(323).getPopupWindowContentView().findViewById(R.id.makesure_btn).performClick();
		PayTestSupport.await(() -> market.getPopupWindow(324) != null);

		JSONObject order = PayModule.last.orders.get(0);
		assertEquals("create_order.php", order.getString("requestTo"));
		assertEquals("12345678901234", order.getJSONObject("pcenterData").getString("cardno"));
		TextView shown = (TextView) market.getPopupWindow(324).getPopupWindowContentView().findViewById(R.id.textTest);
		assertEquals(types.truemoneyView.resultMessage, shown.getText().toString());
		assertEquals("800201", types.truemoneyView.errorCode);
	}
}
