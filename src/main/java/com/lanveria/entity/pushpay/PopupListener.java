/*
 * Lets a caller show the push-pay popup itself; once set through showPushPay, it replaces opening
 * the popup in the activity.
 */
package com.lanveria.entity.pushpay;

import com.solratro.NotifyingPopup;

public interface PopupListener {
	public void showPopup(NotifyingPopup popup) ;
}
