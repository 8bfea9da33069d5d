/*
 * Closes the owning StandardSmallPopup when the left close button of the image layout is clicked.
 */
package com.solratro;

import android.view.View;

class SmallPopupLeftCloseListener implements View.OnClickListener {
  final StandardSmallPopup owner;

  SmallPopupLeftCloseListener(StandardSmallPopup popup) {
    owner = popup;
  }

  @Override
  public void onClick(View v) {
      owner.close();
  }
}
