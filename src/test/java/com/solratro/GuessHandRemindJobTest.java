package com.solratro;

import static com.solratro.PopupTestSupport.card;

import android.view.View;

import com.dorraro.RoomActivity;
import com.dorraro.message.RoomState;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.message.MessageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The guess-hand reminder (220), opened by the room itself after a good hand. */
@RunWith(RobolectricTestRunner.class)
public class GuessHandRemindJobTest extends TableTestCase {
	/** After a good hand at a table the hall's guess-hand minimum allows, the reminder offers ten rounds; its buy takes them. */
	@Test
	@LazyApplication(LazyLoad.ON)
	public void aGoodHandRemindsHimAndTheReminderBuysTenRounds() throws Exception {
		freshTable();
		// blinds 500/1000: over the stand-in's minimum of 200
		table.smallBlind = 500;
		table.bigBlind = 1000;
		RoomActivity room = PopupTestSupport.quickStart(LotteryPopupTest.hall(), table);
		// a pair of aces for him, 7-2 for the bot
		PopupTestSupport.dealsAgainstABot(table, RoomState.getInstance().getStateB(), new int[] { card(1, 14), card(2, 14) },
				new int[] { card(3, 7), card(4, 2) });
		PopupTestSupport.await(() -> room.getPopupWindow(220) != null && room.getPopupWindow(220).isPopupWindowShow());
		View buy = room.getPopupWindow(220).getPopupWindowContentView().findViewById(R.id.buy_lay);
		Lobby.shows(buy, room.getString(R.string.guess_hand_buy_ten));
		PopupTestSupport.press(buy);
		PopupTestSupport.await(() -> MessageManager.getInstance().handCardRounds == 10);
		PopupTestSupport.await(() -> table.received.contains("0x1019"));
	}
}
