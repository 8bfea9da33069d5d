/*
 * Handles the result of a reward request made from the activity screen. Every failure callback
 * shows the same reward-failure message popup, while an abort is ignored. On success, unless
 * needShowPop was set to 0, it reads the activity's huodongManager and takes one of three
 * branches: a jump tips popup, a user-info popup, or an optional tips popup followed by a local
 * money update and a refresh of the immediateGet button.
 */
package com.lanveria.entity.huodong;

import com.lanveria.RequestCallback;
import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.LogUtil;
import com.lanveria.message.UserData;
import com.solratro.JumpTipsPopup;
import com.solratro.MessagePopup;
import com.solratro.TipsPopup;
import com.solratro.UserInfoPopup;

public class ManyGameHuoDongActivity$huodongRewardCallBack implements RequestCallback {
   final ManyGameHuoDongActivity activity;
   /**
    * Starts at 1; any nonzero value lets onSucceed act, while 0 makes onSucceed do nothing.
    */
   private int needShowPop;

   public ManyGameHuoDongActivity$huodongRewardCallBack(ManyGameHuoDongActivity activity) {
      this.activity = activity;
      this.needShowPop = 1;
   }

   @Override
   public void onAbort(final String message) {
   }

   @Override
   public void onFailed() {
      this.activity.openPopupWindow(1, new MessagePopup(this.activity, this.activity.getString(R.string.huodong_getrewardfail), null));
   }

   @Override
   public void onJsonError(final String message) {
      this.activity.openPopupWindow(1, new MessagePopup(this.activity, this.activity.getString(R.string.huodong_getrewardfail), null));
   }

   @Override
   public void onNetWorkError(final String message) {
      this.activity.openPopupWindow(1, new MessagePopup(this.activity, this.activity.getString(R.string.huodong_getrewardfail), null));
   }

   @Override
   public void onSucceed() {
      if(this.needShowPop != 0) {
         // A jump flag of 1 wins over the user-info request; neither this branch nor the next adds
         // money or touches the button.
         if(this.activity.huodongManager.getJump() == 1) {
            this.activity.openPopupWindow(688, new JumpTipsPopup(this.activity, 3, (new StringBuilder(String.valueOf(this.activity.huodongManager.getTipscontent()))).toString(), new ManyGameHuoDongActivityHuodongRewardCallBackClosure(this)));
         } else if(this.activity.huodongManager.getIsNeedUserInfo() == 1 && !this.activity.needPopRewardPop) {
            // Reached only when the manager asks for user info and the activity's needPopRewardPop
            // is false.
            this.activity.openPopupWindow(1234, new UserInfoPopup(this.activity, new ManyGameHuoDongActivityHuodongRewardCallBackClosure2(this)));
         } else {
            // A null or empty tip skips only this popup; the money and button updates below still
            // run.
            if(this.activity.huodongManager.getTipscontent() != null && !"".equals(this.activity.huodongManager.getTipscontent())) {
               this.activity.openPopupWindow(2, new TipsPopup(this.activity, 1, "", this.activity.huodongManager.getTipscontent(), new ManyGameHuoDongActivityHuodongRewardCallBackClosure3(this)));
            }

            // add the reward to the locally stored money
            long mmoney = UserData.getInstance().getMmoney();
            long rewardMoney = this.activity.huodongManager.getRewardMoney();
            // If either value is negative the stored money is left unchanged: 500 and 200 store
            // 700, but -1 and 200 store nothing.
            if(mmoney >= 0L && rewardMoney >= 0L) {
               UserData.getInstance().setMmoney(mmoney + rewardMoney);
            }

            LogUtil.logDebugMessage(this, "huodongManager.getIscangetreward():" + this.activity.huodongManager.getIscangetreward());
            // 0 and 8 are the Android View.VISIBLE and View.GONE values; a state other than 0, 1
            // or 2 leaves the button visible with its earlier enabled state and background.
            this.activity.immediateGet.setVisibility(0);
            // 0: reward not available, 2: hide the button, 1: reward can be taken
            if(this.activity.huodongManager.getIscangetreward() == 0) {
               this.activity.immediateGet.setEnabled(false);
               this.activity.immediateGet.setBackgroundResource(R.drawable.gray_button_9);
            } else if(this.activity.huodongManager.getIscangetreward() == 2) {
               this.activity.immediateGet.setVisibility(8);
            } else if(this.activity.huodongManager.getIscangetreward() == 1) {
               this.activity.immediateGet.setVisibility(0);
               this.activity.immediateGet.setEnabled(true);
               this.activity.immediateGet.setBackgroundResource(R.drawable.green_button_9);
            }
         }
      }
   }

   @Override
   public void onUserDefineError(int errorCode, final String message) {
      this.activity.openPopupWindow(1, new MessagePopup(this.activity, this.activity.getString(R.string.huodong_getrewardfail), null));
   }

   /**
    * Setting 0 before the success callback arrives suppresses all of onSucceed's popups and
    * updates.
    */
   public void setNeedToShowPop(int needShowPop) {
      this.needShowPop = needShowPop;
   }
}
