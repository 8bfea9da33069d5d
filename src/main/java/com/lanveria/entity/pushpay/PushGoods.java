/*
 * One goods entry filled by PushPayData.parseGoods; typeIds, pids and prices are parallel arrays
 * with one slot per key of the item's ptype object.
 */
package com.lanveria.entity.pushpay;

/**
 * 推送商品数据
 * 
 * @see PushPayData
 */
public class PushGoods {
	public int pCard;
	public long num;
	public int[] pids;
	public String[] prices;
	public String logo = "";
	public String name = "";
	public String description = "";
	public String imageUrl = "";
	public int flag;
	public int[] typeIds;
	public int extra = 0;
	public long sendTime;

}
