package com.dorraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;
import com.solratro.CardTypePopupWindow;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;

import stubs.php.RoomModule;

/**
 * The table's icons: the hand-ranking help, above the hall's blind the room's leaderboard instead,
 * and the gold box.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomIconsJobTest extends TableTestCase {
	@Test
	public void theCardTypeIconOpensTheHandRankingHelp() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		MessageManager.getInstance().billboardMinBlind = 0;
		RoomActivity room = PopupTestSupport.room(table);
		// the layout shows the icon from the start: the room has chosen it once it is shown
		PopupTestSupport.await(() -> room.roomShown && room.findViewById(R.id.card_type_but).getVisibility() == View.VISIBLE);
		PopupTestSupport.tap(room.findViewById(R.id.card_type_but));
		assertTrue(room.getPopupWindow(880) instanceof CardTypePopupWindow);
	}

	@Test
	public void aReadyGoldBoxPaysAndCountsDownAgain() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		final RoomActivity room = PopupTestSupport.room(table);
		// the box's countdown runs out
		new GoldBoxCountDownTimer(room, 1000L, 500L).start();
		final String ready = room.getString(R.string.get_goldbox);
		PopupTestSupport.await(() -> ready.equals(RoomState.getInstance().getGoldBoxText()));

		PopupTestSupport.touchTable(room, 13);
		PopupTestSupport.await(() -> MessageManager.getInstance().getMmoney() == 5000 + RoomModule.BOX_MONEY);
		PopupTestSupport.await(() -> RoomState.getInstance().getGoldBoxText().matches("\\d\\d:\\d\\d"));
		assertEquals(5000 + RoomModule.BOX_MONEY, PopupTestSupport.player.mmoney);
	}

	@Test
	public void fromTheBillboardBlindTheIconShowsTheRoomsLeaderboard() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		MessageManager.getInstance().billboardMinBlind = 50;
		final RoomActivity room = PopupTestSupport.room(table);
		// a watcher: the seated players are ranked, and only Ann sits; she has 6,800 chips
		table.addBot(server.addUser("ann1", "Ann", 6800).mid, "Ann", 7, 1000);
		PopupTestSupport.await(() -> room.findViewById(R.id.room_board_icon).getVisibility() == View.VISIBLE
				&& SeatManager.getInstance().getPlayer(7) != null);
		PopupTestSupport.tap(room.findViewById(R.id.room_board_icon));
		PopupTestSupport.await(() -> room.getPopupWindow(65523) != null && room.dealerList != null);
		assertEquals(1, room.dealerList.size());
		// her row shows her money whole
		final ListView rows = (ListView) room.getPopupWindow(65523).getPopupWindowContentView().findViewById(R.id.room_billboard_listview);
		PopupTestSupport.await(() -> rows.getChildCount() == 1);
		TextView money = (TextView) rows.getChildAt(0).findViewById(R.id.win_money);
		assertTrue(money.getText().toString().endsWith("6,800") && money.getLayout().getEllipsisCount(0) == 0);
	}
}
