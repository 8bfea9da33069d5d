/*
 * Plain holder of one chip entry's display and price fields, tied at construction to the provider
 * it belongs to.
 */
package com.lanveria.entity.market.fetnet;

public class ChipItem {
	public int goodId;
    public String name;
    public String thumbUrl;
    public String imageUrl;
    public long valueLong;
    public String label;
    public int order;
    public float price;
    public int flag;
    public int type;
    public int status;
    final ChipDataProvider provider;

    public ChipItem(ChipDataProvider _provider) {
    	this.provider=_provider;
    }

}
