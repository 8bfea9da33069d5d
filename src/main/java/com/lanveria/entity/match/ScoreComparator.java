package com.lanveria.entity.match;

import com.lanveria.db.TaotaiRecord;

import java.util.Comparator;

/**
 * Orders TaotaiRecord entries by getPlay(); the descending flag picks which end the largest values
 * go to.
 */
class ScoreComparator implements Comparator<Object> {

	final MatchTableManager list;
	private final boolean descending;

	ScoreComparator(MatchTableManager list, boolean descending) {
		this.list = list;
		this.descending = descending;
	}

	/**
	 * With descending set, larger getPlay() values sort first, because s1 - s0 is positive when
	 * o2 is larger.
	 */
	public int compare(Object o1, Object o2) {
		int s0 = ((TaotaiRecord) o1).getPlay();
		int s1 = ((TaotaiRecord) o2).getPlay();
		int s = s1 - s0;
		return descending ? s : -s;
	}

	@Override
	public boolean equals(Object other) {
		return true;
	}
}
