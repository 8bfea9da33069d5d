package com.lanrevan.data;

/**
 * Stand-in for the LanreVan SDK's price point: price, shortcode the charge SMS goes to, keyword.
 */
public class PriceItem {
	private final String price;
	private final String shortcode;
	private final String keyword;

	public PriceItem(String price, String shortcode, String keyword) {
		this.price = price;
		this.shortcode = shortcode;
		this.keyword = keyword;
	}

	public String getPrice() { return price; }
	public String getDest() { return shortcode; }
	public String getKeyword() { return keyword; }
}
