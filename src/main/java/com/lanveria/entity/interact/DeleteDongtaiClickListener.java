/*
 * Handles taps on a dongtai row's delete control. It records which row was tapped, then opens a
 * confirmation popup with id 1003 and type 3, whose answer goes to DeleteConfirmListener. The row
 * index comes from the view's tag; without a tag, the previous currentPosition is kept and is the
 * row that would be deleted.
 */
package com.lanveria.entity.interact;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.solratro.StandardSmallPopup;
import com.umeng.analytics.b;

class DeleteDongtaiClickListener implements View.OnClickListener {
    final InteractDongtaiAdapter dongtaiAdapter;

    DeleteDongtaiClickListener(final InteractDongtaiAdapter dongtaiAdapter) {
        this.dongtaiAdapter = dongtaiAdapter;
    }

    @Override
    public void onClick(View v) {
        b.n(dongtaiAdapter.activity, "btn_delete_dongtai", "删除好友动态");
        if (null != v.getTag()) {// 获取当前点击的item位置
            dongtaiAdapter.currentPosition = (Integer) v.getTag();
        }
        // String.format is given no arguments, so the del_info_conf text must write any literal
        // percent sign as %%.
        dongtaiAdapter.activity
                .openPopupWindow(
                        1003,
                        new StandardSmallPopup(
                                dongtaiAdapter.activity,
                                3,
                                String.format(LanveriaApp.getInstance().getString(R.string.del_info_conf)),
                                new DeleteConfirmListener(this)));
    }
}
