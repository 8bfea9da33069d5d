package com.lanveria.entity.billboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorraro.RoomActivity;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.utils.Prefs;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.message.MessageManager;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;
import com.solratro.PopupTestSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.php.LobbyModule;
import stubs.php.PhpStubServer;

/**
 * The leaderboards from the hall, each board ranking the stand-in's players by its own figure:
 * the guest (20,000 chips, best win 5,000, 4 hands won), his card friend Ann (5,000, 3,000, 9) and
 * Bob, who is no friend (90,000, 500, 6) and sits at table 201.
 */
@RunWith(RobolectricTestRunner.class)
public class BillboardJobsTest extends HallTestCase {

	@Before
	public void players() throws Exception {
		PhpStubServer.User me = StartHarness.server.findBySitemid(StartHarness.IMEI.substring(0, 9));
		me.maxWinChips = 5000;
		me.winCount = 4;
		if (StartHarness.server.findBySitemid("bob") == null) {
			PhpStubServer.User bob = StartHarness.server.addUser("bob", "Bob", 90000);
			bob.maxWinChips = 500;
			bob.winCount = 6;
			bob.tid = 201;
		}
		LobbyModule.last.friends.get(0).put("maxWinChips", 3000).put("winCount", 9);
	}

	private static BillboardActivity boards() throws Exception {
		HallActivity hall = Lobby.hall();
		Lobby.click(hall.getWindow().getDecorView(), R.id.billboard_lay);
		return StartHarness.next(hall, BillboardActivity.class, 30000);
	}

	private static String text(BillboardActivity boards, int id) {
		return ((TextView) boards.findViewById(id)).getText().toString();
	}

	@Test
	public void theSummaryShowsMyPlacesAmongFriendsAndInTheNationOnEachBoard() throws Exception {
		BillboardActivity boards = boards();
		Lobby.shows(boards.findViewById(R.id.tv_nation_value1), "No.2");
		assertEquals("No.1", text(boards, R.id.tv_friend_value1));
		assertEquals("No.1", text(boards, R.id.tv_nation_value2));
		assertEquals("No.1", text(boards, R.id.tv_friend_value2));
		assertEquals("No.3", text(boards, R.id.tv_nation_value3));
		assertEquals("No.2", text(boards, R.id.tv_friend_value3));
		// closed, the leaderboards go back to the hall, which finished itself when it opened them
		ArrayList<View> close = new ArrayList<View>();
		boards.getWindow().getDecorView().findViewsWithText(close, "back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		PopupTestSupport.press(close.get(0));
		StartHarness.next(boards, HallActivity.class, 30000);
	}

	@Test
	public void theNationTabOfTheWinsBoardListsTheNationByHandsWon() throws Exception {
		BillboardActivity boards = boards();
		PopupTestSupport.press(boards.findViewById(R.id.billboard3));
		BillboardSubActivity board = StartHarness.next(boards, BillboardSubActivity.class, 30000);
		Lobby.shows(board.listView, "Ann");
		PopupTestSupport.press(board.findViewById(R.id.sub_tap2));
		Lobby.shows(board.listView, "Bob");
		List<PhpStubServer.Call> asked = StartHarness.server.calls("Topboard.get");
		assertEquals(3, asked.get(asked.size() - 1).param.getInt("type1"));
		assertEquals(1, asked.get(asked.size() - 1).param.getInt("type3"));
		assertEquals("Ann", board.detailAdapter.getEntry(0).name);
		assertEquals("Bob", board.detailAdapter.getEntry(1).name);
		assertEquals(6, board.detailAdapter.getEntry(1).score);
		StartHarness.screenshot(board, "lobby-billboard-nation");
		// the back key: the hall again (the leaderboards finished themselves when they opened the board)
		board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		board.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		StartHarness.next(board, HallActivity.class, 30000);
	}

	@Test
	public void afterTheAchievementsTabTheBillboardTabLeadsToABoard() throws Exception {
		final BillboardActivity boards = boards();
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return Prefs.getBoolean("pulled_medal_xml", false);
			}
		}, 30000);
		PopupTestSupport.press(boards.findViewById(R.id.achievement_tap));
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return boards.listView.isShown() && boards.listView.getChildCount() > 0;
			}
		}, 30000);
		// the player opens the chip and overall shelves too
		PopupTestSupport.press(Lobby.shows(boards.listView, boards.getString(R.string.achievement_chip)));
		PopupTestSupport.press(Lobby.shows(boards.listView, boards.getString(R.string.achievement_overall)));
		PopupTestSupport.press(boards.findViewById(R.id.billboard_tap));
		StartHarness.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return boards.billboardPage.isShown();
			}
		}, 30000);
		PopupTestSupport.press(boards.findViewById(R.id.billboard3));
		BillboardSubActivity board = StartHarness.next(boards, BillboardSubActivity.class, 30000);
		Lobby.shows(board.listView, "Ann");
	}

	@Test
	public void followBobOnTheBestWinnerBoardOpensTheRoomOfHisTable() throws Exception {
		BillboardActivity boards = boards();
		PopupTestSupport.press(boards.findViewById(R.id.billboard2));
		BillboardSubActivity board = StartHarness.next(boards, BillboardSubActivity.class, 30000);
		PopupTestSupport.press(board.findViewById(R.id.sub_tap2));
		View row = Lobby.shows(board.listView, "Bob");
		while (row.getParent() != board.listView) {
			row = (View) row.getParent();
		}
		PopupTestSupport.press(row.findViewById(R.id.billboard_follow));
		Intent room = shadowOf(board).getNextStartedActivity();
		assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
		assertEquals(1, room.getIntExtra("findroom", 0));
		assertEquals(201, MessageManager.getInstance().getTid());
	}
}
