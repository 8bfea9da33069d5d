/*
 * Acts on a tapped invite option by the drawable id keyed at its position. The contract_icon entry
 * logs an analytics event and a timed stat, opens a ShareWindow under POPUP_ID_122 and closes the
 * invite popup. The icon_fb entry logs a stat, opens one under POPUP_ID_123 and closes. Other keys
 * and rapid repeat clicks do nothing.
 */
package com.solratro;

import android.view.View;
import android.widget.AdapterView;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BusyChecker;
import com.lanveria.common.upload.StatUploader;

class InviteItemClickListener
  implements AdapterView.OnItemClickListener
{
    final InviteFriendPopup invitePopup;

    InviteItemClickListener(InviteFriendPopup target) {
        this.invitePopup = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (!BusyChecker.isRapidClick()) {
            // Position indexes the adapter's array directly, so grid order must match array order.
            switch (invitePopup.adapter.getLabels().keyAt(position)) {
                case R.drawable.contract_icon:
                    com.umeng.analytics.b.n(invitePopup.activity,
                            "Friend-通讯录邀请点击数", "通讯录邀请点击数");
                    StatUploader.addTimedRecord(13061, false, "点击互动=选择通信录");
                    invitePopup.activity.openPopupWindow(InviteFriendPopup.POPUP_ID_122, new ShareWindow(
                            invitePopup.activity, InviteFriendPopup.POPUP_ID_122, null));
                    invitePopup.close();
                    break;
                case R.drawable.icon_fb:
                    StatUploader.addTimedRecord(13061, false, "点击互动=选择fb邀请");
                    invitePopup.activity.openPopupWindow(InviteFriendPopup.POPUP_ID_123, new ShareWindow(
                            invitePopup.activity, InviteFriendPopup.POPUP_ID_123, null));
                    invitePopup.close();
                    break;
            }
        }
    }
}
