/*
 * Background thread that empties the game tables and the taotai data through a new GameDataStore,
 * then calls PhpHelper.applyFullConfig once both are cleared.
 */
package com.lanveria.common;

import com.lanveria.db.GameDataStore;
import com.lanveria.php.PhpHelper;

class DbSetupThread extends Thread
{
    final LanveriaApp app;
    
    DbSetupThread(LanveriaApp boyaaapp)
    {
        super();
        app = boyaaapp;
    }

    public void run()
    {
        GameDataStore gamedatastore = new GameDataStore();
        gamedatastore.clearGameTables();
        gamedatastore.clearTaotai();
        PhpHelper.applyFullConfig();
    }
}
