/*
 * Click handler for the confirm button of PhoneCardPayView. It records click statistics when the
 * screen is a MarketActivityFb, then runs a CardCodeOrderTask behind a loading tip.
 */
package com.lanveria.pay;

import android.view.View;

import com.lanveria.common.TipsTaskLauncher;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.entity.market.prop.MarketActivityFb;

class ConfirmPayClickListener implements View.OnClickListener {
    final PhoneCardPayView panel;

    ConfirmPayClickListener(PhoneCardPayView panel) {
        super();
        this.panel = panel;
    }

    public void onClick(View view) {
        if (panel.context instanceof MarketActivityFb) {
            StatUploader.addTimedRecord(18067, false, "储值中心-easy2pay（旧）点击购买=1");
            // A previous exitMode of 2 adds a second record. Setting exitMode to 1 right after
            // keeps that record from repeating on the next click.
            if(((MarketActivityFb)panel.context).exitMode == 2)
            {
                //eg2pay 完成支付
                StatUploader.addTimedRecord(23004, false, "E2P(打电话)购买成功=1");
            }
            ((MarketActivityFb)panel.context).exitMode = 1;
        }
        TipsTaskLauncher.executeWithTips(panel.context, "กำลังโหลดข้อมูลอยู่………", false,
                new CardCodeOrderTask(this));

    }
}
