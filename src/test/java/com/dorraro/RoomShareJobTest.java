package com.dorraro;

import static com.solratro.PopupTestSupport.card;
import static org.junit.Assert.assertNotNull;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorraro.message.RoomState;
import com.facebook.Request;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.Renderer;
import com.lanveria.entity.hall.HallActivity;
import com.lanveria.message.MessageManager;
import com.lanveria.start.StartHarness;
import com.solratro.LotteryPopupTest;
import com.solratro.PopupTestSupport;
import com.solratro.SharePopup;

import stubs.game.GameServer;

/** A Facebook player who wins with a big hand: the table's picture goes to the share popup and up to Facebook. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomShareJobTest {

	private static GameServer table;

	@BeforeClass
	public static void startStandIns() throws Exception {
		// a table an earlier class left (players, deck, delays, commands received) is not reused
		GameServer.shared().close();
		table = GameServer.shared();
		table.handDelayMs = 300;
		StartHarness.startServer();
	}

	@AfterClass
	public static void stopStandIns() throws Exception {
		StartHarness.stopServer();
		table.close();
	}

	@Test
	public void aRoyalFlushWinIsSharedAsAPhoto() throws Exception {
		HallActivity hall = LotteryPopupTest.hall(R.id.login_fb);
		hall.findViewById(R.id.quick_start).performClick();
		final RoomActivity room = StartHarness.next(hall, RoomActivity.class, 30000);
		RuntimeEnvironment.setQualifiers("+land");
		room.onConfigurationChanged(room.getResources().getConfiguration());
		final int mid = MessageManager.getInstance().getMid();
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return table.received.contains("0x1001") && RoomState.getInstance().getMinBuyIn() > 0;
			}
		});
		// entered from the hall: auto-sit seats the player
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return table.seatOf(mid) != 0 && RoomState.getInstance().getStateB() == table.seatOf(mid);
			}
		});
		final int mySeat = table.seatOf(mid);
		PopupTestSupport.dealsAgainstABot(table, mySeat, new int[] { card(1, 14), card(1, 13) },
				new int[] { card(2, 2), card(3, 7) }, card(2, 5), card(1, 12), card(1, 11), card(1, 10), card(2, 6), card(3, 3),
				card(2, 8), card(4, 4));

		// the player checks or calls to the showdown while the table is drawn
		final Renderer frames = ReflectionHelpers.getField(room.getSurface(), "drawCallback");
		final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		final long[] lastSent = { 0 };
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				RoomState rs = RoomState.getInstance();
				if (table.isHandRunning() && rs.getActiveSeat() == mySeat
						&& System.currentTimeMillis() - lastSent[0] > 500) {
					lastSent[0] = System.currentTimeMillis();
					room.getSocketClient().sendChipIn(rs.getCallAmount() == 0 ? 2 : 3, rs.getCallAmount(),
							MessageManager.getInstance().getMtkey());
				}
				frames.draw(canvas, 0, 30, 50);
				return room.getPopupWindow(111) != null;
			}
		});
		View content = ((SharePopup) room.getPopupWindow(111)).getPopupWindowContentView();
		StartHarness.screenshot(room, "room-share-popup", content);
		PopupTestSupport.press(content.findViewById(R.id.share_via_fb));
		LotteryPopupTest.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Request.uploadedPhotos.size() == 1;
			}
		});
		assertNotNull(Request.uploadedPhotos.get(0));
	}
}
