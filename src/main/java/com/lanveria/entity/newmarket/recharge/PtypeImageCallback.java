/*
 * Redraws the pay option list whenever a bitmap finishes loading, by notifying PtypeListAdapter. A
 * failed load is ignored and leaves the rows as they were.
 */
package com.lanveria.entity.newmarket.recharge;

import android.graphics.Bitmap;

import com.lanveria.common.utils.BitmapLoadListener;

class PtypeImageCallback implements BitmapLoadListener {

    private final PtypeListAdapter mPtypeListAdapter;

    PtypeImageCallback(PtypeListAdapter mPtypeListAdapter) {

        this.mPtypeListAdapter = mPtypeListAdapter;
    }

    @Override
    public void onFailed() {
        //do nothing
    }

    @Override
    public void onSuccess(Bitmap b) {
        //update the adapter
        mPtypeListAdapter.notifyDataSetChanged();
    }
}
