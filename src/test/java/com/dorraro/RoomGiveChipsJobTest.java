package com.dorraro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dorraro.message.RoomState;
import com.dorraro.message.SeatManager;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.Renderer;
import com.lanveria.message.MessageManager;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;

/** A seated player touches another seat and gives it chips from its player popup. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiveChipsJobTest extends TableTestCase {
	@Test
	public void chipsGivenFromThePlayerPopupMoveToTheSeat() throws Exception {
		server = PopupTestSupport.startServer(50000);
		table = PopupTestSupport.startTable(server);
		table.handDelayMs = 60000; // no hand gets in the way
		RoomActivity room = PopupTestSupport.room(table);
		final int mid = MessageManager.getInstance().getMid();
		room.getSocketClient().sendSitRequest(5, 2000L, 0);
		PopupTestSupport.await(() -> table.seatOf(mid) == 5 && SeatManager.getInstance().getPlayer(5) != null);
		table.addBot(900001, "Bot", 2, 5000L);
		PopupTestSupport.await(() -> SeatManager.getInstance().getPlayer(2) != null);

		PopupTestSupport.touchTable(room, RoomState.getInstance().resolveSeat(2));
		PopupTestSupport.press(room.getPopupWindow(112).getPopupWindowContentView().findViewById(R.id.chipgive));
		// the seats' chips change when the table draws the flying chips
		final Renderer frames = ReflectionHelpers.getField(room.getSurface(), "drawCallback");
		final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		PopupTestSupport.await(() -> {
			frames.draw(canvas, 0, 30, 50);
			return SeatManager.getInstance().getPlayer(2).getChips() == 5500L;
		});
		assertEquals(1500L, SeatManager.getInstance().getPlayer(5).getChips());
		assertEquals(1500L, table.chipsOf(mid));
	}
}
