/*
 * Answers the confirmation popup that opens once a card number has been accepted. On the first
 * button it builds the order request from the stored sitemid and nickname, the manager's order id
 * and the card number. It then posts that request through the dialog's manager, with a
 * PaymentResultCallback to report the outcome.
 */
package com.lanveria.pay;

import com.lanveria.common.ClickCallback;
import com.lanveria.message.MessageManager;

import java.util.TreeMap;

class CardConfirmCallback implements ClickCallback {
    final ConfirmClickListener parent;

    /**
     * 卡号
     */
    private final String cardNo;

    CardConfirmCallback(
            ConfirmClickListener confirmclicklistener, String cardNO) {
        parent = confirmclicklistener;
        cardNo = cardNO;
    }


    @Override
    public void onClick(int key, int which) {

        // Only which == 0 posts the order; every other button index falls to default and sends no
        // request.
        switch (which) {
            case 0:
                TreeMap<String, Object> userInfo = new TreeMap<String, Object>();
                userInfo.put("sitemid", MessageManager.getInstance().getSitemid());
                userInfo.put("id", parent.parent.manager.orderId + "");
                userInfo.put("cardno", cardNo);
                userInfo.put("username", MessageManager
                        .getInstance().getMnick());

                parent.parent.manager.postOrder(userInfo,
                        parent.parent.manager.orderId + "", new PaymentResultCallback(parent.parent.manager),
                        parent.parent.info);
                break;

            default:
                break;
        }
    }
}
