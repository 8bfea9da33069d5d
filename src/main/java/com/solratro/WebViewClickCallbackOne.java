/*
 * Click callback tied to a FantiCodaPayPopupWindow$MyWebViewClient; it keeps that client and
 * ignores every click it receives.
 */
package com.solratro;

class WebViewClickCallbackOne implements com.lanveria.common.ClickCallback {
    final FantiCodaPayPopupWindow$MyWebViewClient outerClient;

    WebViewClickCallbackOne(FantiCodaPayPopupWindow$MyWebViewClient client) {
        this.outerClient = client;
    }

    @Override
    public void onClick(int what, int groupId) {
    }
}
