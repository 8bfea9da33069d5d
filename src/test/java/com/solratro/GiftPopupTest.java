package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lanveria.androidmarkettaiyuroyal.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.php.PhpStubServer;

/**
 * The gift from heaven (popup 88352 in the hall): a tap on the box claims it from the server
 * (Misc.getAward, op 1) once; the server's award is taken and paid.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPopupTest {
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
	public void aTapClaimsTheServersAwardOnce() throws Exception {
		server = PopupTestSupport.startServer(100000);
		PopupTestSupport.Host host = Robolectric.setupActivity(PopupTestSupport.Host.class);
		final GiftHeavenPopup gift = new GiftHeavenPopup(host, "A gift for you");
		host.openPopupWindow(88352, gift);

		PopupTestSupport.tap(gift.getPopupWindowContentView().findViewById(R.id.rotate_bg));
		assertFalse(gift.getPopupWindowContentView().findViewById(R.id.rotate_bg).isEnabled());
		// the claim's worker writes status, then the image and desc: wait for the last of them
		PopupTestSupport.await(() -> gift.status == 1 && gift.desc != null);

		assertEquals(1, server.calls("Misc.getAward").size());
		assertEquals(1, server.calls("Misc.getAward").get(0).param.getInt("op"));
		assertEquals("500 chips", gift.desc);
		assertEquals(100500, PopupTestSupport.player.mmoney);
	}
}
