package com.dorraro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;

import com.dorraro.message.RoomState;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.message.MessageManager;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;

import stubs.game.GameServer;

/** At a table of blind 500 a seated player taps the dealer and tips her: six blinds go to her and she thanks him. */
@RunWith(RobolectricTestRunner.class)
public class RoomDealerTipJobTest extends TableTestCase {
	@Test
	public void theDealersPopupTipsHer() throws Exception {
		server = PopupTestSupport.startServer(50000);
		table = PopupTestSupport.startTable(server, new GameServer(1, 500, 10000, 200000, 0));
		RoomActivity room = PopupTestSupport.room(table);
		final int mid = MessageManager.getInstance().getMid();
		room.getSocketClient().sendSitRequest(5, 10000L, 0);
		PopupTestSupport.await(() -> table.seatOf(mid) == 5 && RoomState.getInstance().isActive());

		PopupTestSupport.press(room.findViewById(R.id.roomgirl));
		View tip = room.getPopupWindow(3612).getPopupWindowContentView().findViewById(R.id.smallfee_lay);
		Lobby.shows(tip, room.getString(R.string.dealer_tip));
		PopupTestSupport.press(tip);
		PopupTestSupport.await(() -> table.chipsOf(mid) == 10000 - 6 * 500);
		PopupTestSupport.await(() -> SocialJobTest.logHas("dealer thx tips"));
	}
}
