package com.dorraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorraro.message.RoomState;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.Renderer;
import com.lanveria.entity.hall.Lobby;
import com.lanveria.message.MessageManager;
import com.lanveria.message.MessageQuota;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;
import com.solratro.TigerRechargePopup;

import stubs.php.PayModule;
import stubs.php.RoomModule;

/**
 * A player who loses his whole money at the table is stood up below the bankrupt line; the room
 * offers the relief (to one who bought chips before, after a purchase offer; to one who never did,
 * in the pay guide) and a claim puts the dole on his money.
 */
@RunWith(RobolectricTestRunner.class)
public class BankruptJobTest extends TableTestCase {
	@Test
	public void bustedPayerIsOfferedAPurchaseThenClaimsTheDole() throws Exception {
		server = PopupTestSupport.startServer(1000);
		// he bought chips before
		PopupTestSupport.player.paid = PayModule.CHIPS_PER_ORDER;
		final RoomActivity room = bust(331, 0);

		// the purchase offer first; its exit turns to the relief
		View popup = room.getPopupWindow(331).getPopupWindowContentView();
		PopupTestSupport.tap(popup.findViewById(R.id.exit));
		PopupTestSupport.tap(popup.findViewById(R.id.btn_receive));
		PopupTestSupport.await(() -> room.getPopupWindow(331) == null);
		assertEquals(RoomModule.BOX_MONEY + RoomModule.DOLE, PopupTestSupport.player.mmoney);
		assertEquals(RoomModule.BOX_MONEY + RoomModule.DOLE, MessageManager.getInstance().getMmoney());
		assertNull(room.getPopupWindow(331));
	}

	@Test
	public void bustedPlayerWhoNeverPaidGetsThePayGuideWithTheRelief() throws Exception {
		server = PopupTestSupport.startServer(1000);
		final RoomActivity room = bust(332, 0);
		assertNull(room.getPopupWindow(331));

		// the guide lists the relief; its button claims it
		View claim = Lobby.shows(room.getPopupWindow(332).getPopupWindowContentView(), "Claim");
		PopupTestSupport.tap(claim);
		PopupTestSupport.await(() -> MessageManager.getInstance().getMmoney() == RoomModule.BOX_MONEY + RoomModule.DOLE);
		assertEquals(RoomModule.BOX_MONEY + RoomModule.DOLE, PopupTestSupport.player.mmoney);
		assertEquals(1, server.calls("Bankrupt.useSave").get(0).param.getInt("cardid"));
	}

	@Test
	public void bustedPlayerAboveTheLineButShortOfTheBuyInIsOfferedTheBuyInRecharge() throws Exception {
		// he keeps 500 of his 1500, 800 with the gold box: above the bankrupt line (500), below the minimum buy-in (1000)
		server = PopupTestSupport.startServer(1500);
		final RoomActivity room = bust(133, 500);
		assertTrue(room.getPopupWindow(133) instanceof TigerRechargePopup && room.getPopupWindow(133).isPopupWindowShow());
		// not the speaker's send form or its buy guide
		assertNull(room.getPopupWindow(198));
		assertNull(room.getPopupWindow(239));
	}

	/**
	 * The player sits at seat 4 with 1000 (all his money but what he keeps, left) and loses it in one
	 * hand: he is stood up with left and the sit's gold box, and the room offers what fits it. Returns
	 * once that popup shows.
	 */
	private RoomActivity bust(final int popupId, long left) throws Exception {
		table = PopupTestSupport.startTable(server);
		table.handDelayMs = 1500;
		table.stackedDeck = PopupTestSupport.deckSeat4Loses();
		// the line the hall loads with the table config
		MessageQuota.getInstance().setTimeLimit(RoomModule.BANKRUPT_LINE);
		final RoomActivity room = PopupTestSupport.room(table);
		ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
		front.id = room.getTaskId();
		shadowOf((ActivityManager) room.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(front));
		final int mid = MessageManager.getInstance().getMid();
		room.getSocketClient().sendSitRequest(4, 1000L, 0);
		PopupTestSupport.await(() -> table.seatOf(mid) == 4 && RoomState.getInstance().isActive());
		// the sit's gold box pays into the money (its countdown shows once paid) before the hand
		PopupTestSupport.await(() -> RoomState.getInstance().getGoldBoxText().matches("\\d\\d:\\d\\d"));
		table.addBot(900001, "Bot", 7, 5000L);
		final boolean[] sent = { false };
		// the table's frames (a device draws them on its render thread) move the chips
		final Renderer frames = ReflectionHelpers.getField(room.getSurface(), "drawCallback");
		final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		PopupTestSupport.await(() -> {
			if (!sent[0] && RoomState.getInstance().getActiveSeat() == 4) {
				sent[0] = true;
				room.getSocketClient().sendChipIn(4, 1000L, MessageManager.getInstance().getMtkey());
			}
			frames.draw(canvas, 0, 30, 50);
			return room.getPopupWindow(popupId) != null;
		});
		assertEquals(left + RoomModule.BOX_MONEY, PopupTestSupport.player.mmoney);
		return room;
	}
}
