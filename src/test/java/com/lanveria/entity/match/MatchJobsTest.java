package com.lanveria.entity.match;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorraro.RoomActivity;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.db.TaotaiRecord;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.message.MessageManager;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;
import com.solratro.PopupTestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The knock-out match list from the hall's button, against the PHP stand-in's matches. */
@RunWith(RobolectricTestRunner.class)
public class MatchJobsTest extends HallTestCase {

	@Test
	public void searchesTheServersMatchesAndEntersOne() throws Exception {
		MatchActivity match = Lobby.open(R.id.match_lay, MatchActivity.class);
		ListView list = (ListView) match.findViewById(R.id.room_list);
		Lobby.shows(list, "3001 / Knockout");
		EditText search = (EditText) list.findViewById(R.id.edit_search);
		search.setText("999");
		assertEquals(0, list.getCount() - list.getHeaderViewsCount());
		search.setText("300");
		Lobby.tapRow(list, "3001 / Knockout");
		Intent room = shadowOf(match).getNextStartedActivity();
		assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
		assertEquals(3, room.getIntExtra("findroom", 0));
		assertEquals(3001, ((TaotaiRecord) MessageManager.getInstance().matchData).getTid());
	}

	@Test
	public void theMatchColumnSortsTheListByTid() throws Exception {
		MatchActivity match = Lobby.open(R.id.match_lay, MatchActivity.class);
		ListView list = (ListView) match.findViewById(R.id.room_list);
		Lobby.shows(list, "3002 / Final");
		assertEquals(Arrays.asList(3002L, 3001L), ids(list)); // by players, most first
		BusyChecker.reset();
		match.findViewById(R.id.numbers).performClick();
		assertEquals(Arrays.asList(3001L, 3002L), ids(list)); // by tid, the flipped direction: low to high
	}

	@Test
	public void theFilterButtonsChangeWhichMatchesShow() throws Exception {
		MatchActivity match = Lobby.open(R.id.match_lay, MatchActivity.class);
		ListView list = (ListView) match.findViewById(R.id.room_list);
		Lobby.shows(list, "3002 / Final");
		assertEquals(Arrays.asList(3002L, 3001L), ids(list)); // six-player matches only at first
		BusyChecker.reset();
		match.findViewById(R.id.filter_but).performClick();
		View filter = match.filterPopup.getContentView();
		Lobby.click(filter, R.id.nine_peo);
		assertEquals(Arrays.asList(3002L, 3001L, 3003L), ids(list));
		Lobby.click(filter, R.id.six_peo);
		assertEquals(Arrays.asList(3003L), ids(list));
		Lobby.click(filter, R.id.six_peo_str);
		Lobby.click(filter, R.id.list_checkbox2); // no empty matches
		assertEquals(Arrays.asList(3002L, 3001L), ids(list));
		Lobby.click(filter, R.id.list_checkbox); // none under way
		assertEquals(Arrays.asList(3001L), ids(list));
	}

	private static List<Long> ids(ListView list) {
		List<Long> ids = new ArrayList<Long>();
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			ids.add(list.getItemIdAtPosition(i));
		}
		return ids;
	}

	@Test
	public void exchangesReputationPointsForAGift() throws Exception {
		MatchActivity match = Lobby.open(R.id.match_lay, MatchActivity.class);
		BusyChecker.reset();
		match.findViewById(R.id.jifen_icon).performClick();
		ChangeIntegralActivity exchange = StartHarness.next(match, ChangeIntegralActivity.class, 5000);
		Lobby.shows(exchange, "You have 500 points");
		View row = Lobby.shows(exchange, "1000 chips");
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		BusyChecker.reset();
		PopupTestSupport.press(Lobby.shows(row, "change"));
		exchange.getPopupWindow(1234).getPopupWindowContentView().findViewById(R.id.makesure_btn).performClick();
		Lobby.shows(exchange, "You have 400 points");
		assertEquals(1, StartHarness.server.calls("Reputation.reward").get(0).param.getInt("giftid"));
	}
}
