/*
 * Handles the answer from the delete-confirmation popup that DeleteDongtaiClickListener opens.
 * Choice 0 deletes the record whose "id" is at the adapter's currentPosition. Any other choice
 * only runs the cancel branch and deletes nothing.
 */
package com.lanveria.entity.interact;

import com.lanveria.common.ClickCallback;
import com.umeng.analytics.b;

class DeleteConfirmListener implements ClickCallback {
    final DeleteDongtaiClickListener parentClickListener;

    DeleteConfirmListener(final DeleteDongtaiClickListener parentClickListener) {
        this.parentClickListener = parentClickListener;
    }

    @Override
    public void onClick(int from, int which) {
        switch (which) {
            case 0:// 确定
                b.n(parentClickListener.dongtaiAdapter.activity, "btn_detete_dongtai_sure", "确定删除好友动态");
                // The id is read from currentPosition at the moment of the click.
                // DeleteDongtaiCallback's constructor reads the same position, so the request and
                // its later reply refer to one row.
                parentClickListener.dongtaiAdapter.dataManager.deleteRecord(
                        (String) parentClickListener.dongtaiAdapter.items.get(parentClickListener.dongtaiAdapter.currentPosition).get("id"),
                        new DeleteDongtaiCallback(parentClickListener.dongtaiAdapter));
                break;
            default:// 取消
                b.n(parentClickListener.dongtaiAdapter.activity, "btn_delete_dongtai_cancel", "取消删除好友动态");
                break;
        }
    }
}
