package com.dorraro;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BasePopupWindow;
import com.lanveria.message.MessageManager;
import com.solratro.PopupTestSupport;

import stubs.game.GameServer;
import stubs.php.PhpStubServer;

/** Another seat asks the player to be friends: the request popup, answered yes, makes the friend at the PHP server. */
@RunWith(RobolectricTestRunner.class)
public class RoomFriendRequestJobTest {
	private static final int BOT = 900001;

	@BeforeClass
	public static void noOutsideServer() {
		PopupTestSupport.noOutsideServer();
	}

	@Test
	public void aRequestAnsweredYesAddsTheFriend() throws Exception {
		PhpStubServer server = PopupTestSupport.startServer(50000);
		final GameServer table = PopupTestSupport.startTable(server);
		table.handDelayMs = 60000;
		try {
			RoomActivity room = PopupTestSupport.room(table);
			final int mid = MessageManager.getInstance().getMid();
			room.getSocketClient().sendSitRequest(5, 2000L, 0);
			PopupTestSupport.await(() -> table.seatOf(mid) == 5 && SeatManager.getInstance().getPlayer(5) != null);
			table.addBot(BOT, "Bot", 2, 5000L);
			PopupTestSupport.await(() -> SeatManager.getInstance().getPlayer(2) != null);

			table.botAsksFriend(BOT, 5);
			PopupTestSupport.await(() -> room.getPopupWindow(10) != null);
			BasePopupWindow<?> popup = room.getPopupWindow(10);
			PopupTestSupport.tap(popup.getPopupWindowContentView().findViewById(R.id.makesure_btn));
			PopupTestSupport.await(() -> server.calls("Members.addFriend").size() == 1);
			assertEquals(BOT, server.calls("Members.addFriend").get(0).param.getInt("ftoid"));
			// the answer to the table and the PHP call go out side by side
			PopupTestSupport.await(() -> RoomState.getInstance().containsFriend(BOT) && table.received.contains("0x100c"));
		} finally {
			server.stop();
			table.close();
		}
	}
}
