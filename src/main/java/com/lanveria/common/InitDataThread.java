/*
 * Background thread that first requests the auth header, then opens a GameDataStore with true and
 * clears its game tables when getExpLevelId(null) returns null.
 */
package com.lanveria.common;

import com.lanveria.db.GameDataStore;
import com.lanveria.php.PhpRequestHelper;

class InitDataThread extends Thread
{
    final LanveriaApp app;
    
    InitDataThread(LanveriaApp boyaaapp)
    {
        super();
        app = boyaaapp;
    }

    public void run()
    {
        PhpRequestHelper.getInstance().authHeader();
        GameDataStore gamedatastore = new GameDataStore(true);
        String s = gamedatastore.getExpLevelId(null);
        if(s == null)
            gamedatastore.dbHelper.clearGameTables();
    }
}
