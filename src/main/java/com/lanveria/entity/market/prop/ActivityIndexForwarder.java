/*
 * Passes each index change from an IndexHolder to MarketActivityFb, which loads the tab at that
 * index.
 */
package com.lanveria.entity.market.prop;

class ActivityIndexForwarder implements IndexListener {
    final MarketActivityFb activity;

    ActivityIndexForwarder(MarketActivityFb activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int newIndex) {
        this.activity.loadTab(newIndex);
    }
}
