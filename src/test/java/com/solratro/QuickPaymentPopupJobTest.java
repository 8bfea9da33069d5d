package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.pay.FortumoPayActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.php.PhpStubServer;

/**
 * The quick payment popup: e2pay shows the E2P chips page inside the popup, Fortumo opens its own
 * pay screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickPaymentPopupJobTest {
	@BeforeClass
	public static void noOutsideServer() {
		PopupTestSupport.noOutsideServer();
	}

	private PhpStubServer server;

	@After
	public void tearDown() throws Exception {
		server.stop();
	}

	@Test
	public void e2payShowsItsChipsPageAndFortumoItsScreen() throws Exception {
		server = PopupTestSupport.startServer(5000);
		PopupTestSupport.Host host = Robolectric.buildActivity(PopupTestSupport.Host.class).setup().get();
		QuickPaymentPopup popup = new QuickPaymentPopup(host);
		host.openPopupWindow(1, popup);
		View content = popup.getPopupWindowContentView();

		PopupTestSupport.tap(content.findViewById(R.id.e2p_lay));
		ViewGroup goods = (ViewGroup) content.findViewById(R.id.goods_cont);
		assertEquals(View.VISIBLE, goods.getVisibility());
		assertEquals(View.GONE, content.findViewById(R.id.cont_1).getVisibility());
		assertNotNull((ListView) goods.findViewById(R.id.youxibi_list));
		assertEquals(host.getString(R.string.quick_payment_e2p),
				((android.widget.TextView) content.findViewById(R.id.p_title)).getText().toString());

		popup.close();
		QuickPaymentPopup again = new QuickPaymentPopup(host);
		host.openPopupWindow(1, again);
		PopupTestSupport.tap(again.getPopupWindowContentView().findViewById(R.id.fortumo_lay));
		assertEquals(FortumoPayActivity.class.getName(),
				shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}
}
