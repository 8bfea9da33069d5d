package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorraro.RoomActivity;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.game.GameServer;
import stubs.php.PhpStubServer;
import stubs.php.PopupModule;

/**
 * The horn popup (小喇叭, popup 198 at the table), opened by the room's speaker icon for a player who
 * can pay (seated, by his chips at the table): the typed message goes out as Gifts.sendSpeaker under the
 * player's name and costs his money the price its hint shows; an empty message is not sent. A message
 * sent with a horn costs nothing, and the form shows the horns left. With neither a horn nor the price, the
 * message is refused and costs nothing; standing up then returns his chips to what the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class HornPopupTest extends HallTestCase {
	@BeforeClass
	public static void freshTable() throws Exception {
		// a table an earlier class left is not reused
		GameServer.shared().close();
	}

	@AfterClass
	public static void closeTable() throws Exception {
		GameServer.shared().close();
	}

	@Test
	public void theMessageGoesOutUnderThePlayersName() throws Exception {
		PhpStubServer server = StartHarness.server;
		GameServer table = GameServer.shared();
		// he holds no horn, and the config the hall fetches names the price, below his buy-in
		PhpStubServer.User player = server.findBySitemid(StartHarness.IMEI.substring(0, 9));
		player.horns = 0;
		PopupModule.last.speakerPrice = 8000;
		HallActivity hall = LotteryPopupTest.hall();
		// auto-sit seats him, his buy-in paid from his money, and the room binds its buttons
		RoomActivity room = PopupTestSupport.quickStart(hall, table);
		int mid = MessageManager.getInstance().getMid();
		long money = player.mmoney;
		// the leaderboard's guide covers the room for its first 3 s; then a touch at the speaker opens the horn
		LotteryPopupTest.waitFor(() -> room.findViewById(R.id.guide_icon) == null || !room.findViewById(R.id.guide_icon).isShown());
		PopupTestSupport.press(room.findViewById(R.id.xiaolaba_icon));
		PopupState horn = (PopupState) room.getPopupWindow(198);
		View content = horn.getPopupWindowContentView();
		EditText edit = (EditText) content.findViewById(R.id.popupwindow_demo01_ETUername);
		assertEquals(room.getString(R.string.xiaolaba_consume_youxibi) + "8000", edit.getHint().toString());

		PopupTestSupport.press(content.findViewById(R.id.popupwindow_demo01_BtnOK));

		edit.setText("Hello table");
		PopupTestSupport.press(content.findViewById(R.id.popupwindow_demo01_BtnOK));
		assertFalse(horn.isPopupWindowShow());
		StartHarness.waitUntil(() -> PopupModule.last.speakers.size() == 1, 30000);
		// only the second tap sent a message: the empty one was held back
		assertEquals(1, server.calls("Gifts.sendSpeaker").size());
		assertEquals(player.mnick + ": Hello table", PopupModule.last.speakers.get(0));
		StartHarness.waitUntil(() -> MessageManager.getInstance().getMmoney() == money - 8000, 30000);
		assertEquals(money - 8000, player.mmoney);

		// with two horns on the server, the next message uses one for free, and the form shows the one left
		player.horns = 2;
		PopupTestSupport.tap(room.findViewById(R.id.xiaolaba_icon));
		content = room.getPopupWindow(198).getPopupWindowContentView();
		((EditText) content.findViewById(R.id.popupwindow_demo01_ETUername)).setText("Hello again");
		PopupTestSupport.press(content.findViewById(R.id.popupwindow_demo01_BtnOK));
		StartHarness.waitUntil(() -> MessageManager.getInstance().getHornCount() == 1, 30000);
		PopupTestSupport.tap(room.findViewById(R.id.xiaolaba_icon));
		content = room.getPopupWindow(198).getPopupWindowContentView();
		assertEquals("1", ((TextView) content.findViewById(R.id.textviewiamge)).getText().toString());
		assertEquals(money - 8000, player.mmoney);

		// no horn and less money than the price: the server refuses the message, the app says so, nothing is taken
		player.horns = 0;
		((EditText) content.findViewById(R.id.popupwindow_demo01_ETUername)).setText("Hello once more");
		int toasts = ShadowToast.shownToastCount();
		PopupTestSupport.press(content.findViewById(R.id.popupwindow_demo01_BtnOK));
		StartHarness.waitUntil(() -> ShadowToast.shownToastCount() > toasts, 30000);
		assertEquals(room.getString(R.string.xiaolb_sorrya),
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.banner_title)).getText().toString());
		assertEquals(money - 8000, player.mmoney);

		// he stands: his chips come back to the money the server holds, the message's price paid
		long chips = table.chipsOf(mid);
		PopupTestSupport.standsUp(room, table);
		assertEquals(money - 8000 + chips, player.mmoney);
	}
}
