package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorraro.RoomActivity;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;
import com.lanveria.php.PhpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.php.PopupModule;

/**
 * The horn popup (小喇叭, popup 198 at the table), opened by the room's speaker icon for a player who
 * can pay: the typed message goes out as Gifts.sendSpeaker under the player's name and costs him the
 * price its hint shows; an empty message is not sent. A message sent with a horn costs nothing, and the
 * form shows the horns left.
 */
@RunWith(RobolectricTestRunner.class)
public class HornPopupTest extends TableTestCase {
	@Test
	public void theMessageGoesOutUnderThePlayersName() throws Exception {
		server = PopupTestSupport.startServer(100000);
		table = PopupTestSupport.startTable(server);
		// he holds no horn, and the config the app fetches at its start names the price
		PopupTestSupport.player.horns = 0;
		PhpHelper.applyFullConfig();
		RoomActivity room = PopupTestSupport.room(table);
		PopupTestSupport.tap(room.findViewById(R.id.xiaolaba_icon));
		PopupState horn = (PopupState) room.getPopupWindow(198);
		View content = horn.getPopupWindowContentView();
		EditText edit = (EditText) content.findViewById(R.id.popupwindow_demo01_ETUername);
		assertEquals(room.getString(R.string.xiaolaba_consume_youxibi) + "50000", edit.getHint().toString());

		PopupTestSupport.tap(content.findViewById(R.id.popupwindow_demo01_BtnOK));

		edit.setText("Hello table");
		PopupTestSupport.tap(content.findViewById(R.id.popupwindow_demo01_BtnOK));
		assertFalse(horn.isPopupWindowShow());
		PopupTestSupport.await(() -> PopupModule.last.speakers.size() == 1);
		// only the second tap sent a message: the empty one was held back
		assertEquals(1, server.calls("Gifts.sendSpeaker").size());
		assertEquals("Tom: Hello table", PopupModule.last.speakers.get(0));
		PopupTestSupport.await(() -> MessageManager.getInstance().getMmoney() == 50000);
		assertEquals(50000, PopupTestSupport.player.mmoney);

		// with two horns on the server, the next message uses one for free, and the form shows the one left
		PopupTestSupport.player.horns = 2;
		PopupTestSupport.tap(room.findViewById(R.id.xiaolaba_icon));
		content = room.getPopupWindow(198).getPopupWindowContentView();
		((EditText) content.findViewById(R.id.popupwindow_demo01_ETUername)).setText("Hello again");
		PopupTestSupport.tap(content.findViewById(R.id.popupwindow_demo01_BtnOK));
		PopupTestSupport.await(() -> MessageManager.getInstance().getHornCount() == 1);
		PopupTestSupport.tap(room.findViewById(R.id.xiaolaba_icon));
		content = room.getPopupWindow(198).getPopupWindowContentView();
		assertEquals("1", ((TextView) content.findViewById(R.id.textviewiamge)).getText().toString());
		assertEquals(50000, PopupTestSupport.player.mmoney);
	}
}
