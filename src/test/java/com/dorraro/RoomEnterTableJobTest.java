package com.dorraro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import com.dorraro.message.RoomState;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.entity.halllist.HallListActivity;
import com.lanveria.message.MessageManager;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;

/** A table picked in the hall list (its id, findroom 1): the room logs in to it, and Back leaves to the hall list. */
@RunWith(RobolectricTestRunner.class)
public class RoomEnterTableJobTest extends TableTestCase {
	@Test
	public void aGivenTableIsEnteredAndBackLeavesToTheHallList() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		PopupTestSupport.onWifi();
		// what the hall list leaves behind: the table id, where the player comes from, the room with findroom 1
		MessageManager.getInstance().setTableId(table.tid);
		LanveriaApp.retryCount = 3;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomActivity.class).putExtra("findroom", 1);
		RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
		RuntimeEnvironment.setQualifiers("+land");
		room.onConfigurationChanged(room.getResources().getConfiguration());
		PopupTestSupport.await(() -> table.received.contains("0x1001") && RoomState.getInstance().getMinBuyIn() == table.minBuyIn
				&& room.roomShown && room.dailyTaskVisible);
		assertEquals(table.tid, server.calls("Tables.getServersInfoByTid").get(0).param.getInt("tid"));

		// the stand-in has a mission waiting: Back reminds of it (118), and its OK leaves
		room.onBackPressed();
		PopupTestSupport.tap(room.getPopupWindow(118).getPopupWindowContentView().findViewById(R.id.makesure_btn));
		PopupTestSupport.await(() -> room.isFinishing());
		assertEquals(HallListActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
	}
}
