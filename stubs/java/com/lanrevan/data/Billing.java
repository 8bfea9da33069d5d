package com.lanrevan.data;

import android.app.Activity;
import android.os.Handler;

import com.lanrevan.pay.LanrevanManager;
import com.lanrevan.pay.PayClock;
import com.lanrevan.sdk.model.DeviceInfo;

/**
 * Stand-in for the LanreVan SDK's billing record: one charge (or one part of a split charge) of a
 * PayRequest.
 */
public class Billing {
	public String message;
	private final PayRequest request;
	private int billingType;
	private int price;
	private String transactionId;
	private int wapMode;
	private int volumeIndex = -1;
	private int splitIndex;
	private int sentCount;
	private String cardCode;

	public Billing(PayRequest request) {
		this.request = request;
		this.price = request.getPrice();
		this.transactionId = request.getTransactionId();
		this.cardCode = request.getCardCode();
	}

	/** the next part of a split charge, at the given price */
	public Billing(Billing billing, int price) {
		this(billing.request);
		this.billingType = billing.billingType;
		this.transactionId = billing.transactionId;
		this.splitIndex = billing.splitIndex;
		this.sentCount = billing.sentCount + 1;
		this.price = price;
	}

	public Activity getActivity() { return request.getActivity(); }
	public Handler getHandler() { return request.getHandler(); }
	public int getBillingType() { return billingType; }
	public void setBillingType(int billingType) { this.billingType = billingType; }
	public int getPayType() { return request.getPayType(); }
	public int getPrice() { return price; }
	public void setPrice(int price) { this.price = price; }
	public String getTransactionId() { return transactionId; }
	public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
	public String getProductName() { return request.getProductName(); }
	public int getProductId() { return request.getProductId(); }
	public int getPromotionId() { return 0; }
	public String getPropsName() { return request.getProductName(); }
	public String getMsisdn() { return DeviceInfo.getPhoneNumberSafe(getActivity()); }
	public String getCardNo() { return cardCode; }
	public void setCardCode(String cardCode) { this.cardCode = cardCode; }
	public String getCustomerId() { return DeviceInfo.getDeviceUniqueCode(getActivity()); }
	public int getSmsId() { return splitIndex; }
	public int getSentCount() { return sentCount; }
	public String getUrl() { return ServerEndpoints.getQueryUrl(); }
	public int getMode() { return billingType; }
	public int getSplitIndex() { return splitIndex; }
	public void advanceSplit() { splitIndex++; }
	public int getVolumeIndex() { return volumeIndex; }
	public void setVolumeIndex(int volumeIndex) { this.volumeIndex = volumeIndex; }
	public void setWapMode(int wapMode) { this.wapMode = wapMode; }
	public boolean isLastStep() { return wapMode == 2; }
	public boolean isShowProgress() { return LanrevanManager.isShowProgress(); }
	public boolean isShowDialog() { return request.isShowDialog(); }
	public boolean isConfirmRequired() { return request.isConfirmRequired(); }

	public ReferenceProvider getReferenceProvider() {
		return new ReferenceProvider();
	}

	/** reference ids of AOC requests: the transaction id and a time-based id */
	public static class ReferenceProvider {
		public String createReferenceId(String transactionId) {
			return transactionId + "_" + PayClock.generateId();
		}
	}
}
