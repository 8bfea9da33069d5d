/*
 * Same behavior as GoldOtherMessage: on dispatch it plays the gold_other effect through the app
 * and ignores its code and payload.
 */
package com.lanveria.common;

class GoldOtherMessageAlt extends AppMessage
{
    final LanveriaApp app;
    
    GoldOtherMessageAlt(LanveriaApp boyaaapp, int i, Object obj)
    {
        super(i, obj);
        app = boyaaapp;
    }

    public void onMsg(int i, Object obj)
    {
        app.playEffect("gold_other");
    }
}
