/*
 * Closes the invite popup on a click, ignoring clicks that BusyChecker reports as too rapid.
 */
package com.solratro;

import android.view.View;

import com.lanveria.common.BusyChecker;

class InviteCloseListener
  implements View.OnClickListener
{
    final InviteFriendPopup invitePopup;

    InviteCloseListener(InviteFriendPopup target) {
        this.invitePopup = target;
    }

    @Override
    public void onClick(View v) {
        if (!BusyChecker.isRapidClick()) {
            invitePopup.close();
        }
    }
}
