/*
 * Dismiss listener that, when its popup window is dismissed, clears CardTypeIntroPopup.isActive
 * and sets isDismissed. Both flags are static, so every instance sees the same state.
 */
package com.solratro;

import android.widget.PopupWindow;

class CardTypeIntroDismissListener implements PopupWindow.OnDismissListener{
    final CardTypeIntroPopup owner;

    CardTypeIntroDismissListener(CardTypeIntroPopup owner)
    {
        this.owner = owner;
    }

    @Override
    public void onDismiss()
    {
        CardTypeIntroPopup.isActive = false;
        CardTypeIntroPopup.isDismissed = true;
    }
}
