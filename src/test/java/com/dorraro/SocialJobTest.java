package com.dorraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dorraro.message.ChatMessage;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;

import stubs.game.GameServer;

/**
 * What a seated player does to the others at the table: props from the player popup, bans and friends
 * over the table socket. Each goes to the table stand-in and comes back as the table shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobTest extends TableTestCase {
	private static final int BOT = 900001;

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

	static boolean logHas(String text) {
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
	public void aPropTappedInThePlayerPopupIsPaidAndToldToTheTable() throws Exception {
		// the sit's gold box pays into the money: its countdown shows once the PHP stand-in has paid
		PopupTestSupport.await(() -> RoomState.getInstance().getGoldBoxText().matches("\\d\\d:\\d\\d"));
		long money = PopupTestSupport.player.mmoney;
		PopupTestSupport.touchTable(room, RoomState.getInstance().resolveSeat(botSeat));
		PopupTestSupport.tap(room.getPopupWindow(112).getPopupWindowContentView().findViewById(R.id.tool1));
		PopupTestSupport.await(() -> logHas("Tom throws prop 1 at Bot"));
		assertEquals(money - GameServer.PROP_PRICE, PopupTestSupport.player.mmoney);
		assertTrue(table.received.contains("0x1009"));
	}

	@Test
	public void aBanFromThePlayerPopupIsToldToTheTable() throws Exception {
		int vip = MessageManager.getInstance().getMvip();
		MessageManager.getInstance().setMvip(3); // only VIP 3 and up ban
		PopupTestSupport.touchTable(room, RoomState.getInstance().resolveSeat(botSeat));
		PopupTestSupport.tap(room.getPopupWindow(112).getPopupWindowContentView().findViewById(R.id.banInterative_btn));
		MessageManager.getInstance().setMvip(vip);
		PopupTestSupport.await(() -> logHas("Tom has banned props from Bot."));
	}

	@Test
	public void aFriendRequestAnsweredYesMakesAFriend() throws Exception {
		room.getSocketClient().sendAddFriend(MessageManager.getInstance().getTid(), botSeat,
				MessageManager.getInstance().getMid(), BOT, "");
		PopupTestSupport.await(() -> RoomState.getInstance().containsFriend(BOT));
	}
}
