/*
 * Maps an encoded card value to a drawable resource id for a plain face image, to one for a marked
 * face image, or to a text key. cardDrawable and markDrawable split the value into suit (value >>
 * 8) and point (value % 256), then pass the point to a per-suit lookup that picks the image for
 * points 2 to 14. Every value that no suit and point match resolves to R.drawable.card_back.
 * cardKey does the same split but builds a string instead. The class keeps no state.
 */
package com.dorraro.config;

import com.lanveria.androidmarkettaiyuroyal.R;

/**
 * A card value keeps its suit in the high byte (1 diamonds, 2 clubs, 3 hearts,
 * 4 spades) and its point in the low byte.
 */
public class CardResourceConfig {

	/**
	 * Example: 780 is 3 * 256 + 12, so suit = 3 and point = 12, and heartsDrawable returns
	 * card_hearts_q. A suit outside 1..4 keeps the back image. Because >> keeps the sign, this
	 * includes any negative value other than -1.
	 */
	public static int cardDrawable(int cardVal) {
		// Starting from the back image lets each unmatched path below return it without an
		// explicit else.
		int resVal = R.drawable.card_back;
		// -1 is taken as a face-down card and returns the back image before any decoding.
		if (cardVal == -1) {
			return resVal;
		}
		int suit = cardVal >> 8;
		// This is % 256 rather than & 0xFF, so a negative value yields a negative point, which no
		// per-suit table matches.
		int point = cardVal % 256;
		// A value below 256 has suit 0 and falls to default.
		switch (suit) {
		case 4: {
			resVal = spadesDrawable(point);
		}
			break;
		case 3: {
			resVal = heartsDrawable(point);
		}
			break;
		case 2: {
			resVal = clubsDrawable(point);
		}
			break;
		case 1: {
			resVal = diamondsDrawable(point);
		}
			break;
		default:
			break;
		}
		return resVal;

	}

	/**
	 * Points run 2 to 14, with 11 to 14 as J, Q, K and A. Zero, 1 or anything above 14 falls
	 * through to the back image. The other three suit lookups and the four mark lookups use the
	 * same table, so a change to the point range must be made in all eight.
	 */
	private static int spadesDrawable(int point) {
		int resVal = R.drawable.card_back;
		switch (point) {
		case 2: {
			resVal = R.drawable.card_spades_2;
		}
			break;
		case 3: {
			resVal = R.drawable.card_spades_3;
		}
			break;
		case 4: {
			resVal = R.drawable.card_spades_4;
		}
			break;
		case 5: {
			resVal = R.drawable.card_spades_5;
		}
			break;
		case 6: {
			resVal = R.drawable.card_spades_6;
		}
			break;
		case 7: {
			resVal = R.drawable.card_spades_7;
		}
			break;
		case 8: {
			resVal = R.drawable.card_spades_8;
		}
			break;
		case 9: {
			resVal = R.drawable.card_spades_9;
		}
			break;
		case 10: {
			resVal = R.drawable.card_spades_10;
		}
			break;
		case 11: {
			resVal = R.drawable.card_spades_j;
		}
			break;
		case 12: {
			resVal = R.drawable.card_spades_q;
		}
			break;
		case 13: {
			resVal = R.drawable.card_spades_k;
		}
			break;
		case 14: {
			resVal = R.drawable.card_spades_a;
		}
			break;
		default:
			break;
		}
		return resVal;

	}

	private static int heartsDrawable(int point) {
		int resVal = R.drawable.card_back;
		switch (point) {
		case 2: {
			resVal = R.drawable.card_hearts_2;
		}
			break;
		case 3: {
			resVal = R.drawable.card_hearts_3;
		}
			break;
		case 4: {
			resVal = R.drawable.card_hearts_4;
		}
			break;
		case 5: {
			resVal = R.drawable.card_hearts_5;
		}
			break;
		case 6: {
			resVal = R.drawable.card_hearts_6;
		}
			break;
		case 7: {
			resVal = R.drawable.card_hearts_7;
		}
			break;
		case 8: {
			resVal = R.drawable.card_hearts_8;
		}
			break;
		case 9: {
			resVal = R.drawable.card_hearts_9;
		}
			break;
		case 10: {
			resVal = R.drawable.card_hearts_10;
		}
			break;
		case 11: {
			resVal = R.drawable.card_hearts_j;
		}
			break;
		case 12: {
			resVal = R.drawable.card_hearts_q;
		}
			break;
		case 13: {
			resVal = R.drawable.card_hearts_k;
		}
			break;
		case 14: {
			resVal = R.drawable.card_hearts_a;
		}
			break;
		default:
			break;
		}
		return resVal;
	}

