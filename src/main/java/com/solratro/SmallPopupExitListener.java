/*
 * Closes the owning StandardSmallPopup when the close button of its exit layout (type 4) is
 * clicked.
 */
package com.solratro;

import android.view.View;

class SmallPopupExitListener implements View.OnClickListener {
  final StandardSmallPopup owner;

  SmallPopupExitListener(StandardSmallPopup popup) {
    owner = popup;
  }

  @Override
  public void onClick(View v) {
      owner.close();
  }
}
