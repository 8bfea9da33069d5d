/*
 * Closes the owning StandardBigPopup when the right close button of the text-only layout is
 * clicked.
 */
package com.solratro;

import android.view.View;

class BigPopupRightCloseListener implements View.OnClickListener {
  final StandardBigPopup owner;

  BigPopupRightCloseListener(StandardBigPopup popup) {
    owner = popup;
  }

  @Override
  public void onClick(View v) {
      owner.close();
  }
}
