package com.android.easy2pay;

/**
 * Stand-in for the Easy2Pay SDK's price-choice callback: the dialog or screen hands the chosen price on.
 */
interface Easy2PayDialogListener {

	void onPriceSelected(String ptxId, String userId, String priceId, String shortcode);

	void onSelectCancelled(String ptxId, String userId);
}
