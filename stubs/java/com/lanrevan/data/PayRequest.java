package com.lanrevan.data;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the LanreVan (BluePay/JMT) SDK's charge request, as built by the front door
 * com.lanrevan.pay.a.
 */
public class PayRequest {
	private final Activity activity;
	private final Handler handler;
	private final String transactionId;
	private final int price;
	private final int productId;
	private final String productName;
	private final boolean showDialog;
	private final int payType;
	private final boolean confirmRequired;
	private String cardCode;

	public PayRequest(Activity activity, Handler handler, String transactionId, int price, int productId,
			String productName, boolean showDialog, int payType, boolean confirmRequired) {
		this.activity = activity;
		this.handler = handler;
		this.transactionId = transactionId;
		this.price = price;
		this.productId = productId;
		this.productName = productName;
		this.showDialog = showDialog;
		this.payType = payType;
		this.confirmRequired = confirmRequired;
	}

	public Activity getActivity() { return activity; }
	public Handler getHandler() { return handler; }
	public String getTransactionId() { return transactionId; }
	public int getPrice() { return price; }
	public int getProductId() { return productId; }
	public String getProductName() { return productName; }
	public boolean isShowDialog() { return showDialog; }
	public int getPayType() { return payType; }
	public boolean isConfirmRequired() { return confirmRequired; }
	public String getCardCode() { return cardCode; }
	public void setCardCode(String cardCode) { this.cardCode = cardCode; }
}
