package com.lanveria.common;

/**
 * Rates two hole cards for the guess-the-hand reminder. Cards are coded suit << 8 | value, with
 * values 2 to 14 (ace).
 */
public class HandGuess {

	private static HandGuess instance;

	public static HandGuess getInstance() {
		if (instance == null) {
			instance = new HandGuess();
		}
		return instance;
	}

	/**
	 * A pair, or two cards of ten or higher.
	 */
	public boolean isGoodHand(int card1, int card2) {
		int value1 = card1 & 0xff;
		int value2 = card2 & 0xff;
		return value1 == value2 || (value1 >= 10 && value2 >= 10);
	}
}
