/*
 * Handles the goods list loaded for the hall's quick-pay offer. Only the first item is used: its
 * first pay type is counted in stats, then pendingRoomId picks popup 194 or popup 196, the item
 * image is requested through Prefs.loadBitmapAsync with a QuickPayBitmapCallback, and the popup
 * opens here only if a bitmap comes back at once. In both branches the MessageManager quick-pay
 * scene is then reset to -1 and the shown value set to 1.
 */
package com.lanveria.entity.hall;

import android.graphics.Bitmap;

import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.lanveria.quickpay.GoodsItem;
import com.lanveria.quickpay.GoodsLoadCallback;
import com.solratro.FirstPayGiftPopupWindow;
import com.solratro.ShopItemPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

class HallQuickPayCallback implements GoodsLoadCallback {
    final HallActivity activity;

    HallQuickPayCallback(HallActivity activity) {
        this.activity = activity;
    }

    public void onGoodsLoaded(ArrayList<GoodsItem> items, HashMap<String, String> map) {
        // A null or empty list does nothing, so the quick-pay scene and shown value keep their old
        // values.
        if (items != null && items.size() >= 1) {
            Bitmap bmp;
            GoodsItem item = items.get(0);
            // An empty payTypes array skips these stat records, and pay types other than 99 and 2
            // are not counted here.
            if (item.payTypes.length > 0) {
                int payType = item.payTypes[0];
                if (payType == 99) {
                    StatUploader.addTimedRecord(18079, false, "E2P商品出现次数=1");
                } else if (payType == 2) {
                    StatUploader.addTimedRecord(18079, false, "checkout商品出现次数=1");
                }
            }
            QuickPayBitmapCallback callback;
            // pendingRoomId 0 uses popup 194 with FirstPayGiftPopupWindow; any other value uses popup
            // 196 with ShopItemPopupWindow.
            if (this.activity.pendingRoomId == 0) {
                this.activity.removePopupId(194);
                callback = new QuickPayBitmapCallback(this.activity);
                callback.setQuickPayInfo(item);
                callback.setPopupType(0);
                // When this returns null nothing opens here; the callback passed in already holds
                // the item and popup type 0.
                bmp = Prefs.loadBitmapAsync(item.image, callback);
                if (bmp != null) {
                    ShopItemPopupWindow popup = (ShopItemPopupWindow) this.activity.getPopupWindow(194);
                    // Skips opening when popup 194 is already showing, so a repeated load does not
                    // stack a second window.
                    if (popup == null || !popup.isPopupWindowShow()) {
                        this.activity.openPopupWindow(194, new FirstPayGiftPopupWindow(this.activity, null, item, bmp));
                        // Defaults to 0 for an empty array, which matches none of the three
                        // records below.
                        int payType = item.payTypes.length > 0 ? item.payTypes[0] : 0;
                        if (payType == 99) {
                            StatUploader.addTimedRecord(18079, false, "大厅-首付礼包出现次数=1");
                        } else if (payType == 46) {
                            StatUploader.addTimedRecord(18079, false, "大厅-大R礼包出现次数=1");
                        } else if (payType == 106) {
                            StatUploader.addTimedRecord(18079, false, "大厅-再次付费礼包出现次数=1");
                        }
                    }
                }
                MessageManager.getInstance().setQuickPayScene(-1);
                MessageManager.getInstance().setQuickPayShown(1);
            } else {
                this.activity.removePopupId(196);
                callback = new QuickPayBitmapCallback(this.activity);
                callback.setQuickPayInfo(item);
                callback.setPopupType(1);
                Prefs.loadBitmapAsync(item.image, callback);
                bmp = Prefs.loadBitmapAsync(item.image, callback);
                if (bmp != null) {
                    this.activity.openPopupWindow(196, new ShopItemPopupWindow(this.activity, null, item, bmp));
                    // The scene is read for this record before the reset below sets it to -1.
                    StatUploader.addTimedRecord(18079, false, MessageManager.getInstance().getQuickPayScene() + "-弹框出现次数 =1");
                }
                MessageManager.getInstance().setQuickPayScene(-1);
                MessageManager.getInstance().setQuickPayShown(1);
            }
        }
    }

    public void onFailed() {
    }
}
