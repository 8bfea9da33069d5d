/*
 * Receives share requests by id and posts a handler with message code 4329, so Share is reached
 * only through that handler's onMsg.
 */
package com.lanveria.entity.huodong;

class ManyGameHuoDongActivity$shareJS {
   final ManyGameHuoDongActivity activity;

   ManyGameHuoDongActivity$shareJS(ManyGameHuoDongActivity activity) {
      this.activity = activity;
   }

   public void toShare(int h5id) {
      (new ManyGameHuoDongActivity$shareJS$1(this, 4329, (Object)null, h5id)).post();
   }
}
