/*
 * Handles the buttons of the prop purchase confirmation. Only button type 0 acts: it runs the
 * server task behind a loading screen, with a PropPurchaseCallback that carries the same purchase
 * id. Every other button does nothing.
 */
package com.lanveria.entity.newmarket.prop;

import com.lanveria.common.ClickCallback;
import com.lanveria.php.PhpHelper;

class PropPurchaseClickListener implements ClickCallback {

    final PropBuyResultHandler viewContext;
    private final int purchaseId;

    PropPurchaseClickListener(PropBuyResultHandler viewContext, int purchaseId) {
        this.viewContext = viewContext;
        this.purchaseId = purchaseId;
    }

    @Override
    public void onClick(int dialogId, int buttonType) {
        switch (buttonType) {
        case 0:
            PhpHelper.runAfterLoading(viewContext.adapter.activity, false,
                    new PropPurchaseCallback(this, purchaseId));
            break;
        }
    }

}
