package com.lanveria.pay;

import java.util.Comparator;
import java.util.Map;

/**
 * 购买记录按购买时间(productTj)排序，最近的在前。
 */
public class ProductTjComparator implements Comparator<Map<String, Object>> {

	@Override
	public int compare(Map<String, Object> lhs, Map<String, Object> rhs) {
		return String.valueOf(rhs.get("productTj")).compareTo(String.valueOf(lhs.get("productTj")));
	}
}
