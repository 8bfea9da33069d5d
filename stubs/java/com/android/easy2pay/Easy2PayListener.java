package com.android.easy2pay;

/**
 * Stand-in for the Easy2Pay SDK's listener interface (Thai SMS billing), which the game implements.
 */
public interface Easy2PayListener {

	void onError(String ptxId, String userId, String txId, int errorCode, String description);

	void onEvent(String ptxId, String userId, String txId, int eventCode, String description);

	void onPurchaseResult(String ptxId, String userId, String txId, String txCode, int purchaseCode,
			String description);
}
