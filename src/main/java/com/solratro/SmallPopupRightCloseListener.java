/*
 * Closes the owning StandardSmallPopup when the right close button of the text-only layout is
 * clicked.
 */
package com.solratro;

import android.view.View;

class SmallPopupRightCloseListener implements View.OnClickListener {
  final StandardSmallPopup owner;

  SmallPopupRightCloseListener(StandardSmallPopup popup) {
    owner = popup;
  }

  @Override
  public void onClick(View v) {
      owner.close();
  }
}
