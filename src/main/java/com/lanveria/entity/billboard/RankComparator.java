package com.lanveria.entity.billboard;

import java.util.Comparator;

/**
 * 排序
 * 
 */
class RankComparator implements Comparator {
	final BoardModel adapter;

	RankComparator(BoardModel adapter) {
		this.adapter = adapter;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		BoardEntry e1 = (BoardEntry) arg0;
		BoardEntry e2 = (BoardEntry) arg1;
		// Orders entries by rank, smallest first; equal ranks compare as 0.
		return e1.rank > e2.rank ? 1 : (e1.rank < e2.rank ? -1 : 0);
	}

}
