/*
 * When a bitmap finishes loading, redraws the whole market list by notifying its adapter. Load
 * failures are ignored, so the rows keep whatever they already showed.
 */
package com.lanveria.entity.newmarket.recharge;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class ImageRefreshCallback implements BitmapLoadListener {

    private final NewMarketAdapter mAdapter;

    ImageRefreshCallback(NewMarketAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onSuccess(Bitmap b) {
        mAdapter.notifyDataSetChanged();
    }
}
