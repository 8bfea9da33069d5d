package com.lanveria.entity.halllist;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.entity.newmarket.recharge.NewMarketActivityFb;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;
import com.solratro.PopupTestSupport;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.game.GameServer;

/** The room list from the hall's button: hiding full rooms, searching by room id, and adding chips. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomListJobTest extends HallTestCase {

	/** The rows the list shows on the screen, by the room name each one shows. */
	private static String rows(HallListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View name = list.getChildAt(i).findViewById(R.id.hall_t1);
			if (name != null && name.isShown() && name.getGlobalVisibleRect(new Rect())) {
				sb.append(((TextView) name).getText()).append(';');
			}
		}
		return sb.toString();
	}

	private static void shows(final HallListView list, final String rows) throws Exception {
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list).equals(rows);
			}
		}, 30000);
	}

	@Test
	public void hidesFullRoomsAndSearchesById() throws Exception {
		HallListActivity rooms = Lobby.open(R.id.halllist, HallListActivity.class);
		View full = Lobby.shows(rooms.getWindow().getDecorView(), "Full", true);
		while (!(full instanceof HallListView)) {
			full = (View) full.getParent();
		}
		HallListView list = (HallListView) full;
		BusyChecker.reset();
		PopupTestSupport.press(rooms.findViewById(R.id.hide_room));
		shows(list, GameServer.shared().tid + " / Beginner;");
		EditText search = (EditText) list.findViewById(R.id.edit_search);
		search.setText("" + (GameServer.shared().tid + 7));
		shows(list, "");
	}

	@Test
	public void addChipsShowsAndOpensTheRechargeCentre() throws Exception {
		HallListActivity rooms = Lobby.open(R.id.halllist, HallListActivity.class);
		View add = rooms.findViewById(R.id.user_money_lay);
		assertEquals(255, PopupTestSupport.drawnMiddle(add) >>> 24);
		BusyChecker.reset();
		PopupTestSupport.press(add);
		StartHarness.next(rooms, NewMarketActivityFb.class, 30000);
	}
}
