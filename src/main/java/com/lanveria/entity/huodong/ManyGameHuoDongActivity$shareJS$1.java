/*
 * A message handler that holds a share id. When its message is handled, it turns the id into a
 * decimal string and passes it to the activity's Share method.
 */
package com.lanveria.entity.huodong;

import com.lanveria.common.MessageHandler;

class ManyGameHuoDongActivity$shareJS$1 extends MessageHandler {
   private final int h5id;
   final ManyGameHuoDongActivity$shareJS shareJS;

   ManyGameHuoDongActivity$shareJS$1(ManyGameHuoDongActivity$shareJS shareJS, int what, Object data, int h5id) {
      super(what, data);
      this.shareJS = shareJS;
      this.h5id = h5id;
   }

   @Override
   public void onMsg(int what, Object data) {
      this.shareJS.activity.Share(new StringBuilder(String.valueOf(this.h5id)).toString());
   }
}
