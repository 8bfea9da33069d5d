/*
 * Reports the outcome of a purchase started from the low-money buy-goods popup. Every failure path
 * shows the same banner, and onAbort does nothing. Success resets the level value, shows a
 * confirmation, asks the socket client for fresh table info and closes the popup. All UI work is
 * skipped once the popup's activity is finishing.
 */
package com.solratro;

import com.lanveria.TaskCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LanveriaApp;

class BuyGoodsCallback implements TaskCallback {

    final RoomMoneyLessBuyGoodsPopUpWindow popup;

    BuyGoodsCallback(RoomMoneyLessBuyGoodsPopUpWindow window) {
        popup = window;
    }

    @Override
    public void onAbort(String result) {
    }

    @Override
    public void onFailed() {
        // The banner appears only while the activity is not finishing; otherwise the failure is
        // dropped without any message.
        if (!popup.getActivity().isFinishing())
            LanveriaApp.getInstance().showBanner(
                    popup.getActivity().getString(R.string.market_room_boyaacache_less));
    }

    @Override
    public void onJsonError(String result) {
        if (!popup.getActivity().isFinishing())
            LanveriaApp.getInstance().showBanner(
                    popup.getActivity().getString(R.string.market_room_boyaacache_less));
    }

    @Override
    public void onNetWorkError(String result) {
        if (!popup.getActivity().isFinishing())
            LanveriaApp.getInstance().showBanner(
                    popup.getActivity().getString(R.string.market_room_boyaacache_less));
    }

    @Override
    public void onSucceed() {
        // This runs before the finishing check, so the level value is reset to 0 even when no UI
        // work follows.
        LanveriaApp.getInstance().setLevelValue(0);
        if (!popup.getActivity().isFinishing()) {
            LanveriaApp.getInstance().showPopupMessage(
                    popup.getActivity().getString(R.string.market_buy_success_press));
            // The table info request is skipped when the activity has no socket client, but the
            // popup still closes.
            if (popup.getActivity().getSocketClient() != null) {
                popup.getActivity().getSocketClient().sendTableInfoRequest();
            }
            popup.close();
        }
    }

    @Override
    public void onUserDefineError(int code, String result) {
        if (!popup.getActivity().isFinishing())
            LanveriaApp.getInstance().showBanner(
                    popup.getActivity().getString(R.string.market_room_boyaacache_less));
    }

}