	private static int clubsDrawable(int point) {
		int resVal = R.drawable.card_back;
		switch (point) {
		case 2: {
			resVal = R.drawable.card_clubs_2;
		}
			break;
		case 3: {
			resVal = R.drawable.card_clubs_3;
		}
			break;
		case 4: {
			resVal = R.drawable.card_clubs_4;
		}
			break;
		case 5: {
			resVal = R.drawable.card_clubs_5;
		}
			break;
		case 6: {
			resVal = R.drawable.card_clubs_6;
		}
			break;
		case 7: {
			resVal = R.drawable.card_clubs_7;
		}
			break;
		case 8: {
			resVal = R.drawable.card_clubs_8;
		}
			break;
		case 9: {
			resVal = R.drawable.card_clubs_9;
		}
			break;
		case 10: {
			resVal = R.drawable.card_clubs_10;
		}
			break;
		case 11: {
			resVal = R.drawable.card_clubs_j;
		}
			break;
		case 12: {
			resVal = R.drawable.card_clubs_q;
		}
			break;
		case 13: {
			resVal = R.drawable.card_clubs_k;
		}
			break;
		case 14: {
			resVal = R.drawable.card_clubs_a;
		}
			break;
		default:
			break;
		}
		return resVal;
	}

	private static int diamondsDrawable(int point) {
		int resVal = R.drawable.card_back;
		switch (point) {
		case 2: {
			resVal = R.drawable.card_diamonds_2;
		}
			break;
		case 3: {
			resVal = R.drawable.card_diamonds_3;
		}
			break;
		case 4: {
			resVal = R.drawable.card_diamonds_4;
		}
			break;
		case 5: {
			resVal = R.drawable.card_diamonds_5;
		}
			break;
		case 6: {
			resVal = R.drawable.card_diamonds_6;
		}
			break;
		case 7: {
			resVal = R.drawable.card_diamonds_7;
		}
			break;
		case 8: {
			resVal = R.drawable.card_diamonds_8;
		}
			break;
		case 9: {
			resVal = R.drawable.card_diamonds_9;
		}
			break;
		case 10: {
			resVal = R.drawable.card_diamonds_10;
		}
			break;
		case 11: {
			resVal = R.drawable.card_diamonds_j;
		}
			break;
		case 12: {
			resVal = R.drawable.card_diamonds_q;
		}
			break;
		case 13: {
			resVal = R.drawable.card_diamonds_k;
		}
			break;
		case 14: {
			resVal = R.drawable.card_diamonds_a;
		}
			break;
		default:
			break;
		}
		return resVal;
	}

	/** Point of a card, taken from its low byte. */
	public static int cardValue(int cardVal) {
		// Unlike the % 256 used by the other methods, the mask always gives 0 to 255. For example,
		// -1 yields 255 here but -1 through % 256.
		return cardVal & 0xFF;
	}

	/**
	 * Decodes exactly like cardDrawable but selects the card_mark_* images. -1, unknown suits and
	 * unmatched points give the back image.
	 */
	public static int markDrawable(int cardVal) {
		int resVal = R.drawable.card_back;
		if (cardVal == -1) {
			return resVal;
		}
		int suit = cardVal >> 8;
		int point = cardVal % 256;
		switch (suit) {
		case 4: {
			resVal = markSpadesDrawable(point);
		}
			break;
		case 3: {
			resVal = markHeartsDrawable(point);
		}
			break;
		case 2: {
			resVal = markClubsDrawable(point);
		}
			break;
		case 1: {
			resVal = markDiamondsDrawable(point);
		}
			break;
		default:
			break;
		}
		return resVal;

	}

	/**
	 * Uses the same point table as the plain lookups: 2 to 10, then 11 to 14 as J, Q, K and A,
	 * with everything else giving card_back.
	 */
	private static int markDiamondsDrawable(int point) {
		int resVal = R.drawable.card_back;
		switch (point) {
		case 2: {
			resVal = R.drawable.card_mark_diamonds_2;
		}
			break;
		case 3: {
			resVal = R.drawable.card_mark_diamonds_3;
		}
			break;
		case 4: {
			resVal = R.drawable.card_mark_diamonds_4;
		}
			break;
		case 5: {
			resVal = R.drawable.card_mark_diamonds_5;
		}
			break;
		case 6: {
			resVal = R.drawable.card_mark_diamonds_6;
		}
			break;
		case 7: {
			resVal = R.drawable.card_mark_diamonds_7;
		}
			break;
		case 8: {
			resVal = R.drawable.card_mark_diamonds_8;
		}
			break;
		case 9: {
			resVal = R.drawable.card_mark_diamonds_9;
		}
			break;
		case 10: {
			resVal = R.drawable.card_mark_diamonds_10;
		}
			break;
		case 11: {
			resVal = R.drawable.card_mark_diamonds_j;
		}
			break;
		case 12: {
			resVal = R.drawable.card_mark_diamonds_q;
		}
			break;
		case 13: {
			resVal = R.drawable.card_mark_diamonds_k;
		}
			break;
		case 14: {
			resVal = R.drawable.card_mark_diamonds_a;
		}
			break;
		default:
			break;
		}
		return resVal;
	}

