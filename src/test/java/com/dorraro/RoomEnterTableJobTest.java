package com.dorraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.TreeMap;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorraro.message.RoomState;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaActivity;
import com.lanveria.encry.Joins;
import com.lanveria.encry.Md5;
import com.lanveria.entity.billboard.BillboardActivity;
import com.lanveria.entity.billboard.BillboardSubActivity;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.entity.halllist.HallListActivity;
import com.lanveria.entity.interact.InteractActivity;
import com.lanveria.entity.newmarket.prop.NewPropActivityFb;
import com.lanveria.message.MessageManager;
import com.lanveria.start.HallTestCase;
import com.lanveria.start.StartHarness;
import com.solratro.BuyGuidePopupWindow;
import com.solratro.DataListPopup;
import com.solratro.ExchangePopupWindow;
import com.solratro.LevelPopup;
import com.solratro.PopupTestSupport;
import com.solratro.ShopListAdapter;


import stubs.game.GameServer;
import stubs.php.LobbyModule;
import stubs.php.PhpStubServer;

/**
 * A table the player picks in the lobby (a row of another field, a private room made, another player's locked room found
 * by its id (the room asks for its password first), a friend's or a followed
 * player's table, a face-to-face table's QR code scanned): the room asks for that table's server and logs in to the table stand-in of that tid.
 * The prop shop, opened from a room or from the room list's private-room popup, closes back to it: the room logs in to its table again,
 * also once the higher-table guide's banner has named another table and was left untapped.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomEnterTableJobTest extends HallTestCase {
	private final List<GameServer> tables = new ArrayList<GameServer>();

	@After
	public void leaveTables() throws Exception {
		// the rooms leave their sockets first: else they reconnect, 5 s on, to the table closed here
		for (Object a : (List<?>) ReflectionHelpers.getStaticField(LanveriaActivity.class, "activityList")) {
			if (a instanceof RoomActivity && ((RoomActivity) a).getSocketClient() != null) {
				((RoomActivity) a).getSocketClient().close();
			}
		}
		for (GameServer t : tables) {
			// a player the room sat down (auto-sit) has his chips back in his money once the table sees him leave
			StartHarness.waitUntil(() -> t.seatOf(MessageManager.getInstance().getMid()) == 0, 30000);
			t.close();
		}
	}

	/** The room the screen started (turned to landscape as it asks): it asks for the table tid and logs in to it. */
	private RoomActivity roomAt(Activity from, final int tid) throws Exception {
		return roomAt(from, tid, null);
	}

	/** The same for a room locked with a password: the room asks for it first, and logs in once it is sent. */
	private RoomActivity roomAt(Activity from, final int tid, String password) throws Exception {
		PopupTestSupport.freshRoomState();
		final int asked = StartHarness.server.calls("Tables.getServersInfoByTid").size();
		RoomActivity room = StartHarness.next(from, RoomActivity.class, 30000);
		RuntimeEnvironment.setQualifiers("+land");
		room.onConfigurationChanged(room.getResources().getConfiguration());
		StartHarness.waitUntil(() -> StartHarness.server.calls("Tables.getServersInfoByTid").size() > asked, 30000);
		assertEquals(tid, StartHarness.server.calls("Tables.getServersInfoByTid").get(asked).param.getInt("tid"));
		StartHarness.waitUntil(() -> GameServer.table(tid) != null, 30000);
		final GameServer table = GameServer.table(tid);
		tables.add(table);
		if (password != null) {
			StartHarness.waitUntil(() -> room.getPopupWindow(ExchangePopupWindow.PASSWORD_POPUP_ID) != null
					&& room.getPopupWindow(ExchangePopupWindow.PASSWORD_POPUP_ID).isPopupWindowShow(), 30000);
			assertFalse(table.received.contains("0x1001"));
			View popup = room.getPopupWindow(ExchangePopupWindow.PASSWORD_POPUP_ID).getPopupWindowContentView();
			((EditText) popup.findViewById(R.id.psw_edit)).setText(password);
			PopupTestSupport.press(popup.findViewById(R.id.send_psw_button));
		}
		StartHarness.waitUntil(() -> table.received.contains("0x1001") && RoomState.getInstance().getMinBuyIn() == table.minBuyIn, 30000);
		return room;
	}

	@Test
	public void aRowOfAnotherFieldIsEnteredAndBackLeavesToTheHallList() throws Exception {
		HallListActivity rooms = Lobby.open(R.id.halllist, HallListActivity.class);
		// a swipe to the third field's page (no smooth scroll: the pager's scroll goes on only as it is drawn)
		((ViewPager) rooms.findViewById(R.id.viewpager)).setCurrentItem(2, false);
		// the player's chips open the junior field; the stand-in lists this table only when the middle field's are asked for (ttype 2)
		Lobby.tapRow(rooms.getWindow().getDecorView(), "201 / Middle");
		RoomActivity room = roomAt(rooms, 201);

		// the stand-in has a mission waiting: once the room has its missions, Back reminds of it (118), and its OK leaves
		StartHarness.waitUntil(() -> room.dailyTaskVisible, 30000);
		room.onBackPressed();
		PopupTestSupport.tap(room.getPopupWindow(118).getPopupWindowContentView().findViewById(R.id.makesure_btn));
		StartHarness.waitUntil(() -> room.isFinishing(), 30000);
		assertEquals(HallListActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aPrivateRoomMadeIsEntered() throws Exception {
		HallListActivity rooms = Lobby.open(R.id.halllist, HallListActivity.class);
		Lobby.click(rooms.getWindow().getDecorView(), R.id.privateroom_enter);
		StartHarness.waitUntil(() -> rooms.getPopupWindow(DataListPopup.SETTING_POPUP_ID) != null, 30000);
		Lobby.click(rooms.getPopupWindow(DataListPopup.SETTING_POPUP_ID).getPopupWindowContentView(), R.id.room_create_btn);
		StartHarness.waitUntil(() -> rooms.getPopupWindow(LevelPopup.ROOM_POPUP_ID) != null, 30000);
		Lobby.click(rooms.getPopupWindow(LevelPopup.ROOM_POPUP_ID).getPopupWindowContentView(), R.id.enterroom_button);
		roomAt(rooms, LobbyModule.last.privateRooms.get(LobbyModule.last.privateRooms.size() - 1).tid);
	}

	@Test
	public void thePropShopOpenedFromTheRoomsBuyGuideClosesBackToTheRoomAtItsTable() throws Exception {
		// a friend's table is entered from his "where"
		LobbyModule.last.friends.get(0).put("tid", 301);
		InteractActivity friends = Lobby.open(R.id.interact_lay, InteractActivity.class);
		Lobby.shows(friends.findViewById(R.id.ia_where), "301");
		Lobby.click(friends.getWindow().getDecorView(), R.id.ia_where);
		RoomActivity room = roomAt(friends, 301);
		propShopFromTheSpeakerClosesBackTo(room, 301);
	}

	@Test
	public void afterTheHigherTableGuideShowsUntappedThePropShopClosesBackToThePlayersOwnTable() throws Exception {
		// the stand-in's own config turns the guide on: a good round brings its banner naming table 2
		GameServer.shared().handDelayMs = 300;
		HallListActivity rooms = Lobby.open(R.id.halllist, HallListActivity.class);
		((ViewPager) rooms.findViewById(R.id.viewpager)).setCurrentItem(1, false);
		Lobby.tapRow(rooms.getWindow().getDecorView(), "1 / Beginner");
		final RoomActivity room = roomAt(rooms, 1);
		final GameServer table = GameServer.table(1);
		final int mid = MessageManager.getInstance().getMid();
		RoomGuideJobTest.winsARoundUntilTheGuideShows(room, table);
		// the banner is left untapped
		propShopFromTheSpeakerClosesBackTo(room, 1);
		// the room left for the shop closes its socket as its onDestroy would on a phone, which stands the player up:
		// his chips go back to his money, which the private rooms made here ask for
		room.getSocketClient().close();
		StartHarness.waitUntil(() -> table.seatOf(mid) == 0, 30000);
	}

	/**
	 * The speaker icon, once the room has bound its buttons (the guest's chips are below the price Misc.getConfig names):
	 * its buy guide opens the prop shop, whose close brings the room back: it logs in to the table of this tid again.
	 */
	private void propShopFromTheSpeakerClosesBackTo(final RoomActivity room, int tid) throws Exception {
		StartHarness.waitUntil(() -> !room.isLoadingNeeded(), 30000);
		Lobby.click(room.getWindow().getDecorView(), R.id.xiaolaba_icon);
		StartHarness.waitUntil(() -> room.getPopupWindow(239) instanceof BuyGuidePopupWindow, 30000);
		Lobby.click(room.getPopupWindow(239).getPopupWindowContentView(), R.id.Btn_marketbuy);
		NewPropActivityFb shop = StartHarness.next(room, NewPropActivityFb.class, 30000);
		final List<String> received = GameServer.table(tid).received;
		final int logins = Collections.frequency(received, "0x1001");
		Lobby.click(shop.getWindow().getDecorView(), R.id.newhuodong_close);
		RoomActivity again = StartHarness.next(shop, RoomActivity.class, 30000);
		// the room turns to landscape again, as it asks
		again.onConfigurationChanged(again.getResources().getConfiguration());
		StartHarness.waitUntil(() -> Collections.frequency(received, "0x1001") > logins, 30000);
		assertEquals(tid, MessageManager.getInstance().getTid());
	}

	@Test
	public void thePropShopOpenedFromAPrivateRoomsResultClosesBackToTheRoomList() throws Exception {
		HallListActivity rooms = Lobby.open(R.id.halllist, HallListActivity.class);
		Lobby.click(rooms.getWindow().getDecorView(), R.id.privateroom_enter);
		StartHarness.waitUntil(() -> rooms.getPopupWindow(DataListPopup.SETTING_POPUP_ID) != null, 30000);
		View setting = rooms.getPopupWindow(DataListPopup.SETTING_POPUP_ID).getPopupWindowContentView();
		// the blind bar dragged to its top stop: a room whose minimum buy-in is above the guest's chips
		View bar = setting.findViewById(R.id.choose_bar);
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2, 1, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, bar.getWidth(), 1, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, bar.getWidth(), 1, 0));
		Lobby.click(setting, R.id.room_create_btn);
		// the server's answer, money not enough: its recharge button opens the prop shop
		StartHarness.waitUntil(() -> rooms.getPopupWindow(LevelPopup.ROOM_POPUP_ID) != null, 30000);
		Lobby.click(rooms.getPopupWindow(LevelPopup.ROOM_POPUP_ID).getPopupWindowContentView(), R.id.ok_button);
		NewPropActivityFb shop = StartHarness.next(rooms, NewPropActivityFb.class, 30000);
		Lobby.click(shop.getWindow().getDecorView(), R.id.newhuodong_close);
		StartHarness.next(shop, HallListActivity.class, 30000);
	}

	/** Another player's phone makes a private room with a password, as the create-room popup sends it: its tid. */
	private static int lockedRoomOfAnotherPlayer(String password) throws Exception {
		PhpStubServer.User bob = StartHarness.server.addUser("lock1", "Bob", 90000);
		TreeMap<String, Object> param = new TreeMap<String, Object>();
		param.put("isfast", 0);
		param.put("psword", password);
		param.put("smallBlind", 100);
		param.put("ttype", 3);
		TreeMap<String, Object> api = new TreeMap<String, Object>();
		api.put("method", "Tables.createPrivateRoom");
		api.put("mid", bob.mid);
		api.put("mtkey", bob.mtkey);
		api.put("param", param);
		JSONObject json = new JSONObject(api).put("sig", Md5.hash(Joins.joins(api, bob.mtkey)));
		HttpURLConnection http = (HttpURLConnection) new URL(StartHarness.server.getUrl()).openConnection();
		http.setDoOutput(true);
		http.getOutputStream().write(("api=" + URLEncoder.encode(json.toString(), "UTF-8")).getBytes("UTF-8"));
		String reply = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		return new JSONObject(reply).getJSONObject("ret").getInt("tid");
	}

	/** The room list's search, on the newbie field's page where the stand-in lists private rooms: the room of this id is tapped. */
	private HallListActivity tapsTheRoomFoundById(int tid) throws Exception {
		HallListActivity rooms = Lobby.open(R.id.halllist, HallListActivity.class);
		((ViewPager) rooms.findViewById(R.id.viewpager)).setCurrentItem(0, false);
		View row = Lobby.shows(rooms.getWindow().getDecorView(), "101 / Newbie", true);
		while (!(row instanceof ListView)) {
			row = (View) row.getParent();
		}
		((EditText) row.findViewById(R.id.edit_search)).setText("" + tid);
		StartHarness.runDueTasks();
		Lobby.tapRow(rooms.getWindow().getDecorView(), tid + " / Private");
		return rooms;
	}

	@Test
	public void aLockedRoomsIdEnteredInTheRoomListAsksForItsPasswordThenLogsInToItsTable() throws Exception {
		int tid = lockedRoomOfAnotherPlayer("ab12");
		HallListActivity rooms = tapsTheRoomFoundById(tid);
		RoomActivity room = roomAt(rooms, tid, "ab12");
		assertNull(room.getPopupWindow(ExchangePopupWindow.PASSWORD_POPUP_ID));
	}

	@Test
	public void aFollowedPlayersTableIsEnteredFromTheLeaderboard() throws Exception {
		LobbyModule.last.friends.get(0).put("tid", 101);
		HallActivity hall = Lobby.hall();
		Lobby.click(hall.getWindow().getDecorView(), R.id.billboard_lay);
		BillboardActivity boards = StartHarness.next(hall, BillboardActivity.class, 30000);
		PopupTestSupport.press(boards.findViewById(R.id.billboard1));
		BillboardSubActivity detail = StartHarness.next(boards, BillboardSubActivity.class, 30000);
		View row = Lobby.shows(detail, "Ann");
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		Lobby.click(row, R.id.billboard_follow);
		roomAt(detail, 101);
	}

	@Test
	public void aFaceToFaceTableIsEnteredByScanningItsCode() throws Exception {
		HallActivity hall = Lobby.hall();
		// the code another player's room shows for its table (QrCodePopup: tid << 8, "facetoface")
		BitMatrix code = new QRCodeWriter().encode((101L << 8) + "facetoface", BarcodeFormat.QR_CODE, 300, 300);
		Bitmap frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 300; y++) {
			for (int x = 0; x < 300; x++) {
				frame.setPixel(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
			}
		}
		CaptureActivity.frame = frame;

		Lobby.click(hall.getWindow().getDecorView(), R.id.happy_square);
		Lobby.click(hall.getWindow().getDecorView(), R.id.face_to_face_lay);
		StartHarness.waitUntil(() -> hall.getPopupWindow(2098) != null, 5000);
		View scanRoom = hall.getPopupWindow(2098).getPopupWindowContentView().findViewById(R.id.scan_room);
		Lobby.shows(scanRoom, hall.getString(R.string.scan_room_code));
		PopupTestSupport.press(scanRoom);
		ShadowActivity.IntentForResult scan = shadowOf(hall).getNextStartedActivityForResult();
		assertEquals(ShopListAdapter.REQUEST_CODE_SCAN, scan.requestCode);
		Activity camera = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
		shadowOf(hall).receiveResult(scan.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
		RoomActivity room = roomAt(hall, 101);
		assertEquals(true, room.getIntent().getBooleanExtra(RoomActivity.EXTRA_FACE_TO_FACE, false));
	}

	@Test
	public void aLockedRoomsPasswordSentEmptyShowsItsHintAndTheRoomWaits() throws Exception {
		int tid = lockedRoomOfAnotherPlayer("ab12");
		HallListActivity rooms = tapsTheRoomFoundById(tid);
		PopupTestSupport.freshRoomState();
		RoomActivity room = StartHarness.next(rooms, RoomActivity.class, 30000);
		RuntimeEnvironment.setQualifiers("+land");
		room.onConfigurationChanged(room.getResources().getConfiguration());
		StartHarness.waitUntil(() -> GameServer.table(tid) != null && room.getPopupWindow(ExchangePopupWindow.PASSWORD_POPUP_ID) != null
				&& room.getPopupWindow(ExchangePopupWindow.PASSWORD_POPUP_ID).isPopupWindowShow(), 30000);
		tables.add(GameServer.table(tid));
		// the password field as it opens, sent untouched
		View popup = room.getPopupWindow(ExchangePopupWindow.PASSWORD_POPUP_ID).getPopupWindowContentView();
		PopupTestSupport.press(popup.findViewById(R.id.send_psw_button));
		assertEquals(room.getString(R.string.no_psw), String.valueOf(((EditText) popup.findViewById(R.id.psw_edit)).getHint()));
		assertEquals(true, room.getPopupWindow(ExchangePopupWindow.PASSWORD_POPUP_ID).isPopupWindowShow());
		assertFalse(GameServer.table(tid).received.contains("0x1001"));
	}
}
