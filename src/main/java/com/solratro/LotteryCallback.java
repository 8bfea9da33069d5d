package com.solratro;

import android.view.View;

import com.lanveria.TaskCallback;
import com.lanveria.entity.huodong.HttpDataCallBack;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;
import com.lanveria.message.MessageManager;

/**
 * Handles the reward request for one ZhuanpanPop. Failure paths stop the wheel only while
 * lotteryView is still set, because the back key nulls it.
 */
class LotteryCallback implements TaskCallback, HttpDataCallBack {

    final ZhuanpanPop lotteryPopup;

    LotteryCallback(ZhuanpanPop lotteryPopup) {
        this.lotteryPopup = lotteryPopup;
    }

    @Override
    public void onSucceed() {

        // A returned gift is published through MessageManager.lotteryPrizeId. This branch does not
        // call stopRotate.
        if (lotteryPopup.huodongManager.getThisGift() != null) {
            MessageManager.getInstance().lotteryPrizeId = lotteryPopup.huodongManager.getThisGift();
        }
        else {
            if (lotteryPopup.lotteryView != null) {
                lotteryPopup.lotteryView.stopRotate();
                LanveriaApp.getInstance().showPopupMessage(
                        lotteryPopup.hostActivity.getString(R.string.noreward));
            }
        }

        // The button is shown on every success, whether or not a gift came back.
        lotteryPopup.choujiang_anniu.setVisibility(View.VISIBLE);
        // Only 0 and 1 change state. Any other value leaves canLottery as it was and leaves the
        // button disabled from the click.
        if (lotteryPopup.huodongManager.getIscangetreward() == 0) {
            MessageManager.getInstance().canLottery = false;
            lotteryPopup.choujiang_anniu.setEnabled(false);
        }
        else if (lotteryPopup.huodongManager.getIscangetreward() == 1) {
            MessageManager.getInstance().canLottery = true;
            lotteryPopup.choujiang_anniu.setEnabled(true);
        }
    }

    @Override
    public void onFailed() {

        if (lotteryPopup.lotteryView != null) {
            lotteryPopup.lotteryView.stopRotate();
            LanveriaApp.getInstance().showPopupMessage(
                    lotteryPopup.hostActivity.getString(R.string.noreward));
        }
    }

    @Override
    public void onUserDefineError(int code, String desc) {

        if (lotteryPopup.lotteryView != null) {
            lotteryPopup.lotteryView.stopRotate();
            LanveriaApp.getInstance().showPopupMessage(
                    lotteryPopup.hostActivity.getString(R.string.noreward));
        }
    }

    @Override
    public void onNetWorkError(String desc) {

        if (lotteryPopup.lotteryView != null) {
            lotteryPopup.lotteryView.stopRotate();
        }
        // A network error opens a dialog instead of calling showPopupMessage. Its button can lead
        // to the hall.
        lotteryPopup.hostActivity.openPopupWindow(68945,
                new StandardSmallPopup(lotteryPopup.hostActivity, 1,
                        lotteryPopup.hostActivity.getString(R.string.noreward),
                        new HallRedirectListener(this)));
    }

    @Override
    public void onAbort(String desc) {
        if (lotteryPopup.lotteryView != null) {
            lotteryPopup.lotteryView.stopRotate();
            LanveriaApp.getInstance().showPopupMessage(
                    lotteryPopup.hostActivity.getString(R.string.noreward));
        }
    }

    @Override
    public void onJsonError(String desc) {
        if (lotteryPopup.lotteryView != null) {
            lotteryPopup.lotteryView.stopRotate();
            LanveriaApp.getInstance().showPopupMessage(
                    lotteryPopup.hostActivity.getString(R.string.noreward));
        }
    }

    /**
     * The events manager hands the reply over here: data is a success, anything else a failure.
     */
    @Override
    public void onServerData(Object data, Object extra) {
        onSucceed();
    }

    @Override
    public void onServerError(Object data, Object error) {
        onFailed();
    }

}
