/*
 * Posts an AppMessage with id 4330 whose handler calls closeH5 on the owning activity, so the H5
 * view closes when that message is handled rather than inside toClose.
 */
package com.lanveria.entity.huodong;

import com.lanveria.common.AppMessage;

class CloseJS {

    final ManyGameHuoDongActivity activity;

    CloseJS(ManyGameHuoDongActivity activity) {
        this.activity = activity;
    }

    public void toClose() {
        new AppMessage(4330, null) {

            @Override
            public void onMsg(int id, Object obj) {
                activity.closeH5();
            }

        }.post();
    }
}
