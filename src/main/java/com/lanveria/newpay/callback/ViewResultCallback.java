/*
 * Extends the payment result callback with a notification when a view is clicked.
 */
package com.lanveria.newpay.callback;

import android.view.View;

public interface ViewResultCallback extends PayResultCallback{
    public void onViewClicked(View v);
}
