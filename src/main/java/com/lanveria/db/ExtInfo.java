/*
 * Holds a title and category pair, both null until set, which GameDataHandler fills from ext
 * elements whose category is "5".
 */
package com.lanveria.db;

public class ExtInfo {

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getTitle() {
		return title;
	}

	public String getCategory() {
		return category;
	}

	private String title = null;
	private String category = null;
}
