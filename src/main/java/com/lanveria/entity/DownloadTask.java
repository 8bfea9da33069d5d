package com.lanveria.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One player's row in the hand-reading popup: the name, whether it is the player himself, his two
 * hole cards, and, once evaluated, the hand's name with the hole and board cards that make it.
 */
public class DownloadTask {

	/** The player's name. */
	public String url;

	/** True for the player himself. */
	public boolean finished;

	/** The two hole cards. */
	public int threadCount;
	public int completeSize;

	/** The hand's name. */
	public String fileName;

	/** Hole cards used by the hand, then board cards used by it. */
	public List<Integer> startPositions = new ArrayList<Integer>();
	public List<Integer> endPositions = new ArrayList<Integer>();
}
