/*
 * Holds one card's suit and rank for the PokerHands that built it.
 */
package com.lanveria.common;

class PokerCard{
	  int color;// 1-4
	  int value;// 2-A
	  final PokerHands hands;

	  PokerCard(PokerHands hands) {
		  this.hands = hands;
	  }
}
