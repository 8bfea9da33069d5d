package com.lanveria.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.solratro.PopupTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hand ranking of the room's card-type tip: cards are suit << 8 | value, with 14 the ace. */
@RunWith(RobolectricTestRunner.class)
public class PokerHandsTest {

	@BeforeClass
	public static void noOutsideServer() {
		PopupTestSupport.noOutsideServer();
	}

	private final PokerHands hands = PokerHands.getInstance();

	private String rank(int... cards) {
		return hands.evaluateHand(cards);
	}

	@Test
	public void fullHouseBeatsTheStraightInTheSameCards() {
		// 7-7-7 with 8-8 and a 9-T-J run: full house wins.
		assertEquals(hands.handTypeNames[PokerHands.FULL_HOUSE],
				rank(0x0107, 0x0207, 0x0307, 0x0108, 0x0208, 0x0109, 0x030a));
	}

	@Test
	public void straightBeatsThreeOfAKind() {
		assertEquals(hands.handTypeNames[PokerHands.STRAIGHT],
				rank(0x0105, 0x0205, 0x0305, 0x0106, 0x0207, 0x0308, 0x0409));
	}

	@Test
	public void aRunStartingOnAnOffSuitCardLeavesAPlainFlush() {
		// K-9-8-7-6 of one suit with an off-suit ten: a flush (and a straight), not a straight flush.
		assertEquals(hands.handTypeNames[5], rank(0x020d, 0x010a, 0x0209, 0x0208, 0x0207, 0x0206, 0x0302));
	}

	@Test
	public void fiveCardsOfOneSuitMakeAFlushOrAStraightFlush() {
		assertEquals(hands.handTypeNames[5], rank(0x0202, 0x0205, 0x0209, 0x020b, 0x020d, 0x0103, 0x0304));
		assertEquals(hands.handTypeNames[PokerHands.STRAIGHT_FLUSH],
				rank(0x0305, 0x0306, 0x0307, 0x0308, 0x0309, 0x010e, 0x020e));
	}

	@Test
	public void twoPairKeepsTheTwoHighestPairsAndTheBestKicker() {
		assertEquals(hands.handTypeNames[PokerHands.TWO_PAIR],
				rank(0x0103, 0x0203, 0x0109, 0x0209, 0x010c, 0x020c, 0x040e));
		int[] best = hands.getBestHand();
		int[] values = new int[best.length];
		for (int i = 0; i < best.length; i++) {
			values[i] = best[i] & 0xff;
		}
		java.util.Arrays.sort(values);
		assertArrayEquals(new int[] { 9, 9, 12, 12, 14 }, values);
	}
}
