/*
 * toOtherActivity posts message 4330, whose handler turns the integer h5Id into a string (7
 * becomes "7") and passes it to the activity's stepToOtherActivity.
 */
package com.lanveria.entity.huodong;

import com.lanveria.common.AppMessage;

class OtherActivityJS {

    final ManyGameHuoDongActivity activity;

    OtherActivityJS(ManyGameHuoDongActivity activity) {
        this.activity = activity;
    }

    public void toOtherActivity(final int h5Id) {
        new AppMessage(4330, null) {

            @Override
            public void onMsg(int id, Object obj) {
                activity.stepToOtherActivity(h5Id + "");
            }

        }.post();
    }
}
