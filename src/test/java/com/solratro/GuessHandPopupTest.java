package com.solratro;

import static com.solratro.PopupTestSupport.card;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.message.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.game.GuessHand;

/**
 * The guess-hand popup (65231), opened from the room's games popup (117): a round bought during a
 * hand goes to the table (0x1019), which pays it on the player's next hole cards; the popup's
 * record tab shows what they won. Ten rounds bought then: the first is paid the same way, adds to the
 * series' winnings and the popup shows the series at its second round; each result sends the next
 * round until the tenth ends the series with its end tip and the popup offers rounds again.
 */
@RunWith(RobolectricTestRunner.class)
public class GuessHandPopupTest extends TableTestCase {
	private static GuessHandCardPopup open(RoomActivity room) throws Exception {
		PopupTestSupport.tap(room.findViewById(R.id.room_games_icons));
		PopupTestSupport.await(() -> room.getPopupWindow(117) != null && room.getPopupWindow(117).isPopupWindowShow());
		PopupTestSupport.tap(room.getPopupWindow(117).getPopupWindowContentView().findViewById(R.id.guesshand_icon));
		GuessHandCardPopup guess = (GuessHandCardPopup) room.getPopupWindow(65231);
		assertTrue(guess.isPopupWindowShow());
		return guess;
	}

	@Test
	public void roundsBoughtDuringAHandArePaidOnTheNextHoleCards() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		final RoomActivity room = PopupTestSupport.room(table);
		room.getSocketClient().sendSitRequest(5, 2000L, 0);
		final int mid = MessageManager.getInstance().getMid();
		PopupTestSupport.await(() -> table.seatOf(mid) != 0 && RoomState.getInstance().isPlaying());
		table.addBot(900001, "Lucky Bot", 4, 5000);
		PopupTestSupport.await(() -> RoomState.getInstance().isInGame());

		GuessHandCardPopup guess = open(room);
		// the stand-in's stakes are 1, 2, 5 and 10 small blinds: with 3000 left (at most 80 small blinds) the popup picks the first
		PopupTestSupport.await(() -> MessageManager.getInstance().selectedHandcardAmount == 50);
		Lobby.shows(guess.getPopupWindowContentView().findViewById(R.id.amount_choose_lay), room.getString(R.string.guess_hand_amount));
		Lobby.shows(guess.getPopupWindowContentView().findViewById(R.id.buy_ten_lay), room.getString(R.string.guess_hand_buy_ten));
		Lobby.shows(guess.getPopupWindowContentView().findViewById(R.id.buy_one_lay), room.getString(R.string.guess_hand_buy_one));
		PopupTestSupport.press(guess.getPopupWindowContentView().findViewById(R.id.buy_one_lay));
		PopupTestSupport.await(() -> table.received.contains("0x1019"));
		// the next hand deals the bot (seat 4) 7-2 and the player (seat 5) a pair of aces
		table.stackedDeck = new int[] { card(3, 7), card(4, 2), card(1, 14), card(2, 14) };
		PopupTestSupport.await(() -> RoomState.getInstance().getActiveSeat() == 5);
		room.getSocketClient().sendChipIn(1, 0L, MessageManager.getInstance().getMtkey());
		PopupTestSupport.await(() -> MessageManager.getInstance().handCardRounds == 0);

		// the room's money is the stand-in's: the stake paid, the win paid in (the gold box may have paid too)
		PopupTestSupport.await(() -> PopupTestSupport.player.mmoney == MessageManager.getInstance().getMmoney());
		long won = GuessHand.PAYS[0] * 50L;
		assertTrue(PopupTestSupport.player.mmoney >= 3000 - 50 + won);
		guess = open(room);
		PopupTestSupport.press(guess.getPopupWindowContentView().findViewById(R.id.tab2));
		final ListView records = (ListView) guess.getPopupWindowContentView().findViewById(R.id.record_lv);
		// the newest record, the row its list shows last
		View last = records.getAdapter().getView(records.getCount() - 1, null, records);
		assertTrue(((TextView) last.findViewById(R.id.record_des_tv)).getText().toString().endsWith(" 50"));
		assertEquals(String.valueOf(won), ((TextView) last.findViewById(R.id.win_money_tv)).getText().toString());
		assertTrue(((TextView) last.findViewById(R.id.card_type_tv)).getText().toString()
				.startsWith(room.getString(R.string.guess_handcard_dz)));

		// ten rounds bought during this hand: the first goes to the table and is paid on a pair of kings
		PopupTestSupport.press(guess.getPopupWindowContentView().findViewById(R.id.tab1));
		final GuessHandCardPopup buying = guess;
		PopupTestSupport.await(() -> buying.amounts != null);
		long stake = MessageManager.getInstance().selectedHandcardAmount;
		PopupTestSupport.press(guess.getPopupWindowContentView().findViewById(R.id.buy_ten_lay));
		PopupTestSupport.await(() -> table.received.stream().filter("0x1019"::equals).count() == 2);
		table.stackedDeck = new int[] { card(3, 7), card(4, 2), card(1, 13), card(2, 13) };
		PopupTestSupport.await(() -> RoomState.getInstance().getActiveSeat() == 5);
		room.getSocketClient().sendChipIn(1, 0L, MessageManager.getInstance().getMtkey());
		PopupTestSupport.await(() -> MessageManager.getInstance().handCardRounds == 9);
		// the series' winnings, which its end tip shows
		assertEquals(GuessHand.PAYS[1] * stake, MessageManager.getInstance().guessHandcardWin);
		final GuessHandCardPopup series = open(room);
		PopupTestSupport.await(() -> series.amounts != null);
		assertEquals(room.getString(R.string.guess_handcard_had_buy_ten).replace("#", "2"),
				((TextView) series.getPopupWindowContentView().findViewById(R.id.buy_tips)).getText().toString());
		// the tip takes the buy buttons' place
		assertFalse(series.getPopupWindowContentView().findViewById(R.id.buy_one_lay).isShown());
		assertFalse(series.getPopupWindowContentView().findViewById(R.id.buy_ten_lay).isShown());

		// the following hands play themselves (the player's turns time out): each result sends the next
		// round, settled on the next hole cards, until the tenth ends the series with its end tip
		table.actionTimeoutMs = 300;
		table.handDelayMs = 300;
		PopupTestSupport.await(() -> MessageManager.getInstance().handCardRounds == 0);
		final int end = RoomState.getInstance().getInningId();
		PopupTestSupport.await(() -> room.getPopupWindow(222) != null && room.getPopupWindow(222).isPopupWindowShow());
		long win = MessageManager.getInstance().guessHandcardWin;
		assertEquals(room.getString(R.string.guess_handcard_buy10_end_tips_win).replace("{money}", String.valueOf(win)),
				((TextView) room.getPopupWindow(222).getPopupWindowContentView().findViewById(R.id.tips)).getText().toString());
		// two hands on, no round more went out or was settled: one buy and ten rounds in all
		PopupTestSupport.await(() -> RoomState.getInstance().getInningId() >= end + 2);
		assertEquals(11, table.received.stream().filter("0x1019"::equals).count());
		assertEquals(0, MessageManager.getInstance().handCardRounds);
		final GuessHandCardPopup after = open(room);
		PopupTestSupport.await(() -> after.amounts != null);
		assertEquals(View.VISIBLE, after.getPopupWindowContentView().findViewById(R.id.buy_lay).getVisibility());
	}
}
