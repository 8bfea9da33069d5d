package com.lanveria.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One player's row in the hand-reading popup: the name, whether it is the player himself, his two
 * hole cards, and, once evaluated, the hand's name with the hole and board cards that make it.
 */
public class CardTypeItem {

	/** The player's name. */
	public String name;

	/** True for the player himself. */
	public boolean isSelf;

	/** The two hole cards. */
	public int holeCard1;
	public int holeCard2;

	/** The hand's name. */
	public String handName;

	/** Hole cards used by the hand, then board cards used by it. */
	public List<Integer> usedHoleCards = new ArrayList<Integer>();
	public List<Integer> usedBoardCards = new ArrayList<Integer>();
}
