/*
 * Message callback that, when dispatched, makes the app play the gold_other effect; the code and
 * payload it carries are ignored.
 */
package com.lanveria.common;

class GoldOtherMessage extends AppMessage
{
    final LanveriaApp app;
    
    GoldOtherMessage(LanveriaApp boyaaapp, int i, Object obj)
    {
        super(i, obj);
        app = boyaaapp;
    }

    public void onMsg(int i, Object obj)
    {
        app.playEffect("gold_other");
    }
}
