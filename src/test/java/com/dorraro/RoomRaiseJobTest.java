package com.dorraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;

import com.dorraro.config.SeatConfig;
import com.dorraro.message.RoomState;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.message.MessageManager;
import com.solratro.AddBetPopupWindow;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;

/**
 * The table's action buttons on the player's own turns: the raise button opens the raise popup with the bounds
 * the table's turn packet gave (at most the chips left), and the raise goes to the table within them; check or
 * call, then fold, and the hand is lost.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomRaiseJobTest extends TableTestCase {
	/** The player seated at 4 with 1000 and a bot at 7: a hand starts. */
	private RoomActivity seatedWithABot(int handDelayMs) throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		table.handDelayMs = handDelayMs;
		final RoomActivity room = PopupTestSupport.room(table);
		// a device lists the caller's own task first: the turn asks whether the room is in front
		ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
		front.id = room.getTaskId();
		shadowOf((ActivityManager) room.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(front));
		final int mid = MessageManager.getInstance().getMid();
		room.getSocketClient().sendSitRequest(4, 1000L, 0);
		PopupTestSupport.await(() -> table.seatOf(mid) == 4 && RoomState.getInstance().isActive());
		// the turn an earlier test's hand ended on is not this hand's
		RoomState.getInstance().setActiveSeat(0);
		table.addBot(900001, "Bot", 7, 5000L);
		return room;
	}

	@Test
	public void raiseOnOwnTurnStaysWithinTheTurnsBounds() throws Exception {
		final RoomActivity room = seatedWithABot(300);
		final int mid = MessageManager.getInstance().getMid();
		PopupTestSupport.await(() -> RoomState.getInstance().getActiveSeat() == 4
				&& RoomState.getInstance().getActionMode() >= 2);
		final long chips = table.chipsOf(mid);
		assertEquals(chips, RoomState.getInstance().getMaxRaiseValue());

		PopupTestSupport.touchTable(room, 12);
		AddBetPopupWindow raise = (AddBetPopupWindow) room.getPopupWindow(101);
		long min = SeatConfig.addAmount;
		assertTrue(min > 0 && min <= chips);
		View view = raise.getPopupWindowContentView();
		PopupTestSupport.tap(view.findViewById(R.id.btn_allin));
		assertEquals(chips, SeatConfig.addAmount);
		PopupTestSupport.tap(view.findViewById(R.id.btn_add_money));
		PopupTestSupport.await(() -> table.received.contains("0x1005"));
	}

	@Test
	public void checkOrCallThenFoldFromTheButtons() throws Exception {
		final RoomActivity room = seatedWithABot(300);
		final int mid = MessageManager.getInstance().getMid();
		PopupTestSupport.await(() -> {
			int sent = Collections.frequency(table.received, "0x1005");
			if (RoomState.getInstance().getActiveSeat() == 4 && RoomState.getInstance().getActionMode() >= 2 && sent < 2) {
				if (sent == 1) {
					table.handDelayMs = 60000; // no hand follows the fold
				}
				PopupTestSupport.touchTable(room, sent == 0 ? 11 : 10);
				// the turn acted on stays shown till the table's next turn comes: not acted on twice, however slow
				RoomState.getInstance().setActiveSeat(0);
			}
			return sent == 2 && !table.isHandRunning();
		});
		// the big blind went in before the fold
		assertEquals(900L, table.chipsOf(mid));
	}
}
