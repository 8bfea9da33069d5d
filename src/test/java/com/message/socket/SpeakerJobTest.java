package com.message.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import com.dorraro.message.ChatMessage;
import com.dorraro.message.RoomState;
import com.lanveria.message.MessageManager;
import com.solratro.PopupTestSupport;

import stubs.game.GameServer;
import stubs.msg.MessageServer;
import stubs.php.PhpStubServer;

/**
 * The message socket in the room: a speaker line joins the room's speaker list, and a push goes
 * out as the app's push broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerJobTest {
	@BeforeClass
	public static void noOutsideServer() {
		PopupTestSupport.noOutsideServer();
	}

	private PhpStubServer server;
	private GameServer table;
	private MessageServer speaker;

	@After
	public void tearDown() throws Exception {
		server.stop();
		table.close();
		speaker.close();
	}

	@Test
	public void aSpeakerLineAndAPushReachTheRoom() throws Exception {
		server = PopupTestSupport.startServer(5000);
		table = PopupTestSupport.startTable(server);
		speaker = new MessageServer();
		MessageManager.getInstance().setCserverIp(speaker.getHost());
		MessageManager.getInstance().setCserverPort(speaker.getPort());
		PopupTestSupport.room(table);
		Robolectric.buildService(Msg_SocketService.class).create();
		PopupTestSupport.await(() -> speaker.loggedIn() == 1);

		Msg_SocketService.getSharedClient().sendChat("Ann:#lanveria#Big game at table 1");
		PopupTestSupport.await(() -> {
			List<ChatMessage> recent = new ArrayList<ChatMessage>();
			RoomState.copyRecentInto(recent);
			return !recent.isEmpty() && recent.get(recent.size() - 1).content.startsWith("Big game at table 1");
		});

		speaker.push(1, "{\"type\":7,\"data\":{\"msg\":\"Come back\",\"typeID\":3}}");
		PopupTestSupport.await(() -> {
			List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
			return !sent.isEmpty() && "com.lanveria.action.xlb_push".equals(sent.get(sent.size() - 1).getAction());
		});
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent push = sent.get(sent.size() - 1);
		assertEquals("Come back", push.getStringExtra("msg"));
		assertTrue(speaker.received.contains(260));
	}
}
