package stubs.game;

/**
 * Stand-in server side of the hand ranking (Texas Hold'em rules): the best five of seven cards and
 * a comparable score. Cards are (suit << 8) | rank, rank 2..14 (ace 14, also low in A-2-3-4-5).
 * Categories: 0 high card, 1 pair, 2 two pair, 3 trips, 4 straight, 5 flush, 6 full house,
 * 7 quads, 8 straight flush (royal when ace-high).
 */
public final class HandRank {

	private HandRank() {
	}

	/** Best five of the given cards (5 to 7 of them). */
	public static int[] best(int[] cards) {
		int n = cards.length;
		int[] bestHand = null;
		long bestScore = -1;
		int[] h = new int[5];
		for (int a = 0; a < n; a++)
			for (int b = a + 1; b < n; b++)
				for (int c = b + 1; c < n; c++)
					for (int d = c + 1; d < n; d++)
						for (int e = d + 1; e < n; e++) {
							h[0] = cards[a];
							h[1] = cards[b];
							h[2] = cards[c];
							h[3] = cards[d];
							h[4] = cards[e];
							long s = score(h);
							if (s > bestScore) {
								bestScore = s;
								bestHand = h.clone();
							}
						}
		return bestHand;
	}

	/** Score of five cards: category in the top bits, then the ranks that break ties. */
	public static long score(int[] five) {
		int[] count = new int[15];
		boolean flush = true;
		for (int c : five) {
			count[c & 0xff]++;
			if ((c >> 8) != (five[0] >> 8)) {
				flush = false;
			}
		}
		int straightHigh = 0;
		for (int top = 14; top >= 5; top--) {
			boolean run = true;
			for (int k = 0; k < 5; k++) {
				int r = top - k;
				if (count[r == 1 ? 14 : r] != 1) {
					run = false;
					break;
				}
			}
			if (run) {
				straightHigh = top;
				break;
			}
		}
		// ranks ordered by (count, rank), highest first
		long kick = 0;
		for (int times = 4; times >= 1; times--) {
			for (int r = 14; r >= 2; r--) {
				if (count[r] == times) {
					for (int k = 0; k < times; k++) {
						kick = kick << 4 | r;
					}
				}
			}
		}
		int pairs = 0;
		int trips = 0;
		int quads = 0;
		for (int r = 2; r <= 14; r++) {
			if (count[r] == 2) pairs++;
			if (count[r] == 3) trips++;
			if (count[r] == 4) quads++;
		}
		int cat;
		if (straightHigh > 0 && flush) {
			cat = 8;
			kick = straightHigh;
		} else if (quads > 0) {
			cat = 7;
		} else if (trips > 0 && pairs > 0) {
			cat = 6;
		} else if (flush) {
			cat = 5;
		} else if (straightHigh > 0) {
			cat = 4;
			kick = straightHigh;
		} else if (trips > 0) {
			cat = 3;
		} else if (pairs == 2) {
			cat = 2;
		} else if (pairs == 1) {
			cat = 1;
		} else {
			cat = 0;
		}
		return (long) cat << 24 | kick;
	}

	public static int category(long score) {
		return (int) (score >> 24);
	}

	/** The client's hand-type byte: 2 high card .. 10 straight flush, 11 royal flush. */
	public static int clientType(long score) {
		int cat = category(score);
		if (cat == 8 && (score & 0xffffff) == 14) {
			return 11;
		}
		return cat + 2;
	}
}
