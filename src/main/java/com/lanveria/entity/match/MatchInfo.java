/*
 * Data holder for match information: name, description, player, rank and reward id lists, exchange
 * items and a status code.
 */
package com.lanveria.entity.match;

import java.util.List;

public class MatchInfo {

	String name;
	String description;
	public List<Integer> playerIds;
	public List<Integer> rankIds;
	public List<Integer> rewardIds;
	List<ChangeIntegralItem> items;
	int status;
	final MatchInfoLoader manager;

	public MatchInfo(MatchInfoLoader manager) {
		super();
		this.manager = manager;
	}
}
