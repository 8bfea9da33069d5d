/*
 * Holds a popup and a request code; on success it dismisses the popup's progress dialog and drops
 * the reference.
 */
package com.solratro;

import com.lanveria.TaskCallback;

/**
 * Task callback for InviteFriendPopup requests. Only success has an effect.
 */
class InviteRequestCallback
  implements TaskCallback
{
    final InviteFriendPopup popup;
    private int requestCode;

    public InviteRequestCallback(InviteFriendPopup popup, int requestCode) {
        this.popup = popup;
        this.requestCode = requestCode;
    }

    @Override
    public void onAbort(String message) {
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onJsonError(String message) {
    }

    @Override
    public void onNetWorkError(String message) {
    }

    @Override
    public void onSucceed() {
        if (popup.progressDialog != null) {
            popup.progressDialog.dismiss();
            // Clearing the field means a later success finds no dialog and skips dismiss.
            popup.progressDialog = null;
        }
        switch (requestCode) {

        }

    }

    @Override
    public void onUserDefineError(int code, String errMsg) {
    }
}
