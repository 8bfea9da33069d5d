package com.solratro;

/**
 * Holds the result popup. Dismissing the share dialog does nothing.
 */
class ShareDismissListener implements com.lanveria.share.ShareDismissListener {
  final SngResultPopup owner;

  ShareDismissListener(SngResultPopup popup) {
    owner = popup;
  }

  @Override
  public void onDismiss() {
  }
}
