/*
 * Task callback for the load started in TigerRewardPopupWindow.setValues. On success it points
 * gridData at tigerData.rewardList and refreshes the grid adapter. Every error callback is empty,
 * so after a failure the grid keeps its previous data.
 */
package com.solratro;

import com.lanveria.TaskCallback;

class RewardListDataCallback implements TaskCallback{

    final TigerRewardPopupWindow owner;

    RewardListDataCallback(TigerRewardPopupWindow owner){
        this.owner = owner;
    }

    @Override
    public void onSucceed()
    {
        owner.gridData = owner.tigerData.rewardList;
        owner.gridAdapter.notifyDataSetChanged();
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
    public void onUserDefineError(int errorCode, String msg)
    {

    }

    @Override
    public void onNetWorkError(String errmsg)
    {

    }

    @Override
    public void onJsonError(String errmsg)
    {

    }

}