	private static int markSpadesDrawable(int point) {
		int resVal = R.drawable.card_back;
		switch (point) {
		case 2: {
			resVal = R.drawable.card_mark_spades_2;
		}
			break;
		case 3: {
			resVal = R.drawable.card_mark_spades_3;
		}
			break;
		case 4: {
			resVal = R.drawable.card_mark_spades_4;
		}
			break;
		case 5: {
			resVal = R.drawable.card_mark_spades_5;
		}
			break;
		case 6: {
			resVal = R.drawable.card_mark_spades_6;
		}
			break;
		case 7: {
			resVal = R.drawable.card_mark_spades_7;
		}
			break;
		case 8: {
			resVal = R.drawable.card_mark_spades_8;
		}
			break;
		case 9: {
			resVal = R.drawable.card_mark_spades_9;
		}
			break;
		case 10: {
			resVal = R.drawable.card_mark_spades_10;
		}
			break;
		case 11: {
			resVal = R.drawable.card_mark_spades_j;
		}
			break;
		case 12: {
			resVal = R.drawable.card_mark_spades_q;
		}
			break;
		case 13: {
			resVal = R.drawable.card_mark_spades_k;
		}
			break;
		case 14: {
			resVal = R.drawable.card_mark_spades_a;
		}
			break;
		default:
			break;
		}
		return resVal;
	}

	private static int markHeartsDrawable(int point) {
		int resVal = R.drawable.card_back;
		switch (point) {
		case 2: {
			resVal = R.drawable.card_mark_hearts_2;
		}
			break;
		case 3: {
			resVal = R.drawable.card_mark_hearts_3;
		}
			break;
		case 4: {
			resVal = R.drawable.card_mark_hearts_4;
		}
			break;
		case 5: {
			resVal = R.drawable.card_mark_hearts_5;
		}
			break;
		case 6: {
			resVal = R.drawable.card_mark_hearts_6;
		}
			break;
		case 7: {
			resVal = R.drawable.card_mark_hearts_7;
		}
			break;
		case 8: {
			resVal = R.drawable.card_mark_hearts_8;
		}
			break;
		case 9: {
			resVal = R.drawable.card_mark_hearts_9;
		}
			break;
		case 10: {
			resVal = R.drawable.card_mark_hearts_10;
		}
			break;
		case 11: {
			resVal = R.drawable.card_mark_hearts_j;
		}
			break;
		case 12: {
			resVal = R.drawable.card_mark_hearts_q;
		}
			break;
		case 13: {
			resVal = R.drawable.card_mark_hearts_k;
		}
			break;
		case 14: {
			resVal = R.drawable.card_mark_hearts_a;
		}
			break;
		default:
			break;
		}
		return resVal;
	}

	private static int markClubsDrawable(int point) {
		int resVal = R.drawable.card_back;
		switch (point) {
		case 2: {
			resVal = R.drawable.card_mark_clubs_2;
		}
			break;
		case 3: {
			resVal = R.drawable.card_mark_clubs_3;
		}
			break;
		case 4: {
			resVal = R.drawable.card_mark_clubs_4;
		}
			break;
		case 5: {
			resVal = R.drawable.card_mark_clubs_5;
		}
			break;
		case 6: {
			resVal = R.drawable.card_mark_clubs_6;
		}
			break;
		case 7: {
			resVal = R.drawable.card_mark_clubs_7;
		}
			break;
		case 8: {
			resVal = R.drawable.card_mark_clubs_8;
		}
			break;
		case 9: {
			resVal = R.drawable.card_mark_clubs_9;
		}
			break;
		case 10: {
			resVal = R.drawable.card_mark_clubs_10;
		}
			break;
		case 11: {
			resVal = R.drawable.card_mark_clubs_j;
		}
			break;
		case 12: {
			resVal = R.drawable.card_mark_clubs_q;
		}
			break;
		case 13: {
			resVal = R.drawable.card_mark_clubs_k;
		}
			break;
		case 14: {
			resVal = R.drawable.card_mark_clubs_a;
		}
			break;
		default:
			break;
		}
		return resVal;
	}

	/**
	 * Unlike the drawable lookups, this has no -1 check and does not validate the point. -1 has
	 * suit -1 and so gives an empty string, as does any unknown suit. 526 (2 * 256 + 14) gives
	 * "clubs#14", so aces appear as 14 rather than a letter.
	 */
	public static String cardKey(int cardVal) {
		String resVal = "";
		int suit = cardVal >> 8;
		int point = cardVal % 256;
		switch (suit) {
		case 4: {
			resVal = "spades#" + point;
		}
			break;
		case 3: {
			resVal = "hearts#" + point;
		}
			break;
		case 2: {
			resVal = "clubs#" + point;
		}
			break;
		case 1: {
			resVal = "diamonds#" + point;
		}
			break;
		default:
			break;
		}
		return resVal;
	}
}
