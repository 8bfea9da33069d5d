/*
 * Runs a background request to the "Missions.shareForPhone" command, in mode 0, with an empty
 * parameter map and a 15000 timeout argument. The three UI callbacks are empty, so nothing is
 * shown or changed once the request finishes.
 */
package com.solratro;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class ShareMissionTask extends BackgroundTask
{
    final SharePopup owner;

    PhpResult phpResult = new PhpResult();

    PhpRequest post = new PhpRequest();

    ShareMissionTask(SharePopup owner)
    {
        this.owner = owner;
    }

    public void onAfterUIRun()
    {
    }

    public void onThreadRun()
    {
        post.setMode(0);
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        post.request(this.phpResult, "Missions.shareForPhone", param, 15000);
        int responseCode = phpResult.resultCode;
    }

    public void onUIBackPressed()
    {
    }
}
