/*
 * Share-dismiss callback tied to a RankRewardPopup; its onDismiss ignores the event.
 */
package com.solratro;

class ShareDismissListener implements com.lanveria.share.ShareDismissListener {
  final RankRewardPopup owner;

  ShareDismissListener(RankRewardPopup popup) {
    owner = popup;
  }

  @Override
  public void onDismiss() {
  }
}
