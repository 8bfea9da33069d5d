/*
 * Handles the reply to a gift claim started by GiftItemClickListener. Success toasts the amount
 * and lowers MessageManager's receive count. It also marks the row at the adapter's current
 * position as claimed and sends message 3. Network errors and other failures show get_gifs_error,
 * and JSON errors show get_gifs_errornotice.
 */
package com.lanveria.entity.interact;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;

import java.util.Map;

class ReceiveGiftCallback implements TaskCallback {

    final InteractDongtaiAdapter dongtaiAdapter;
    /**
     * Starts at 0 and is not assigned anywhere else in this class, so the toast shows 0 unless
     * outside code sets it first.
     */
    int money;

    ReceiveGiftCallback(final InteractDongtaiAdapter dongtaiAdapter) {
        this.dongtaiAdapter = dongtaiAdapter;
        money = 0;
    }

    @Override
    public void onAbort(String msg) {
    }

    @Override
    public void onFailed() {
        dongtaiAdapter.activity.showToast(LanveriaApp.getInstance().getString(R.string.get_gifs_error));
    }

    @Override
    public void onJsonError(String msg) {
        dongtaiAdapter.activity.showToast(LanveriaApp.getInstance().getString(R.string.get_gifs_errornotice));
    }

    @Override
    public void onNetWorkError(String msg) {
        dongtaiAdapter.activity.showToast(LanveriaApp.getInstance().getString(R.string.get_gifs_error));
    }

    @Override
    public void onSucceed() {
        // String.replace swaps every "#" in get_gifs_info for the amount; with money 0, each "#"
        // becomes "0".
        dongtaiAdapter.activity.showToast(LanveriaApp.getInstance().getString(R.string.get_gifs_info)
                .replace("#", money + ""));
        // 领取之后计数减1，最小为0
        int receiveCount = MessageManager.getInstance().getReceiveCount();
        // For example, a count of 3 becomes 2, and a count of 0 stays 0.
        MessageManager.getInstance().setReceiveCount(receiveCount > 0 ? receiveCount - 1 : 0);
        // 修改当前item的显示状态
        if (dongtaiAdapter.currentPosition < dongtaiAdapter.items.size()) {
            Map<String, Object> temp = dongtaiAdapter.items
                    .get(dongtaiAdapter.currentPosition);
            if (temp != null) {
                // 如果是可以回赠的，则修改状态为可以回赠
                if (((Integer) temp.get("receivable")).intValue() == 1 && ((Integer) temp.get("isReply")).intValue() == 0) {
                    temp.put("isReply", 3);
                } else {// 不可回赠的
                    temp.put("isReply", 2);
                }
                // With hasGot set to 1, a later tap no longer matches the claim branch in
                // GiftItemClickListener.
                temp.put("hasGot", 1);
                dongtaiAdapter.activity.getHandler().sendEmptyMessage(3);
            }
        }
    }

    @Override
    public void onUserDefineError(int code, String msg) {
        dongtaiAdapter.activity.showToast(LanveriaApp.getInstance().getString(R.string.get_gifs_error));
    }
}
