package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.lanveria.androidmarkettaiyuroyal.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.php.PhpStubServer;
import stubs.php.PopupModule;

/**
 * The horn popup (小喇叭, popup 198 at the table): the typed message goes out as Gifts.sendSpeaker
 * under the player's name and uses up one of his horns; an empty message is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class HornPopupTest {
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
	public void theMessageGoesOutUnderThePlayersName() throws Exception {
		server = PopupTestSupport.startServer(100000);
		PopupTestSupport.Host host = Robolectric.setupActivity(PopupTestSupport.Host.class);
		PopupState horn = new PopupState(host, null);
		host.openPopupWindow(198, horn);
		View content = horn.getPopupWindowContentView();

		PopupTestSupport.tap(content.findViewById(R.id.popupwindow_demo01_BtnOK));

		((EditText) content.findViewById(R.id.popupwindow_demo01_ETUername)).setText("Hello table");
		PopupTestSupport.tap(content.findViewById(R.id.popupwindow_demo01_BtnOK));
		assertFalse(horn.isPopupWindowShow());
		PopupTestSupport.await(() -> PopupModule.last.speakers.size() == 1);
		// only the second tap sent a message: the empty one was held back
		assertEquals(1, server.calls("Gifts.sendSpeaker").size());
		assertEquals("Tom: Hello table", PopupModule.last.speakers.get(0));
		assertEquals(2, PopupModule.last.horns);
	}
}
