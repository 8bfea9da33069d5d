/*
 * Orders string arrays by their first element, using natural String ordering.
 */
package com.android.easy2pay;

import java.util.Comparator;

class PriceComparator implements Comparator<String[]> {
	
	@Override
	public int compare(String[] object1, String[] object2) {
		return object1[0].compareTo(object2[0]);
	}

}
