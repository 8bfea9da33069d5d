package com.dorraro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.lanveria.common.PokerHands;

/** The hand names the table shows come from PokerHands' ranking of the best five of seven cards. */
@RunWith(RobolectricTestRunner.class)
public class HandRankingTest {

	// cards are (suit << 8) | rank, suit 1..4, rank 2..14
	private static int c(int suit, int rank) {
		return suit << 8 | rank;
	}

	private static String rank(int... cards) {
		return PokerHands.getInstance().evaluateHand(cards);
	}

	private static String name(int type) {
		return PokerHands.getInstance().handTypeNames[type];
	}

	@Test
	public void ranksTheBestFiveOfSeven() {
		assertEquals(name(PokerHands.ROYAL_FLUSH), rank(c(3, 14), c(3, 13), c(3, 12), c(3, 11), c(3, 10), c(1, 2), c(2, 2)));
		assertEquals(name(PokerHands.STRAIGHT_FLUSH), rank(c(4, 14), c(4, 2), c(4, 3), c(4, 4), c(4, 5), c(1, 9), c(2, 13)));
		assertEquals(name(PokerHands.FOUR_OF_A_KIND), rank(c(1, 9), c(2, 9), c(3, 9), c(4, 9), c(1, 5), c(2, 13), c(3, 2)));
		assertEquals(name(PokerHands.FULL_HOUSE), rank(c(1, 9), c(2, 9), c(3, 9), c(4, 5), c(1, 5), c(2, 13), c(3, 2)));
		assertEquals(name(5), rank(c(2, 2), c(2, 7), c(2, 9), c(2, 11), c(2, 13), c(1, 3), c(3, 4)));
		assertEquals(name(PokerHands.STRAIGHT), rank(c(1, 14), c(2, 2), c(3, 3), c(4, 4), c(1, 5), c(2, 9), c(3, 13)));
		assertEquals(name(PokerHands.THREE_OF_A_KIND), rank(c(1, 7), c(2, 7), c(3, 7), c(4, 2), c(1, 5), c(2, 9), c(3, 13)));
		assertEquals(name(PokerHands.TWO_PAIR), rank(c(1, 7), c(2, 7), c(3, 5), c(4, 5), c(1, 3), c(2, 3), c(3, 13)));
		assertEquals(name(PokerHands.ONE_PAIR), rank(c(1, 7), c(2, 7), c(3, 5), c(4, 2), c(1, 3), c(2, 11), c(3, 13)));
		assertEquals(name(PokerHands.HIGH_CARD), rank(c(1, 7), c(2, 9), c(3, 5), c(4, 2), c(1, 3), c(2, 11), c(3, 13)));
	}
}
