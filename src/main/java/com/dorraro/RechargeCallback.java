/*
 * Callbacks a popup invokes when it is skipped or when its button should be enabled again.
 */
package com.dorraro;

/**
 * 弹框按钮回调
 */
public interface RechargeCallback {
    public void onPopupSkip();

    public void onPopupEnable();
}
