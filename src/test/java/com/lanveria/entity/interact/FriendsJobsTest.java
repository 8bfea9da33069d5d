package com.lanveria.entity.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.start.StartHarness;
import com.solratro.PopupTestSupport;
import com.solratro.ShareWindow;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.php.LobbyModule;

/** The friends screen as a user reaches it from the hall, against the PHP stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendsJobsTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StartHarness.startServer();
	}

	@AfterClass
	public static void stopStandIn() throws Exception {
		StartHarness.stopServer();
	}

	/** The tests delete and change friends: each starts with the server's first ones. */
	@Before
	public void phone() throws Exception {
		StartHarness.setUpDevice();
		LobbyModule.last.resetFriends();
		StartHarness.server.received.clear();
	}

	/** The Facebook test user has no friends unless a test gives him some. */
	@After
	public void noFacebookFriends() {
		Session.testUserFriends = new ArrayList<JSONObject>();
	}

	/** The friends screen with the first card friend listed and its card (detail) shown. */
	private static InteractActivity friends() throws Exception {
		InteractActivity friends = Lobby.open(R.id.interact_lay, InteractActivity.class);
		Lobby.shows(friends.listView, "Ann");
		Lobby.shows(friends.findViewById(R.id.ia_info), "5,000");
		return friends;
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		StartHarness.waitUntil(condition, 30000);
	}

	@Test
	public void sendsAMysteryGiftToTheSelectedFriend() throws Exception {
		final InteractActivity friends = friends();
		// Presents.receivable 1: the send button takes clicks
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return friends.tabIndex == 1;
			}
		});
		BusyChecker.reset();
		friends.sendButton.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return StartHarness.server.calls("Presents.post").size() == 1;
			}
		});
		assertEquals(20001, StartHarness.server.calls("Presents.post").get(0).param.getInt("to"));
		Lobby.shows(friends.sendButton, friends.getString(R.string.had_send));
	}

	@Test
	public void backKeyGoesBackToTheHall() throws Exception {
		InteractActivity friends = friends();
		friends.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		friends.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		StartHarness.next(friends, HallActivity.class, 30000);
	}

	@Test
	public void closeStillWorksAfterTheScreenIsBroughtBackWithANewIntent() throws Exception {
		InteractActivity friends = friends();
		friends.onNewIntent(new Intent(friends, InteractActivity.class));
		BusyChecker.reset();
		friends.findViewById(R.id.close).performClick();
		StartHarness.next(friends, HallActivity.class, 5000);
	}

	@Test
	public void deletesAFriendOnceConfirmed() throws Exception {
		final InteractActivity friends = friends();
		PopupTestSupport.press(friends.delButton);
		assertNotNull(friends.getPopupWindow(1002));
		friends.getPopupWindow(1002).getPopupWindowContentView().findViewById(R.id.makesure_btn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return friends.listAdapter.getCount() == 0;
			}
		});
		assertEquals(20001, StartHarness.server.calls("Members.deleteFriend").get(0).param.getInt("ftoid"));
		assertTrue(LobbyModule.last.friends.isEmpty());
	}

	@Test
	public void feedShowsAPresentAndCollectsIt() throws Exception {
		final InteractActivity friends = friends();
		BusyChecker.reset();
		friends.dongtaiButton.performClick();
		final TextView collect = (TextView) Lobby.shows(friends.dongtaiListView, friends.getString(R.string.receive_gifs));
		BusyChecker.reset();
		collect.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return StartHarness.server.calls("Presents.get").size() == 1;
			}
		});
		assertEquals("p1", StartHarness.server.calls("Presents.get").get(0).param.getString("id"));
		// a present that may be answered offers the present back
		Lobby.shows(friends.dongtaiListView, friends.getString(R.string.back_gifs));
		StartHarness.screenshot(friends, "lobby-friends-feed");
	}

	@Test
	public void feedDeletesAPresentOnceConfirmed() throws Exception {
		final InteractActivity friends = friends();
		BusyChecker.reset();
		friends.dongtaiButton.performClick();
		Lobby.shows(friends.dongtaiListView, friends.getString(R.string.receive_gifs));
		friends.dongtaiListView.findViewById(R.id.dt_del).performClick();
		friends.getPopupWindow(1003).getPopupWindowContentView().findViewById(R.id.makesure_btn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return friends.dongtaiAdapter.getCount() == 0;
			}
		});
		assertEquals("p1", StartHarness.server.calls("Presents.del").get(0).param.getString("id"));
		assertTrue(LobbyModule.last.presents.isEmpty());
	}

	@Test
	public void inviteOffersTheContactsAndOpensTheirWindow() throws Exception {
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
		InteractActivity friends = friends();
		BusyChecker.reset();
		friends.dongtaiButton.performClick();
		BusyChecker.reset();
		Lobby.shows(friends.dongtaiListView, friends.getString(R.string.invite_friend)).performClick();
		assertNotNull(friends.getPopupWindow(friends.invitePopupId));
		android.widget.GridView grid = (android.widget.GridView) friends.getPopupWindow(friends.invitePopupId)
				.getPopupWindowContentView().findViewById(R.id.choose_invite_grid);
		BusyChecker.reset();
		grid.performItemClick(null, 0, 0);
		assertNotNull(friends.getPopupWindow(122));
		// the phone's three contacts: two rows, the second with May alone; Kim, the first, starts chosen
		ListView list = (ListView) friends.getPopupWindow(122).getPopupWindowContentView().findViewById(R.id.contract_list);
		Lobby.shows(list, "May", true);
		assertFalse(list.getChildAt(1).findViewById(R.id.tv_name2).isShown());
		assertFalse(list.getChildAt(1).findViewById(R.id.iv_choose2).isShown());
		assertFalse(list.getChildAt(0).findViewById(R.id.iv_choose2).isShown());
		// a touch on Lee's name ticks him
		PopupTestSupport.press(Lobby.shows(list, "Lee", true));
		StartHarness.runDueTasks();
		assertTrue(list.getChildAt(0).findViewById(R.id.iv_choose2).isShown());
	}

	/** The phone's contacts: Kim, Lee and May, each with a mobile number and no photo. */
	public static class PhoneContacts extends ContentProvider {
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			if (!uri.getPath().startsWith("/data/phones")) {
				return null;
			}
			MatrixCursor phones = new MatrixCursor(new String[] { Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID });
			phones.addRow(new Object[] { "Kim", "0811111111", "1" });
			phones.addRow(new Object[] { "Lee", "0822222222", "2" });
			phones.addRow(new Object[] { "May", "0833333333", "3" });
			return phones;
		}

		public boolean onCreate() {
			return true;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return 0;
		}
	}

	@Test
	public void facebookInviteListsTheUsersFriendsAndTicksThoseTouched() throws Exception {
		String[] names = { "Dan", "Eve", "Fay" };
		for (int i = 0; i < names.length; i++) {
			Session.testUserFriends.add(new JSONObject().put("id", "20000" + i).put("name", names[i])
					.put("gender", "male").put("picture", new JSONObject().put("data", new JSONObject().put("url", ""))));
		}
		HallActivity hall = Lobby.hall(R.id.login_fb);
		// a new user's guide (home_index) lies over the hall's buttons until it is dismissed, so they are clicked as the other hall tests click them
		Lobby.click(hall.getWindow().getDecorView(), R.id.interact_lay);
		final InteractActivity friends = StartHarness.next(hall, InteractActivity.class, 30000);
		Lobby.shows(friends.listView, "Ann");
		PopupTestSupport.press(friends.dongtaiButton);
		PopupTestSupport.press(Lobby.shows(friends.dongtaiListView, friends.getString(R.string.invite_friend), true));
		GridView grid = (GridView) friends.getPopupWindow(friends.invitePopupId).getPopupWindowContentView()
				.findViewById(R.id.choose_invite_grid);
		Lobby.tapRow(grid, friends.getString(R.string.invite_fb));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return friends.getPopupWindow(123) instanceof ShareWindow;
			}
		});
		View share = friends.getPopupWindow(123).getPopupWindowContentView();
		final ListView list = (ListView) share.findViewById(R.id.contract_list);
		// each row shows two friends; all start chosen
		Lobby.shows(list, "Fay", true);
		TextView chosen = (TextView) share.findViewById(R.id.choose_nums);
		assertEquals("Chosen: 3 friends", chosen.getText().toString());
		// a touch on each takes it out, a touch on Dan and Fay picks them again
		PopupTestSupport.press(list.getChildAt(0).findViewById(R.id.relative_layout1));
		PopupTestSupport.press(list.getChildAt(0).findViewById(R.id.relative_layout2));
		PopupTestSupport.press(list.getChildAt(1).findViewById(R.id.relative_layout1));
		assertEquals("Chosen: 0 friends", chosen.getText().toString());
		PopupTestSupport.press(list.getChildAt(0).findViewById(R.id.relative_layout1));
		PopupTestSupport.press(list.getChildAt(1).findViewById(R.id.relative_layout1));
		assertEquals("Chosen: 2 friends", chosen.getText().toString());
		// Dan's tick is drawn where Eve's, beside him, is not
		View row = list.getChildAt(0);
		Bitmap shot = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
		row.draw(new Canvas(shot));
		View dan = row.findViewById(R.id.relative_layout1), eve = row.findViewById(R.id.relative_layout2);
		View tick = row.findViewById(R.id.iv_choose1);
		int y = dan.getTop() + tick.getTop() + tick.getHeight() / 2;
		int inset = dan.getWidth() - tick.getLeft() - tick.getWidth() / 2;
		assertTrue(shot.getPixel(dan.getRight() - inset, y) != shot.getPixel(eve.getRight() - inset, y));
		StartHarness.screenshot(friends, "lobby-friends-facebook-invite", share);
	}
}
