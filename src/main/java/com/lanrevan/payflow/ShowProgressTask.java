/*
 * UI-thread step that shows the shared progress dialog with its message while progressShown is
 * true and dismisses it otherwise; the dialog must already exist.
 */
package com.lanrevan.payflow;

class ShowProgressTask implements Runnable {
    private final String messageText;

    @Override // java.lang.Runnable
    public void run() {
        if (PaymentController.progressShown) {
            PaymentController.progressDialog.setMessage(this.messageText);
            PaymentController.progressDialog.show();
            return;
        }
        PaymentController.progressDialog.dismiss();
    }

    ShowProgressTask(String message) {
        this.messageText = message;
    }
}
