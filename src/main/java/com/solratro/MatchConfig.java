/*
 * Holds the three integer lists that ChallengePopup.parseConfig fills; each list stays null when
 * the reply lacks it.
 */
package com.solratro;

import java.util.List;

public class MatchConfig {
	final ChallengePopup owner;
	List<Integer> intervals;
	List<Integer> bases;
	List<Integer> multiples;
	
	public MatchConfig(ChallengePopup owner){
		super();
		this.owner=owner;
	}
}
