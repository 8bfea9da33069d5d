/*
 * Ordered list of name/value pairs that drops null values and compares by content.
 */
package com.w3i.common;

import java.util.ArrayList;

public class NameValueList extends ArrayList<NameValuePair> {
	private static final long serialVersionUID = 1L;

	public void addPair(String name, String value) {
		// addPair("x", null) returns with the size unchanged.
		if (value == null) {
			return;
		}
		NameValuePair newItem = new NameValuePair(this);
		newItem.type = name;
		newItem.value = value;
		this.add(newItem);
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof NameValueList) {
			NameValueList obj = (NameValueList) o;
			// Equal only with the same size and equal pairs in the same order, so a reordered list
			// is unequal.
			if (obj.size() == this.size()) {
				for (int i = 0; i < this.size(); i++) {
					if (!obj.get(i).equals(this.get(i))) {
						return false;
					}
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}
}
