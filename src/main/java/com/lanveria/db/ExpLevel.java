/*
 * Holds one experience-level entry as three strings, each null until its setter runs, which
 * GameDataHandler fills from XML attributes and writes to exp_level_table.
 */
package com.lanveria.db;

public class ExpLevel {

	public void setLid(String lid) {
		this.lid = lid;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getLid() {
		return lid;
	}

	public String getExp() {
		return exp;
	}

	public String getDesc() {
		return desc;
	}

	private String lid = null;
	private String exp = null;
	private String desc = null;
}
