package com.dorraro.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.game.GameServer;

/** The table socket's framing and cipher, both ways, through ConnectionManager and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TableSocketTest {

	private GameServer server;
	private ConnectionManager conn;
	private final LinkedBlockingQueue<Object[]> got = new LinkedBlockingQueue<Object[]>();

	@Before
	public void setUp() throws Exception {
		server = new GameServer(7, 50, 1000, 20000, 1);
		SocketConfig.type = 0;
		SocketConfig.setServerIp(server.getHost());
		SocketConfig.setServerPort(server.getPort());
		conn = new ConnectionManager();
		conn.setListener(new SocketListener() {
			public void onStateChanged(int state) {
			}

			public void onServerPacket(int cmd, Packet pkt) {
				pkt.decryptBody();
				if (cmd == 0x4003) {
					got.add(new Object[] { cmd, pkt.readInt(), (int) pkt.readByte(), pkt.readInt64(), pkt.readInt64(),
							pkt.readInt64(), pkt.readInt64(), pkt.readString(), pkt.hasReadError() });
				} else if (cmd == 0x4004) {
					got.add(new Object[] { cmd, (int) pkt.readByte(), pkt.readString(), pkt.readInt64(), pkt.hasReadError() });
				} else {
					got.add(new Object[] { cmd });
				}
			}

			public void onError(String message) {
			}

			public void onReconnectCount(int count) {
			}

			public void onConnected() {
				Packet pk = Packet.obtainPacket();
				pk.initHeader(CommandCode.CLIENT_COMMAND_LOGIN, CommandCode.protocolMajor, CommandCode.protocolMinor);
				pk.writeInt(7);
				pk.writeInt(501);
				pk.writeString("key");
				pk.writeString("Zoë");
				pk.writeString("icon");
				pk.sealPacket();
				conn.sendPacket(pk);
			}

			public void onFailed() {
			}

			public void onLogTimeout() {
			}
		});
	}

	@After
	public void tearDown() throws Exception {
		conn.close();
		server.close();
	}

	private Object[] next(int cmd) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			Object[] p = got.poll(200, TimeUnit.MILLISECONDS);
			if (p != null && (Integer) p[0] == cmd) {
				return p;
			}
		}
		throw new AssertionError("no 0x" + Integer.toHexString(cmd));
	}

	@Test
	public void loginAndSitRoundTrip() throws Exception {
		conn.open();
		Object[] login = next(0x4003);
		assertEquals(7, login[1]);
		assertEquals(9, login[2]);
		assertEquals(50L, login[3]);
		assertEquals(100L, login[4]);
		assertEquals(1000L, login[5]);
		assertEquals(20000L, login[6]);
		assertEquals("Stand-in table 7", login[7]);
		assertEquals(false, login[8]);
		next(0x4008);

		Packet sit = Packet.obtainPacket();
		sit.initHeader(CommandCode.CLIENT_COMMAND_SIT_REQUEST, CommandCode.protocolMajor, CommandCode.protocolMinor);
		sit.writeByte((byte) 4);
		sit.writeInt64(1500L);
		sit.writeInt(0);
		sit.sealPacket();
		conn.sendPacket(sit);
		Object[] seated = next(0x4004);
		assertEquals(4, seated[1]);
		assertEquals("Zoë", seated[2]);
		assertEquals(1500L, seated[3]);
		assertEquals(4, server.seatOf(501));
		assertTrue(server.received.contains("0x1001"));
	}
}
