package com.solratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guess-hand popup (65231), opened from the room's games popup (117): one round bought during a hand. */
@RunWith(RobolectricTestRunner.class)
public class GuessHandPopupTest extends TableTestCase {
	@Test
	public void oneRoundIsBoughtDuringAHand() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		final RoomActivity room = PopupTestSupport.room(table);
		room.getSocketClient().sendSitRequest(5, 2000L, 0);
		final int mid = MessageManager.getInstance().getMid();
		PopupTestSupport.await(() -> table.seatOf(mid) != 0 && RoomState.getInstance().isPlaying());
		table.addBot(900001, "Lucky Bot", 4, 5000);
		PopupTestSupport.await(() -> RoomState.getInstance().isInGame());

		PopupTestSupport.tap(room.findViewById(R.id.room_games_icons));
		PopupTestSupport.await(() -> room.getPopupWindow(117) != null);
		PopupTestSupport.tap(room.getPopupWindow(117).getPopupWindowContentView().findViewById(R.id.guesshand_icon));
		GuessHandCardPopup guess = (GuessHandCardPopup) room.getPopupWindow(65231);
		assertTrue(guess.isPopupWindowShow());
		PopupTestSupport.tap(guess.getPopupWindowContentView().findViewById(R.id.buy_one_lay));
		assertEquals(1, MessageManager.getInstance().handCardRounds);
	}
}
