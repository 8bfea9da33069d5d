/*
 * Holds one user order entry, with a timestamp, subject, data and remark, as public fields.
 */
package com.lanveria.db;

public class UserOrderRecord {
	public long timestamp;
	public String subject;
	public String data;
	public String remark;
}
