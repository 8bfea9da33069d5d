/*
 * Handles a tap on a gift row's action control and chooses what to do from the row's data map. An
 * isReply of 3 searches for the sender given by "from", so a gift can be sent back. Otherwise, an
 * unclaimed gift (hasGot 0) is requested through dataManager. Any other state does nothing.
 */
package com.lanveria.entity.interact;

import android.view.View;

import com.lanveria.common.upload.StatUploader;
import com.umeng.analytics.b;

class GiftItemClickListener implements View.OnClickListener {
    final InteractDongtaiAdapter dongtaiAdapter;

    GiftItemClickListener(final InteractDongtaiAdapter dongtaiAdapter) {
        this.dongtaiAdapter = dongtaiAdapter;
    }

    @Override
    public void onClick(View v) {
        if (null != v.getTag()) {// 获取当前被按下的item位置
            dongtaiAdapter.currentPosition = (Integer) v.getTag();
        }
        // Guards against a stale position. For example, a currentPosition of 5 after the list
        // shrank to 5 items would make get throw.
        if (dongtaiAdapter.currentPosition < dongtaiAdapter.items.size()) {
            // 如果可以回赠
            if ((Integer) (dongtaiAdapter.items.get(dongtaiAdapter.currentPosition).get("isReply")) == 3) {
                StatUploader.addTimedRecord(13061, false, "点击互动=回赠礼物");
                b.n(dongtaiAdapter.activity, "btn_send_back", "回赠礼物");
                dongtaiAdapter.activity.searchFriend(
                        "" + (Integer) (dongtaiAdapter.items.get(dongtaiAdapter.currentPosition).get("from")), dongtaiAdapter.currentPosition, 0);
                // 是未领取的
            } else if ((Integer) (dongtaiAdapter.items.get(dongtaiAdapter.currentPosition).get("hasGot")) == 0) {
                StatUploader.addTimedRecord(13061, false, "点击互动=接收礼物");
                b.n(dongtaiAdapter.activity, "btn_receive_gift", "接收礼物");
                // ReceiveGiftCallback reads currentPosition again when the reply arrives, so it
                // updates whichever row is current at that time.
                dongtaiAdapter.dataManager.requestGifts((String) dongtaiAdapter.items.get(dongtaiAdapter.currentPosition).get("id"), new ReceiveGiftCallback(dongtaiAdapter));
            }
        }
    }
}
