/*
 * Orders ranking entries by ascending rank, so rank 1 sorts before rank 2; equal ranks compare as
 * 0.
 */
package com.lanveria.entity.billboard;

import java.util.Comparator;

/**
 * 排序
 * 
 */
class RankComparator implements Comparator {
	final BillboardManager adapter;

	RankComparator(BillboardManager adapter) {
		this.adapter = adapter;
	}

	@Override
	public int compare(Object o1, Object o2) {
		RankEntry e1 = (RankEntry) o1;
		RankEntry e2 = (RankEntry) o2;
		return e1.rank > e2.rank ? 1 : (e1.rank < e2.rank ? -1 : 0);
	}

}
