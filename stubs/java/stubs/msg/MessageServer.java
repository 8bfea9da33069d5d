package stubs.msg;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import stubs.game.TableWire;

/**
 * Stand-in for the game's message (speaker and push) socket server that Msg_SocketService talks to.
 * Plain TCP on 127.0.0.1, any free port. Frames are big-endian: u16 (5 + body length), "BY", a type
 * byte, u16 command, then the body through the same byte substitution as the table socket (no check
 * byte). It answers login 257 with 513, starts the keep-alive by sending 1 (the client answers 2,
 * which gets another 1 KEEP_ALIVE_MS later), and relays a speaker message 260 to every logged-in
 * client as 260 with JSON {type:200, speaker{name, message}}. push() sends a 259 push to everyone.
 */
public final class MessageServer {

	private static MessageServer shared;
	/** Pause between a keep-alive answer (2) and the next 1; the client reconnects after 8 s without one. */
	private static final long KEEP_ALIVE_MS = 4000;
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "stub-msg-timer");
		t.setDaemon(true);
		return t;
	});

	private final ServerSocket server;
	private final List<Client> clients = new CopyOnWriteArrayList<>();
	/** Every command received, for tests. */
	public final List<Integer> received = new CopyOnWriteArrayList<>();

	private static final class Client {
		final Socket socket;
		final OutputStream out;
		int mid;

		Client(Socket s) throws IOException {
			socket = s;
			out = s.getOutputStream();
		}
	}

	public MessageServer() throws IOException {
		server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(this::acceptLoop, "stub-msg-accept");
		t.setDaemon(true);
		t.start();
	}

	public static synchronized MessageServer shared() {
		if (shared == null) {
			try {
				shared = new MessageServer();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return shared;
	}

	public String getHost() {
		return "127.0.0.1";
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void close() throws IOException {
		server.close();
		timer.shutdownNow();
		for (Client c : clients) {
			c.socket.close();
		}
		synchronized (MessageServer.class) {
			if (shared == this) {
				shared = null;
			}
		}
	}

	/** A push (259): type 511 shows as a top toast, others as a broadcast. */
	public void push(int type, String json) {
		byte[] body = concat(beInt(type), beInt(0), beString(json));
		for (Client c : clients) {
			if (c.mid != 0) {
				send(c, 259, body);
			}
		}
	}

	public int loggedIn() {
		int n = 0;
		for (Client c : clients) {
			if (c.mid != 0) {
				n++;
			}
		}
		return n;
	}

	private void acceptLoop() {
		while (!server.isClosed()) {
			try {
				Client c = new Client(server.accept());
				clients.add(c);
				Thread t = new Thread(() -> readLoop(c), "stub-msg-conn");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void readLoop(Client c) {
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(c.socket.getInputStream()))) {
			while (true) {
				int len = in.readUnsignedShort() - 5;
				in.readUnsignedShort(); // "BY"
				in.readUnsignedByte(); // type
				int cmd = in.readUnsignedShort();
				byte[] body = new byte[len];
				in.readFully(body);
				for (int k = 0; k < len; k++) {
					body[k] = (byte) TableWire.DECODE[body[k] & 0xff];
				}
				received.add(cmd);
				DataInputStream b = new DataInputStream(new java.io.ByteArrayInputStream(body));
				if (cmd == 257) { // login: i mid, s login type
					c.mid = b.readInt();
					send(c, 513, new byte[0]);
					send(c, 1, new byte[0]);
				} else if (cmd == 2) { // keep-alive answer: the next 1 goes out a while later
					timer.schedule(() -> send(c, 1, new byte[0]), KEEP_ALIVE_MS, TimeUnit.MILLISECONDS);
				} else if (cmd == 260) { // speaker
					String text = readString(b);
					String[] parts = text.split("#lanveria#", 2);
					String name = parts.length > 1 ? parts[0] : String.valueOf(c.mid);
					String msg = parts.length > 1 ? parts[1] : text;
					String json = "{\"type\":200,\"speaker\":{\"name\":\"" + esc(name) + "\",\"message\":\"" + esc(msg) + "\"}}";
					byte[] out = beString(json);
					for (Client o : clients) {
						if (o.mid != 0) {
							send(o, 260, out);
						}
					}
				}
			}
		} catch (IOException e) {
			// connection gone
		} finally {
			clients.remove(c);
		}
	}

	private static String esc(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private static String readString(DataInputStream b) throws IOException {
		int n = b.readInt();
		if (n < 1) {
			return "";
		}
		byte[] s = new byte[n];
		b.readFully(s);
		return new String(s, 0, n - 1, StandardCharsets.UTF_8);
	}

	private static byte[] beInt(int v) {
		return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
	}

	private static byte[] beString(String s) {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		byte[] z = new byte[b.length + 1];
		System.arraycopy(b, 0, z, 0, b.length);
		return concat(beInt(z.length), z);
	}

	private static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		for (byte[] p : parts) {
			o.write(p, 0, p.length);
		}
		return o.toByteArray();
	}

	private static void send(Client c, int cmd, byte[] plain) {
		byte[] f = new byte[7 + plain.length];
		int len = 5 + plain.length;
		f[0] = (byte) (len >> 8);
		f[1] = (byte) len;
		f[2] = 'B';
		f[3] = 'Y';
		f[4] = 2;
		f[5] = (byte) (cmd >> 8);
		f[6] = (byte) cmd;
		for (int k = 0; k < plain.length; k++) {
			f[7 + k] = (byte) TableWire.ENCODE[plain[k] & 0xff];
		}
		synchronized (c) {
			try {
				c.out.write(f);
				c.out.flush();
			} catch (IOException e) {
				// dropped by the reader
			}
		}
	}
}
