package com.lanrevan.interfaceClass;

/**
 * Stand-in for the LanreVan SDK's result object, sent to the game's handler as Message.obj.
 */
public class PayResult {
	private int resultCode;
	private String transactionId;
	private String productName;
	private String price;
	private String message;

	public int getResultCode() { return resultCode; }
	public void setResultCode(int resultCode) { this.resultCode = resultCode; }
	public String getTransactionId() { return transactionId; }
	public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getPrice() { return price; }
	public void setPrice(String price) { this.price = price; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }

	@Override
	public String toString() {
		return "PayResult[" + resultCode + ", " + transactionId + ", " + price + ", " + message + "]";
	}
}
