/*
 * Holds one card's suit in color and rank in value.
 */
package com.lanveria.common;

class PokerCard2
{
  final PokerHands2 owner;
  int color;
  int value;

  PokerCard2(PokerHands2 hands)
  {
    owner = hands;
  }
}
