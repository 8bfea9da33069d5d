/*
 * ClickCallback whose onClick ignores both pos and flag, so a click reported through it has no
 * effect.
 */
package com.solratro;

import com.lanveria.common.ClickCallback;

class WebViewNoopClickListener implements ClickCallback{
    final TaiWanTelePayPopupWindow$MyWebViewClient owner;

    WebViewNoopClickListener(TaiWanTelePayPopupWindow$MyWebViewClient owner){
        this.owner = owner;
    }

    @Override
    public void onClick(int pos, int flag)
    {
        return;
    }

}
