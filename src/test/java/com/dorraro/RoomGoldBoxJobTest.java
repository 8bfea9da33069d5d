package com.dorraro;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;

import com.dorraro.message.RoomState;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.solratro.PopupTestSupport;
import com.solratro.TableTestCase;

import stubs.php.RoomModule;

/** The play-time reward: sitting down starts the gold box's countdown, and once it runs out a tap claims the box. */
@RunWith(RobolectricTestRunner.class)
public class RoomGoldBoxJobTest extends TableTestCase {
	@Test
	public void aFailedClaimIsToldAndTheNextSitClaimsAgain() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		// the server turns down the first claim
		final AtomicInteger asked = new AtomicInteger();
		server.on("Members.playReward", call -> asked.getAndIncrement() == 0
				? new JSONObject().put("ret", new JSONObject().put("result", 0)) : new JSONObject());
		final RoomActivity room = PopupTestSupport.room(table);
		room.getSocketClient().sendSitRequest(5, 2000L, 0);
		final String failed = room.getString(R.string.get_bag_fail);
		PopupTestSupport.await(() -> failed.equals(PopupTestSupport.banner()));
		PopupTestSupport.standsUp(room, table);
		room.getSocketClient().sendSitRequest(5, 2000L, 0);
		PopupTestSupport.await(() -> server.calls("Members.playReward").size() == 2
				&& RoomState.getInstance().getGoldBoxText().matches("\\d\\d:\\d\\d"));
	}

	@Test
	public void sittingStartsTheBoxAndWhenReadyItIsClaimed() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		final RoomActivity room = PopupTestSupport.room(table);
		room.getSocketClient().sendSitRequest(5, 2000L, 0);
		PopupTestSupport.await(() -> RoomState.getInstance().getGoldBoxText().matches("\\d\\d:\\d\\d"));
		// the box's countdown runs out
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(RoomModule.BOX_SECONDS + 1));
		final String ready = room.getString(R.string.get_goldbox);
		PopupTestSupport.await(() -> ready.equals(RoomState.getInstance().getGoldBoxText()));
		PopupTestSupport.touchTable(room, 13);
		PopupTestSupport.await(() -> server.calls("Members.playReward").size() == 2
				&& RoomState.getInstance().getGoldBoxText().matches("\\d\\d:\\d\\d"));
	}
}
