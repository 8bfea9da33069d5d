/*
 * Pairs a registered view with the id sent to ClickCallback and with whether clicking it closes
 * the popup.
 */
package com.lanveria.common;

public class ClickBinding {

    public int id;

    public boolean dismissOnClick;
    final BasePopupWindow owner;

    public ClickBinding(BasePopupWindow basepopupwindow) {
        owner = basepopupwindow;
    }
}
