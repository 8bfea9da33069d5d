/*
 * Second click callback for the same FantiCodaPayPopupWindow$MyWebViewClient; it stores the client
 * and does nothing on any click.
 */
package com.solratro;

class WebViewClickCallbackTwo implements com.lanveria.common.ClickCallback {
    final FantiCodaPayPopupWindow$MyWebViewClient outerClient;

    WebViewClickCallbackTwo(FantiCodaPayPopupWindow$MyWebViewClient client) {
        this.outerClient = client;
    }

    @Override
    public void onClick(int what, int groupId) {
    }
}
