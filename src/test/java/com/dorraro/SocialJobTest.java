package com.dorraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dorraro.message.ChatMessage;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.dorraro.socket.NoticeType;
import com.lanveria.common.Renderer;
import com.lanveria.message.MessageManager;
import com.solratro.PopupTestSupport;

import stubs.game.GameServer;
import stubs.php.PhpStubServer;

/**
 * What a seated player does to the others at the table, over the table socket: chat, tips, chips,
 * props, bans and friends. Each goes to the table stand-in and comes back as the table shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobTest {
	private static final int BOT = 900001;

	@BeforeClass
	public static void noOutsideServer() {
		PopupTestSupport.noOutsideServer();
	}

	private PhpStubServer server;
	private GameServer table;
	private RoomActivity room;
	private int botSeat;

	@Before
	public void seated() throws Exception {
		server = PopupTestSupport.startServer(50000);
		table = PopupTestSupport.startTable(server);
		table.handDelayMs = 60000; // no hand gets in the way
		room = PopupTestSupport.room(table);
		final int mid = MessageManager.getInstance().getMid();
		room.getSocketClient().sendSitRequest(5, 2000L, 0);
		PopupTestSupport.await(() -> table.seatOf(mid) == 5 && SeatManager.getInstance().getPlayer(5) != null);
		table.addBot(BOT, "Bot", 2, 5000L);
		botSeat = 2;
		PopupTestSupport.await(() -> SeatManager.getInstance().getPlayer(botSeat) != null);
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
		table.close();
	}

	private static boolean logHas(String text) {
		LinkedList<ChatMessage> log = new LinkedList<ChatMessage>();
		RoomState.copyHistoryInto(log);
		for (ChatMessage m : log) {
			if (m.content != null && m.content.contains(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aQuickPhraseComesBackAsTheSeatsBubble() throws Exception {
		room.getSocketClient().sendUserChat("Good luck!", "android_common");
		PopupTestSupport.await(() -> "Good luck!".equals(SeatManager.getInstance().getText()));
		assertTrue(logHas("Good luck!"));
	}

	@Test
	public void theDealerThanksForATip() throws Exception {
		room.getSocketClient().sendSmallFees(100);
		PopupTestSupport.await(() -> logHas("dealer thx tips"));
		assertEquals(1900L, table.chipsOf(MessageManager.getInstance().getMid()));
	}

	@Test
	public void chipsGivenMoveToTheOtherSeat() throws Exception {
		room.getSocketClient().sendTransferChips(MessageManager.getInstance().getTid(), botSeat, -1, 500L, 1, "", 0);
		// the seats' chips change when the table draws the flying chips
		final Renderer frames = ReflectionHelpers.getField(room.getSurface(), "drawCallback");
		final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		PopupTestSupport.await(() -> {
			frames.draw(canvas, 0, 30, 50);
			return SeatManager.getInstance().getPlayer(botSeat).getChips() == 5500L;
		});
		assertEquals(1500L, SeatManager.getInstance().getPlayer(5).getChips());
	}

	@Test
	public void aThrownPropIsPaidAndToldToTheTable() throws Exception {
		long money = PopupTestSupport.player.mmoney;
		room.useProp(1, 5, botSeat);
		PopupTestSupport.await(() -> logHas("Tom throws prop 1 at Bot"));
		assertEquals(money - GameServer.PROP_PRICE, PopupTestSupport.player.mmoney);
		assertTrue(table.received.contains("0x1009"));
	}

	@Test
	public void aBanIsToldToTheTable() throws Exception {
		String ban = "{\"fUid\":\"" + MessageManager.getInstance().getMid() + "\",\"fName\":\"Tom\",\"tUid\":\"" + BOT
				+ "\",\"tName\":\"Bot\"}";
		room.getSocketClient().sendNotice(MessageManager.getInstance().getTid(), NoticeType.BanInteractive.getValue(), ban);
		PopupTestSupport.await(() -> logHas("Tom has banned props from Bot."));
	}

	@Test
	public void aFriendRequestAnsweredYesMakesAFriend() throws Exception {
		room.getSocketClient().sendAddFriend(MessageManager.getInstance().getTid(), botSeat,
				MessageManager.getInstance().getMid(), BOT, "");
		PopupTestSupport.await(() -> RoomState.getInstance().containsFriend(BOT));
	}
}
