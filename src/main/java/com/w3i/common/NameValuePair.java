package com.w3i.common;

/**
 * One type/value pair of a NameValueList.
 */
public class NameValuePair {
	public String type;
	public String value;
	private final transient NameValueList list;

	public NameValuePair(NameValueList list) {
		this.list = list;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof NameValuePair)) {
			return false;
		}
		NameValuePair other = (NameValuePair) o;
		return (type == null ? other.type == null : type.equals(other.type))
				&& (value == null ? other.value == null : value.equals(other.value));
	}

	@Override
	public int hashCode() {
		return (type == null ? 0 : type.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
	}
}
