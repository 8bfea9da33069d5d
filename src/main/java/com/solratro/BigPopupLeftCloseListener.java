/*
 * Closes the owning StandardBigPopup when the left close button of the image layout is clicked.
 */
package com.solratro;

import android.view.View;

class BigPopupLeftCloseListener implements View.OnClickListener {
  final StandardBigPopup owner;

  BigPopupLeftCloseListener(StandardBigPopup popup) {
    owner = popup;
  }

  @Override
  public void onClick(View v) {
      owner.close();
  }
}
