/*
 * Opens the invite-friend popup from the dongtai header's invite control, which
 * DongtaiListCallback wires up. Taps that BusyChecker judges too rapid are dropped. Otherwise it
 * records a timed stat and opens an InviteFriendPopup under the activity's invitePopupId.
 */
package com.lanveria.entity.interact;

import android.view.View;

import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;
import com.solratro.InviteFriendPopup;
import com.umeng.analytics.b;

class InviteFriendClickListener implements View.OnClickListener {
    final DongtaiListCallback parentCallback;

    InviteFriendClickListener(final DongtaiListCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onClick(View v) {
        if (!BusyChecker.isRapidClick()) {
            StatUploader.addTimedRecord(13061, false, "点击互动=邀请好友");
            b.n(parentCallback.activity, "btn_friend_add", "添加好友（好友模块）");
            parentCallback.activity
                    .openPopupWindow(
                            parentCallback.activity.invitePopupId,
                            new InviteFriendPopup(
                                    parentCallback.activity,
                                    null));
        }
    }
}
