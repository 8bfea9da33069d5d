// Stand-in for the game servers' guess-hand side bet (the table server's answer to 0x1019 and the
// PHP API's Act.getBuyHancard): the seven kinds of two hole cards a bought round pays on, the first
// that fits counting, and what each pays in stakes. The PHP stand-in lists them; the table stand-in
// settles a bought round on the player's next hole cards with them.
package stubs.game;

public final class GuessHand {
	public static final String[] NAMES = { "A pair of aces", "A pair of kings, queens or jacks", "A pair of tens to twos",
			"Ace and king of one suit", "Two cards of one suit in a row", "Two cards of one suit",
			"An ace with a king, queen or jack" };
	/** What each kind pays, in stakes (the stake itself included). */
	public static final int[] PAYS = { 50, 20, 8, 10, 5, 2, 3 };

	private GuessHand() {
	}

	/** The kind (1-7) of two cards coded suit << 8 | rank (the ace 14), 0 when they are none. */
	public static int kind(int a, int b) {
		int hi = Math.max(a & 0xff, b & 0xff);
		int lo = Math.min(a & 0xff, b & 0xff);
		boolean suited = a >> 8 == b >> 8;
		if (hi == lo) {
			return hi == 14 ? 1 : hi >= 11 ? 2 : 3;
		}
		if (suited) {
			return hi == 14 && lo == 13 ? 4 : hi - lo == 1 ? 5 : 6;
		}
		return hi == 14 && lo >= 11 ? 7 : 0;
	}

	/** What a stake wins on these cards: the stake times its kind's pay, 0 when they are no kind. */
	public static long win(long stake, int a, int b) {
		int k = kind(a, b);
		return k == 0 ? 0 : stake * PAYS[k - 1];
	}
}
