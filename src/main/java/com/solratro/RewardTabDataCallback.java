package com.solratro;

import com.lanveria.TaskCallback;

class RewardTabDataCallback implements TaskCallback{
    final TigerRewardPopupWindow owner;
    private final boolean myRewardsRequest;

    RewardTabDataCallback(TigerRewardPopupWindow owner){
        this.owner = owner;
        this.myRewardsRequest = owner.type == 1;
    }

    @Override
    public void onSucceed()
    {
        // Uses the type captured when the request was made, so a later tab tap cannot redirect
        // this reply. A value of 1 refreshes own wins from simpleLogs; any other value refreshes
        // the recent list from detailLogs. Error callbacks are empty, so both lists stay
        // unchanged on failure.
        if (myRewardsRequest)
        {
            owner.myRewardData = owner.tigerData.simpleLogs;
            owner.myRewardAdapter.notifyDataSetChanged();
        } else
        {
            owner.recentRewardData = owner.tigerData.detailLogs;
            owner.recentRewardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed()
    {

    }

    @Override
    public void onAbort(String msg)
    {

    }

    @Override
    public void onUserDefineError(int errCode, String msg)
    {

    }

    @Override
    public void onNetWorkError(String errMsg)
    {

    }

    @Override
    public void onJsonError(String errMsg)
    {

    }

}
