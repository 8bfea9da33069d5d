/*
 * Receives the result of the knockout points request. On success it copies the loaded match info's
 * status into the screen's bonusCount and shows it in the points text. Failed, JSON and network
 * results show a banner, while abort and user-defined errors do nothing.
 */
package com.lanveria.entity.match;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.TaskCallback;
import com.lanveria.common.LanveriaApp;

/**
 * 淘汰赛分数接口回调
 */
class ScoreLoadCallback implements TaskCallback
{
    final MatchActivity activity;

    ScoreLoadCallback(final MatchActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onAbort(String err)
    {

    }

    @Override
    public void onFailed()
    {
        // A general failure shows the same JSON-error text as onJsonError, not a network message.
        LanveriaApp.getInstance().showBanner(
                activity.getString(R.string.json_err));
    }

    @Override
    public void onJsonError(String err)
    {
        LanveriaApp.getInstance().showBanner(
                activity.getString(R.string.json_err));
    }

    @Override
    public void onNetWorkError(String err)
    {
        LanveriaApp.getInstance().showBanner(
                activity.getString(R.string.network_err));
    }

    @Override
    public void onSucceed()
    {

        // If no match info was loaded, the previous bonusCount is shown again unchanged.
        if (activity.loader.matchInfo != null)
        {
            activity.bonusCount = activity.loader.matchInfo.status;
        }
        activity.jifenText
                .setText(new StringBuilder().append(activity.bonusCount).toString());
    }

    @Override
    public void onUserDefineError(int code, String err)
    {

    }
}
