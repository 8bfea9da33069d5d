/*
 * Holds one order record: order id, product id, product name, time and count.
 */
package com.lanveria.db;

public class OrderRecord {
	/**
	 * The string fields start as "" rather than null, so a getter returns null only after a setter
	 * has stored null.
	 */
	private String orderId = "";
	private String productId = "";
	private String time = "";
	private String productName = "";
	private int count=0;
	
	public void setCount(int count) {
		this.count = count;
	}
	

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductName() {
		return productName;
	}

	public String getTime() {
		return time;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getProductId() {
		return productId;
	}
	
	public int getCount() {
		return count;
	}
}
