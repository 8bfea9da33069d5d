/*
 * Success callback that PayCatalogManager.refreshChannel passes to PhpHelper.showQuickPay; when
 * that request succeeds, it copies PayManager's current quick-pay channel into the manager's
 * payChannel.
 */
package com.lanveria.newpay.manager;

import com.lanveria.message.PayManager;
import com.lanveria.php.SuccessCallback;

class ChannelRefreshListener implements SuccessCallback {
    final PayCatalogManager catalogManager;

    ChannelRefreshListener(PayCatalogManager catalogManager) {
        super();
        this.catalogManager = catalogManager;
    }

    @Override
    public void onSuccess() {
        catalogManager.payChannel = PayManager.getInstance().getQuickPayChannel();
    }

}
