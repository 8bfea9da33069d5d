/*
 * Forwards the contact details entered in a prize form (gender, phone, address, mail) to
 * huodongManager.getGood. It sends them together with the activity id, reached through the owning
 * reward callback's activity.
 */
package com.lanveria.entity.huodong;

import com.solratro.IntegralSubmitListener;

class ManyGameHuoDongActivityHuodongRewardCallBackClosure2 implements IntegralSubmitListener {

    final huodongRewardCallBack callBack;

    ManyGameHuoDongActivityHuodongRewardCallBackClosure2(huodongRewardCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(String gender, String phone, String address,
            String mail) {
        callBack.activity.huodongManager.getGood(callBack.activity.huodongId,
                gender, phone, address, mail);
    }
}
