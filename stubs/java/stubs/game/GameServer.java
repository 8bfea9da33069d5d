package stubs.game;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the game's table socket server (the Texas Hold'em table the client reaches through
 * the svip/svport the PHP API hands out). Plain TCP on 127.0.0.1, any free port, one table of nine
 * seats (1..9) held in memory. It speaks the client's framing and cipher (TableWire), answers the
 * heartbeat, logs players in, seats them with a buy-in, deals from a shuffled deck, runs the four
 * betting rounds and the showdown (HandRank) and broadcasts each step the way the client reads it.
 * The 0x4003 login reply body is: i tid, b seat layout (seatCount), l small blind, l big blind, l min buy-in,
 * l max buy-in, S table name. It also relays the table's social traffic: chat, dealer tips, chips
 * given, expressions and props (0x4015, a prop costs PROP_PRICE of the thrower's money), table
 * notices (0x4017) and friend requests and answers (0x401e/0x401f; a server-played seat says yes),
 * kick votes (a kick card opens one, 0x4020, and is used on the PHP stand-in; each vote 0x4021; the last one ends it, 0x4022, and a
 * majority stands the seat up), and tops a seat's chips up from the player's money (0x1022, answered by 0x4060). A match (SNG)
 * table tells a busted player his place (0x402a) and ranks all when one holds every chip (0x402c).
 * The PHP stand-in opens one such table a tid (open): the lobby's listed tables, matches and private rooms.
 * A guess-hand round bought with 0x1019 (i tid, b seat, i uid, l stake) is settled on the buyer's next
 * hole cards (GuessHand): 0x4051 tells the result; a buy from off the seats (1) or beyond the player's
 * money (4) is refused with 0x4052.
 */
public final class GameServer {

	public static final int SEATS = 9;
	/** What a thrown prop costs the thrower's money. */
	public static final long PROP_PRICE = 100;

	/** The tables the PHP stand-in opened, by tid. */
	private static final Map<Integer, GameServer> tables = new HashMap<>();

	public volatile long smallBlind;
	public volatile long bigBlind;
	public final long minBuyIn;
	public final long maxBuyIn;
	public final int tid;
	/** A match (SNG) table: the login is answered with 0x4027, raiseBlinds tells 0x4031, and hands rank the players. */
	public volatile boolean sng;
	/** The table's own seats: the login reply's seat layout (6: all but 2, 5 and 8) and table info's seat count. */
	private volatile int seatCount = SEATS;
	/** How long a player may think before the server folds (checks) for him. */
	public volatile long actionTimeoutMs = 20000;
	/**
	 * Pause before dealing; after a hand, twice it, two and a half times it for each award and once more for each street
	 * dealt with no one left to act, while the client flips those and lands the awards.
	 */
	public volatile long handDelayMs = 1500;
	/** For tests: the first cards of the next hand, in dealing order (holes by seat, burn, flop, burn...). */
	public volatile int[] stackedDeck;

	/** Where a user's money (and his cards) is kept between tables (the PHP stand-in's users). */
	public interface Wallets {
		/** the money of a user id, or null when unknown */
		Long get(int uid);

		void put(int uid, long money);

		/** uses one of the user's unused cards */
		void useCard(int uid, int card);
	}

	/** Set by the PHP stand-in; without it (or for an unknown user) a player starts with 100000. */
	public static volatile Wallets wallets;

	private final ServerSocket server;
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "stub-table-timer");
		t.setDaemon(true);
		return t;
	});
	private final List<Player> players = new CopyOnWriteArrayList<>();
	/** Every command received, as "0x1001" etc., for tests. */
	public final List<String> received = new CopyOnWriteArrayList<>();
	/** The seat and buy-in each sit request (0x1003) asked for, for tests. */
	public final List<long[]> sitRequests = new CopyOnWriteArrayList<>();
	private final Random random;

	private final Player[] seats = new Player[SEATS + 1];
	private boolean handRunning;
	private int button;
	private int inning;
	private int street;
	/** Streets dealt this hand with fewer than two players left to act: the client flips them before the awards. */
	private int runout;
	private final List<Integer> deck = new ArrayList<>();
	/** Closed: no more money goes to the wallets. */
	private boolean closed;
	private final int[] board = new int[5];
	private int boardCount;
	private long currentBet;
	private long lastRaise;
	private int turn;
	private ScheduledFuture<?> turnTimer;
	private final List<Long> pots = new ArrayList<>();

	final class Player {
		final Socket socket;
		final OutputStream out;
		int seq;
		int uid;
		String name = "";
		String icon = "";
		int seat;
		long money = 100000;
		long chips;
		int[] hole = new int[2];
		boolean inHand;
		boolean folded;
		boolean acted;
		long roundBet;
		long totalBet;
		/** A seat the server plays itself: it checks or calls whenever it is its turn. */
		boolean bot;

		Player(Socket s) throws IOException {
			socket = s;
			out = s == null ? null : s.getOutputStream();
		}

		synchronized void send(int cmd, TableWire.Body body) {
			if (bot) {
				return;
			}
			try {
				TableWire.write(out, cmd, seq++, body == null ? new byte[0] : body.bytes());
			} catch (IOException e) {
				// the reader thread sees the closed socket and drops the player
			}
		}

		boolean live() {
			return inHand && !folded;
		}
	}

	public GameServer(int tid, long smallBlind, long minBuyIn, long maxBuyIn, long seed) throws IOException {
		this.tid = tid;
		this.smallBlind = smallBlind;
		this.bigBlind = smallBlind * 2;
		this.minBuyIn = minBuyIn;
		this.maxBuyIn = maxBuyIn;
		this.random = seed == 0 ? new Random() : new Random(seed);
		server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(this::acceptLoop, "stub-table-accept");
		t.setDaemon(true);
		t.start();
	}

	/** The table the PHP stand-in hands out for a quick start; started on first use. */
	public static GameServer shared() {
		return open(1, 50, 1000, 20000, false, SEATS);
	}

	/** The open table of this tid, or null. */
	public static synchronized GameServer table(int tid) {
		return tables.get(tid);
	}

	/** The table of this tid, started with these blinds, buy-ins and seats (a match table: sng) on first use. */
	public static synchronized GameServer open(int tid, long smallBlind, long minBuyIn, long maxBuyIn, boolean sng, int seats) {
		GameServer t = tables.get(tid);
		if (t == null) {
			try {
				t = new GameServer(tid, smallBlind, minBuyIn, maxBuyIn, 0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			t.sng = sng;
			t.seatCount = seats;
			tables.put(tid, t);
		}
		return t;
	}

	public String getHost() {
		return "127.0.0.1";
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void close() throws IOException {
		// the players it drops leave their seats on their own threads, maybe once a later test's PHP stand-in (its
		// users' mids the same) holds the wallets: their money stays here
		synchronized (this) {
			closed = true;
		}
		server.close();
		for (Player p : players) {
			if (p.socket != null) {
				p.socket.close();
			}
		}
		timer.shutdownNow();
		synchronized (GameServer.class) {
			tables.remove(tid, this);
		}
	}

	/** Seats a player the server plays itself (check or call), so one client can play hands. */
	public synchronized void addBot(int uid, String name, int seat, long buyIn) throws IOException {
		Player p = new Player(null);
		p.bot = true;
		p.uid = uid;
		p.name = name;
		players.add(p);
		sit(p, seat, buyIn);
	}

	/** A seat the server plays asks a seated player to be friends (0x401e), as its 0x100b would. */
	public synchronized void botAsksFriend(int uid, int to) {
		int from = seatOf(uid);
		if (from != 0 && seats[to] != null) {
			broadcast(0x401e, new TableWire.Body().b(from).b(to).i(uid).i(seats[to].uid).str(""));
		}
	}

	/** A seat the server plays uses a kick card on another seat: the table votes on it. */
	public synchronized void botKicks(int uid, int seat) {
		startVote(seats[seatOf(uid)], seat);
	}

	/** The open kick vote: the kicked seat (0: none), who started it, and the votes cast (1 yes, -1 no, 0 abstain). */
	private int voteSeat;
	private Player voteStarter;
	public final List<Integer> votes = new CopyOnWriteArrayList<>();

	/** 0x4020: i starter's uid, b his seat, i kicked uid, b kicked seat, i 1 (vote open), i seconds to vote. */
	private void startVote(Player from, int seat) {
		if (from == null || from.seat == 0 || seat < 1 || seat > SEATS || seats[seat] == null || voteSeat != 0) {
			return;
		}
		voteSeat = seat;
		voteStarter = from;
		votes.clear();
		broadcast(0x4020, new TableWire.Body().i(from.uid).b(from.seat).i(seats[seat].uid).b(seat).i(1).i(15));
		// the player's kick card (37) is used where the PHP stand-in keeps his cards; a seat the server plays holds none
		Wallets w = wallets;
		if (w != null && !from.bot && !closed) {
			w.useCard(from.uid, 37);
		}
	}

	/** A vote (0x4021: i starter's uid, b kicked seat, i vote); once every other seated player has voted, 0x4022 ends it. */
	private void vote(Player p, int choice) {
		broadcast(0x4021, new TableWire.Body().i(voteStarter.uid).b(voteSeat).i(choice));
		votes.add(choice);
		int voters = 0;
		for (Player s : seated()) {
			voters += s.bot || s == voteStarter || s.seat == voteSeat ? 0 : 1;
		}
		if (votes.size() < voters) {
			return;
		}
		int yes = Collections.frequency(votes, 1), no = Collections.frequency(votes, -1);
		Player kicked = seats[voteSeat];
		// i starter's uid, b his seat, i kicked uid, b kicked seat, b abstained, b yes, b no, i result (1 kicked), i kicks so far
		broadcast(0x4022, new TableWire.Body().i(voteStarter.uid).b(voteStarter.seat).i(kicked.uid).b(voteSeat)
				.b(votes.size() - yes - no).b(yes).b(no).i(yes > no ? 1 : 0).i(1));
		voteSeat = 0;
		if (yes > no) {
			leaveSeat(kicked);
		}
	}

	public synchronized int seatOf(int uid) {
		for (int s = 1; s <= SEATS; s++) {
			if (seats[s] != null && seats[s].uid == uid) {
				return s;
			}
		}
		return 0;
	}

	public synchronized long chipsOf(int uid) {
		int s = seatOf(uid);
		return s == 0 ? 0 : seats[s].chips;
	}

	public synchronized boolean isHandRunning() {
		return handRunning;
	}

	private void acceptLoop() {
		while (!server.isClosed()) {
			try {
				Socket s = server.accept();
				s.setTcpNoDelay(true);
				Player p = new Player(s);
				players.add(p);
				Thread t = new Thread(() -> readLoop(p), "stub-table-conn");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void readLoop(Player p) {
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(p.socket.getInputStream()))) {
			TableWire.Frame f;
			while ((f = TableWire.read(in)) != null) {
				// under the table's lock: a test that sees the command and then reads the table sees it handled
				synchronized (this) {
					received.add("0x" + Integer.toHexString(f.cmd));
					onFrame(p, f);
				}
			}
		} catch (IOException e) {
			// connection gone
		} finally {
			synchronized (this) {
				leaveSeat(p);
			}
			players.remove(p);
		}
	}

	private synchronized void onFrame(Player p, TableWire.Frame f) throws IOException {
		switch (f.cmd) {
		case 0x7002: // heartbeat
			p.send(0x7001, null);
			break;
		case 0x1001: { // login
			int t = f.readInt();
			p.uid = f.readInt();
			f.readString(); // mtkey
			p.name = f.readString();
			p.icon = f.readString();
			fetch(p);
			if (t != tid && t != 0) {
				p.send(0x4002, new TableWire.Body().i(1));
				break;
			}
			p.send(sng ? 0x4027 : 0x4003, new TableWire.Body().i(tid).b(seatCount).l(smallBlind).l(bigBlind).l(minBuyIn)
					.l(maxBuyIn).str("Stand-in table " + tid));
			p.send(0x4008, tableInfo());
			break;
		}
		case 0x1021: // relogin
			f.readInt();
			p.uid = f.readInt();
			p.send(0x4003, new TableWire.Body().i(tid).b(seatCount).l(smallBlind).l(bigBlind).l(minBuyIn).l(maxBuyIn)
					.str("Stand-in table " + tid));
			p.send(0x4008, tableInfo());
			break;
		case 0x1004: // table info
			p.send(0x4008, tableInfo());
			break;
		case 0x1003: { // sit down with a buy-in
			int seat = f.readByte();
			long buyIn = f.readInt64();
			sitRequests.add(new long[] { seat, buyIn });
			sit(p, seat, buyIn);
			break;
		}
		case 0x1005: { // bet action
			int action = f.readByte();
			long amount = f.readInt64();
			if (handRunning && p.seat == turn && p.seat != 0) {
				act(p, action, amount);
			}
			break;
		}
		case 0x100a: // stand up
			leaveSeat(p);
			break;
		case 0x1002: // log out
			leaveSeat(p);
			p.send(0x401d, null);
			break;
		case 0x1006: { // chat
			String text = f.readString();
			String src = f.hasMore() ? f.readString() : ""; // "android_common" for a quick phrase
			TableWire.Body b = new TableWire.Body().i(p.uid).str(p.name).str(text).str(src);
			broadcast(0x4013, b);
			break;
		}
		case 0x100f: { // tip the dealer
			long tip = f.readInt();
			if (p.seat != 0 && p.chips >= tip) {
				p.chips -= tip;
				broadcast(0x4025, new TableWire.Body().b(p.seat).i(p.uid).l(tip).l(p.chips));
			}
			break;
		}
		case 0x1007: // chips from one seat to another
		case 0x1026: { // chips, an expression or a prop from one seat to another
			f.readInt(); // tid
			int to = f.readByte();
			int id = f.readInt();
			long value = f.readInt64();
			int kind = f.readByte();
			Player t = to >= 1 && to <= SEATS ? seats[to] : null;
			if (p.seat == 0) {
				break;
			}
			if (kind == 1) {
				if (t == null || value <= 0 || p.chips < value) {
					break;
				}
				p.chips -= value;
				t.chips += value;
				// b from, l its chips, b to, l its chips, b kind, b room type, l amount, i id, S, i, S
				broadcast(0x4015, new TableWire.Body().b(p.seat).l(p.chips).b(to).l(t.chips).b(kind).b(0).l(value)
						.i(id).str("").i(0).str(""));
				break;
			}
			long price = kind == 7 ? PROP_PRICE : value;
			String result = "";
			if (kind == 7) {
				// paid from the money the PHP stand-in holds now: the sit's gold box has paid into it since the login
				fetch(p);
				boolean paid = p.money >= price;
				if (paid) {
					p.money -= price;
					keep(p);
				}
				result = "{\"nErrType\":" + (paid ? 0 : 3) + "}";
			}
			broadcast(0x4015, new TableWire.Body().b(p.seat).l(p.uid).b(to).l(price).b(kind).b(0).l(0).i(id).str("")
					.i(0).str(result));
			break;
		}
		case 0x1022: { // tops the seat's chips up from the player's money
			long add = f.readInt64();
			fetch(p);
			if (p.seat != 0 && add > 0 && add <= p.money) {
				p.money -= add;
				keep(p);
				p.chips += add;
				p.send(0x4060, new TableWire.Body().i(0).l(add));
			} else {
				p.send(0x4060, new TableWire.Body().i(1));
			}
			break;
		}
		case 0x1009: { // a notice for the whole table (expression, prop thrown, props banned ...)
			f.readInt(); // tid
			int type = f.readInt();
			broadcast(0x4017, new TableWire.Body().b(p.seat).i(type).str(f.readString()));
			break;
		}
		case 0x100b: { // asks a seated player to be friends
			f.readInt();
			int to = f.readByte();
			f.readInt();
			int toUid = f.readInt();
			Player t = to >= 1 && to <= SEATS ? seats[to] : null;
			if (p.seat == 0 || t == null || t.uid != toUid) {
				break;
			}
			broadcast(0x401e, new TableWire.Body().b(p.seat).b(to).i(p.uid).i(toUid).str(""));
			if (t.bot) { // a seat the server plays says yes
				broadcast(0x401f, new TableWire.Body().b(p.seat).b(to).i(p.uid).i(toUid));
			}
			break;
		}
		case 0x100e: { // a kick card (i seat, i uid), or while a kick vote is open a vote (i tid, i vote)
			int a = f.readInt();
			int b = f.readInt();
			if (voteSeat == 0) {
				startVote(p, a);
			} else if (p.seat != 0 && p != voteStarter && p.seat != voteSeat) {
				vote(p, b);
			}
			break;
		}
		case 0x1019: // buys a guess-hand round
			buyGuess(p, f);
			break;
		case 0x100c: { // says yes to a friend request
			f.readInt();
			int from = f.readByte();
			int fromUid = f.readInt();
			if (from >= 1 && from <= SEATS && seats[from] != null && p.seat != 0) {
				broadcast(0x401f, new TableWire.Body().b(from).b(p.seat).i(fromUid).i(p.uid));
			}
			break;
		}
		default:
			break;
		}
	}

	/** Guess-hand rounds bought and not yet settled: the stake of each buyer. */
	private final Map<Player, Long> guesses = new HashMap<>();

	private void buyGuess(Player p, TableWire.Frame f) throws IOException {
		f.readInt(); // tid
		f.readByte(); // seat
		f.readInt(); // uid
		long stake = f.readInt64();
		fetch(p);
		if (p.seat == 0 || stake <= 0 || stake > p.money) {
			p.send(0x4052, new TableWire.Body().i(p.seat == 0 ? 1 : 4));
		} else {
			guesses.put(p, stake);
		}
	}

	/**
	 * The stake of each buyer dealt in is paid from his money, and what his hole cards win is paid
	 * in: 0x4051 i 1, b seat, i uid, i kind, l stake, l won; or i 0 when they win nothing.
	 */
	private void settleGuesses(List<Player> dealt) {
		for (Player p : dealt) {
			Long stake = guesses.remove(p);
			if (stake == null) {
				continue;
			}
			long won = GuessHand.win(stake, p.hole[0], p.hole[1]);
			fetch(p);
			p.money += won - stake;
			keep(p);
			p.send(0x4051, won == 0 ? new TableWire.Body().i(0) : new TableWire.Body().i(1).b(p.seat).i(p.uid)
					.i(GuessHand.kind(p.hole[0], p.hole[1])).l(stake).l(won));
		}
	}

	/** The match clock: the blinds of the next hands go up to this level (0x4031: i level, i small blind). */
	public synchronized void raiseBlinds(int level, long small) {
		smallBlind = small;
		bigBlind = small * 2;
		broadcast(0x4031, new TableWire.Body().i(level).i((int) small));
	}

	private void broadcast(int cmd, TableWire.Body b) {
		for (Player p : players) {
			if (p.uid != 0) {
				p.send(cmd, b);
			}
		}
	}

	private TableWire.Body tableInfo() {
		TableWire.Body b = new TableWire.Body();
		List<Player> seated = seated();
		b.b(handRunning ? boardCount : 0).b(seatCount).i(inning).b(handRunning ? button : -1).b(seated.size());
		if (handRunning) {
			b.b(pots.size() - 1);
			for (long pot : pots) {
				b.l(pot);
			}
			if (boardCount >= 3) {
				for (int k = 0; k < boardCount; k++) {
					b.s(board[k]);
				}
			}
			b.s(turn);
			if (turn != 0) {
				b.l(toCall(seats[turn])).l(minRaise(seats[turn])).l(seats[turn].chips);
			}
		} else {
			b.b(-1).s(0);
		}
		for (Player p : seated) {
			fetch(p);
			b.b(p.seat).i(p.uid).l(p.money).str(p.name).str("0").str("0").str(profile(p)).str("")
					.l(p.chips).l(p.roundBet).b(p.inHand ? 1 : 0).b(p.folded ? 2 : (p.inHand ? 1 : 0));
		}
		return b;
	}

	private static String profile(Player p) {
		return "{\"platformType\":1,\"sitID\":\"" + p.uid + "\",\"sexID\":\"" + p.icon.replace("\"", "") + "\"}";
	}

	private List<Player> seated() {
		List<Player> l = new ArrayList<>();
		for (int s = 1; s <= SEATS; s++) {
			if (seats[s] != null) {
				l.add(seats[s]);
			}
		}
		return l;
	}

	private void sit(Player p, int seat, long buyIn) {
		if (p.seat != 0 || seat < 1 || seat > SEATS || seats[seat] != null) {
			p.send(0x4005, new TableWire.Body().i(1));
			return;
		}
		fetch(p);
		if (buyIn < minBuyIn || buyIn > p.money) {
			p.send(0x4005, new TableWire.Body().i(3));
			return;
		}
		buyIn = Math.min(buyIn, maxBuyIn);
		p.money -= buyIn;
		keep(p);
		p.chips = buyIn;
		p.seat = seat;
		p.inHand = false;
		seats[seat] = p;
		p.send(0x4004, new TableWire.Body().b(seat).str(p.name).l(p.chips));
		TableWire.Body b = new TableWire.Body().b(seat).i(p.uid).l(p.money).str(p.name).str("0").str("0").str(profile(p))
				.str("").l(p.chips);
		for (Player o : players) {
			if (o != p && o.uid != 0) {
				o.send(0x4006, b);
			}
		}
		scheduleHand(handDelayMs);
	}

	private void leaveSeat(Player p) {
		if (p.seat == 0) {
			return;
		}
		int seat = p.seat;
		if (handRunning && p.live()) {
			p.folded = true;
			broadcast(0x400f, new TableWire.Body().b(seat).b(1).i(0).l(p.chips).l(p.roundBet).l(potTotal()));
			if (turn == seat) {
				advance();
			} else if (liveCount() <= 1) {
				finishHand();
			}
		}
		// the client reads the money the player holds after standing (chips returned)
		fetch(p);
		p.money += p.chips;
		keep(p);
		broadcast(0x4007, new TableWire.Body().b(seat).str(p.name).l(p.money));
		p.chips = 0;
		p.inHand = false;
		p.seat = 0;
		seats[seat] = null;
	}

	private void scheduleHand(long delayMs) {
		if (!handRunning && seated().size() >= 2) {
			timer.schedule(() -> {
				synchronized (GameServer.this) {
					startHand();
				}
			}, delayMs, TimeUnit.MILLISECONDS);
		}
	}

	private int nextSeat(int from, boolean liveOnly) {
		for (int k = 1; k <= SEATS; k++) {
			int s = (from + k - 1) % SEATS + 1;
			Player p = seats[s];
			if (p != null && p.inHand && (!liveOnly || (!p.folded && p.chips > 0))) {
				return s;
			}
		}
		return 0;
	}

	void startHand() {
		if (handRunning) {
			return;
		}
		List<Player> in = new ArrayList<>();
		for (Player p : seated()) {
			p.inHand = p.chips > 0;
			p.folded = false;
			p.roundBet = 0;
			p.totalBet = 0;
			if (p.inHand) {
				in.add(p);
			}
		}
		if (in.size() < 2) {
			return;
		}
		handRunning = true;
		inning++;
		boardCount = 0;
		runout = 0;
		pots.clear();
		deck.clear();
		for (int suit = 1; suit <= 4; suit++) {
			for (int rank = 2; rank <= 14; rank++) {
				deck.add(suit << 8 | rank);
			}
		}
		Collections.shuffle(deck, random);
		int[] top = stackedDeck;
		stackedDeck = null;
		for (int k = top == null ? -1 : top.length - 1; k >= 0; k--) {
			deck.remove(Integer.valueOf(top[k]));
			deck.add(0, top[k]);
		}
		button = nextSeat(button, false);
		int sb = in.size() == 2 ? button : nextSeat(button, false);
		int bb = nextSeat(sb, false);
		post(seats[sb], smallBlind);
		post(seats[bb], bigBlind);
		currentBet = bigBlind;
		lastRaise = bigBlind;
		// each player's hole cards come before the game's start: the client's deal (0x4009) flips the cards it holds
		for (Player p : in) {
			p.hole[0] = deck.remove(0);
			p.hole[1] = deck.remove(0);
			p.send(0x400a, new TableWire.Body().b(p.seat).s(p.hole[0]).s(p.hole[1]));
		}
		TableWire.Body b = new TableWire.Body().b(0).i(inning).b(button).b(in.size());
		for (Player p : in) {
			fetch(p);
			b.b(p.seat).l(p.chips).l(p.roundBet).l(p.money);
		}
		broadcast(0x4009, b);
		settleGuesses(in);
		street = 0;
		for (Player p : in) {
			p.acted = false;
		}
		turn = bb;
		advance();
	}

	private void post(Player p, long amount) {
		long a = Math.min(amount, p.chips);
		p.chips -= a;
		p.roundBet += a;
		p.totalBet += a;
	}

	private long toCall(Player p) {
		return Math.max(0, Math.min(currentBet - p.roundBet, p.chips));
	}

	private long minRaise(Player p) {
		return Math.min(currentBet - p.roundBet + lastRaise, p.chips);
	}

	private int liveCount() {
		int n = 0;
		for (Player p : seated()) {
			if (p.live()) {
				n++;
			}
		}
		return n;
	}

	private long potTotal() {
		long t = 0;
		for (Player p : seated()) {
			t += p.totalBet;
		}
		return t;
	}

	/** Action codes: 1 fold, 2 check, 3 call, 4 raise (amount = chips put in now). */
	private void act(Player p, int action, long amount) {
		if (turnTimer != null) {
			turnTimer.cancel(false);
		}
		long need = toCall(p);
		int shown;
		if (action == 1) {
			p.folded = true;
			shown = 1;
		} else if (action == 4 && amount > need) {
			long put = Math.min(Math.max(amount, minRaise(p)), p.chips);
			post(p, put);
			if (p.roundBet > currentBet) {
				lastRaise = Math.max(lastRaise, p.roundBet - currentBet);
				currentBet = p.roundBet;
				for (Player o : seated()) {
					o.acted = false;
				}
			}
			shown = 4;
		} else if (need == 0) {
			shown = 2;
		} else {
			post(p, need);
			shown = 3;
		}
		if (p.chips == 0 && !p.folded) {
			shown = 7;
		}
		p.acted = true;
		broadcast(0x400f, new TableWire.Body().b(p.seat).b(shown).i(0).l(p.chips).l(p.roundBet).l(potTotal()));
		advance();
	}

	/** Gives the turn to the next player who must act, or closes the round. */
	private void advance() {
		if (liveCount() <= 1) {
			finishHand();
			return;
		}
		int s = turn;
		for (int k = 0; k < SEATS; k++) {
			s = nextSeat(s, true);
			if (s == 0) {
				break;
			}
			Player p = seats[s];
			if (!p.acted || p.roundBet < currentBet) {
				turn = s;
				broadcast(0x400e, new TableWire.Body().b(s).l(toCall(p)).l(minRaise(p)).l(p.chips));
				final int seat = s;
				final int hand = inning;
				if (p.bot) {
					timer.schedule(() -> {
						synchronized (GameServer.this) {
							if (handRunning && inning == hand && turn == seat && seats[seat] != null) {
								act(seats[seat], toCall(seats[seat]) == 0 ? 2 : 3, toCall(seats[seat]));
							}
						}
					}, handDelayMs / 3, TimeUnit.MILLISECONDS);
				}
				turnTimer = timer.schedule(() -> {
					synchronized (GameServer.this) {
						if (handRunning && inning == hand && turn == seat && seats[seat] != null) {
							act(seats[seat], toCall(seats[seat]) == 0 ? 2 : 1, 0);
						}
					}
				}, actionTimeoutMs, TimeUnit.MILLISECONDS);
				return;
			}
		}
		nextStreet();
	}

	private void nextStreet() {
		collectPots();
		for (Player p : seated()) {
			p.roundBet = 0;
			p.acted = false;
		}
		currentBet = 0;
		lastRaise = bigBlind;
		street++;
		if (street == 1) {
			deck.remove(0);
			board[0] = deck.remove(0);
			board[1] = deck.remove(0);
			board[2] = deck.remove(0);
			boardCount = 3;
			broadcast(0x400b, new TableWire.Body().s(board[0]).s(board[1]).s(board[2]));
		} else if (street == 2 || street == 3) {
			deck.remove(0);
			board[boardCount] = deck.remove(0);
			broadcast(street == 2 ? 0x400c : 0x400d, new TableWire.Body().s(board[boardCount]));
			boardCount++;
		} else {
			finishHand();
			return;
		}
		int canAct = 0;
		for (Player p : seated()) {
			if (p.live() && p.chips > 0) {
				canAct++;
			}
		}
		if (canAct < 2) {
			runout++;
			nextStreet();
			return;
		}
		turn = button;
		advance();
	}

	/** Main pot and side pots from what each player put in; folded players' chips stay in. */
	public static List<long[]> splitPots(long[] bets, boolean[] live) {
		List<long[]> result = new ArrayList<>();
		long done = 0;
		while (true) {
			long level = Long.MAX_VALUE;
			for (int k = 0; k < bets.length; k++) {
				if (live[k] && bets[k] > done) {
					level = Math.min(level, bets[k]);
				}
			}
			if (level == Long.MAX_VALUE) {
				break;
			}
			long amount = 0;
			long eligible = 0;
			for (int k = 0; k < bets.length; k++) {
				amount += Math.max(0, Math.min(bets[k], level) - done);
				if (live[k] && bets[k] >= level) {
					eligible |= 1L << k;
				}
			}
			result.add(new long[] { amount, eligible });
			done = level;
		}
		long rest = 0;
		for (long b : bets) {
			rest += Math.max(0, b - done);
		}
		if (rest > 0 && !result.isEmpty()) {
			result.get(result.size() - 1)[0] += rest;
		}
		return result;
	}

	private List<long[]> currentPots(List<Player> order) {
		long[] bets = new long[order.size()];
		boolean[] live = new boolean[order.size()];
		for (int k = 0; k < bets.length; k++) {
			bets[k] = order.get(k).totalBet;
			live[k] = order.get(k).live();
		}
		return splitPots(bets, live);
	}

	private void collectPots() {
		List<Player> order = seated();
		pots.clear();
		for (long[] pot : currentPots(order)) {
			pots.add(pot[0]);
		}
		TableWire.Body b = new TableWire.Body().b(0).b(pots.size() - 1);
		for (long pot : pots) {
			b.l(pot);
		}
		broadcast(0x4010, b);
	}

	private void finishHand() {
		if (turnTimer != null) {
			turnTimer.cancel(false);
		}
		List<Player> order = seated();
		// a hand won by folds mid-street gathers the bets first: the client counts awards against gathered pots
		for (Player p : order) {
			if (p.roundBet > 0) {
				collectPots();
				break;
			}
		}
		List<long[]> potList = currentPots(order);
		boolean showdown = liveCount() >= 2;
		if (showdown) {
			while (boardCount < 5) {
				deck.remove(0);
				board[boardCount++] = deck.remove(0);
			}
			TableWire.Body show = new TableWire.Body().b(liveCount());
			for (Player p : order) {
				if (p.live()) {
					show.b(p.seat).s(p.hole[0]).s(p.hole[1]).b(1);
				}
			}
			broadcast(0x4012, show);
		}
		long[] score = new long[order.size()];
		int[][] best = new int[order.size()][];
		for (int k = 0; k < order.size(); k++) {
			Player p = order.get(k);
			if (p.live() && showdown) {
				int[] seven = { p.hole[0], p.hole[1], board[0], board[1], board[2], board[3], board[4] };
				best[k] = HandRank.best(seven);
				score[k] = HandRank.score(best[k]);
			}
		}
		// the last side pot first: the client settles each award against its last pending pot
		int awards = 0;
		for (int idx = potList.size() - 1; idx >= 0; idx--) {
			long amount = potList.get(idx)[0];
			long eligible = potList.get(idx)[1];
			long top = -1;
			List<Integer> winners = new ArrayList<>();
			for (int k = 0; k < order.size(); k++) {
				if ((eligible >> k & 1) == 0) {
					continue;
				}
				if (score[k] > top) {
					top = score[k];
					winners.clear();
				}
				if (score[k] == top) {
					winners.add(k);
				}
			}
			awards += winners.size();
			long share = amount / winners.size();
			long odd = amount - share * winners.size();
			for (int w : winners) {
				order.get(w).chips += share + (odd-- > 0 ? 1 : 0);
			}
			// a tied pot carries each winner's share: the client adds it per winner and takes it off the pot
			TableWire.Body b = new TableWire.Body().b(idx).l(share).b(showdown ? 2 : 0).b(winners.size());
			for (int w : winners) {
				Player p = order.get(w);
				b.b(p.seat).l(p.chips);
				if (showdown) {
					b.s(p.hole[0]).s(p.hole[1]).b(HandRank.clientType(score[w]));
					for (int c : best[w]) {
						b.s(c);
					}
				} else {
					b.s(-1).s(-1).b(0).s(-1).s(-1).s(-1).s(-1).s(-1);
				}
			}
			broadcast(0x4011, b);
		}
		for (Player p : order) {
			p.inHand = false;
			p.folded = false;
			p.roundBet = 0;
			p.totalBet = 0;
		}
		handRunning = false;
		turn = 0;
		boolean matchOver = sng && rankMatch(order);
		// a player who lost all his chips is stood up once the showdown has been shown
		for (Player p : order) {
			if (!p.bot && p.chips == 0) {
				timer.schedule(() -> {
					synchronized (GameServer.this) {
						if (!handRunning && p.chips == 0) {
							leaveSeat(p);
						}
					}
				}, handDelayMs / 2, TimeUnit.MILLISECONDS);
			}
		}
		// the client settles each award (a tied pot gives one a winner) as its chips land, after the street's chip-ins,
		// gather and the flips of a run-out board, one after another (up to 3.35 s each: the chips landing, then the
		// winner's stars 1.6 s): a deal before then is miscounted
		if (!matchOver) {
			scheduleHand(handDelayMs * 2 + handDelayMs * 5 / 2 * awards + handDelayMs * runout);
		}
	}

	/**
	 * A match table after a hand: each player who lost his chips is told his place (0x402a: b rank,
	 * l chips, i seconds played, i reward); when one player holds all the chips, the places of all
	 * (0x402c: b round 2, b n, [i uid, i seat, i rank, l chips, i best chips, i won, i lost,
	 * i logged out, S name, S "", S profile] x n) end the match. Returns whether it ended.
	 */
	private boolean rankMatch(List<Player> order) {
		int left = 0;
		for (Player p : order) {
			if (p.chips > 0) {
				left++;
			}
		}
		for (Player p : order) {
			if (p.chips == 0) {
				p.send(0x402a, new TableWire.Body().b(left + 1).l(0).i(0).i(0));
			}
		}
		if (left > 1) {
			return false;
		}
		TableWire.Body b = new TableWire.Body().b(2).b(order.size());
		for (Player p : order) {
			b.i(p.uid).i(p.seat).i(p.chips > 0 ? 1 : left + 1).l(p.chips).i(0).i(0).i(0).i(0).str(p.name).str("")
					.str(profile(p));
		}
		broadcast(0x402c, b);
		return true;
	}

	/** The player's money as the PHP stand-in holds it now, where it holds it. */
	private static void fetch(Player p) {
		Wallets w = wallets;
		Long money = w == null ? null : w.get(p.uid);
		if (money != null) {
			p.money = money;
		}
	}

	private void keep(Player p) {
		Wallets w = wallets;
		if (w != null && !p.bot && !closed) {
			w.put(p.uid, p.money);
		}
	}
}
