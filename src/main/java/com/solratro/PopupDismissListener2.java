package com.solratro;

import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener{
    final CardTypeIntroPopup owner;

    PopupDismissListener2(CardTypeIntroPopup owner)
    {
        this.owner = owner;
    }

    /**
     * Resets the shared CardTypeIntroPopup flags on any dismissal, whatever caused it.
     */
    @Override
    public void onDismiss()
    {
        CardTypeIntroPopup.isActive = false;
        CardTypeIntroPopup.isDismissed = true;
    }
}
