/*
 * Handles a click in the order alert popup by starting payment through PayChannelHelper for the
 * pid and ptype read by QueryOrderTask; the button indexes are ignored.
 */
package com.lanveria.pay;

import com.lanveria.common.ClickCallback;

class ShowDialogCallback implements ClickCallback {
    final QueryOrderTask parent;

    ShowDialogCallback(QueryOrderTask queryordertask) {
        parent = queryordertask;
    }

    public void onClick(int i, int j) {
        PayChannelHelper payhelper = new PayChannelHelper(parent.helper.mActivity, parent.pid);
        payhelper.startPayByType(parent.ptype);
    }
}
