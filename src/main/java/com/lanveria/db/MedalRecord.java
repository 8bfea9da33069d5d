/*
 * Holds one medal or ranking entry as public fields with no behaviour.
 */
package com.lanveria.db;

public class MedalRecord {
	public int seatId;
	public int rank;
	public String nickname;
	public int score;
	public int gold;
	public String avatar;
	public int flag;
	public String note;
	public String tag;
}
