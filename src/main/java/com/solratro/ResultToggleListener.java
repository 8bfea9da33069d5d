/*
 * Toggles a KickResultPopup between showing and hiding its content and message background,
 * switching the button label to match.
 */
package com.solratro;

import android.view.View;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

class ResultToggleListener implements View.OnClickListener {
    final KickResultPopup owner;
    
    ResultToggleListener(KickResultPopup popup) {
        owner = popup;
    }

    public void onClick(View v) {
        // isShown is true only when the view and all its ancestors are visible, so hidden content
        // takes the show branch.
        if (owner.contentView.isShown()) {
            owner.contentView.setVisibility(View.GONE);
            owner.messageBackground.setVisibility(View.GONE);
            owner.handleButton.setText(LanveriaApp.getInstance().getString(R.string.show_result));
        } else {
            owner.contentView.setVisibility(View.VISIBLE);
            owner.messageBackground.setVisibility(View.VISIBLE);
            owner.handleButton.setText(LanveriaApp.getInstance().getString(R.string.hide_result));
        }
    }

}
