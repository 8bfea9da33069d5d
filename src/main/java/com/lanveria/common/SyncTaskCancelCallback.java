/*
 * When progress is cancelled, dismisses and forgets the wrapped callback's progress dialog, then
 * flags backPressed and calls its onUIBackPressed.
 */
package com.lanveria.common;

  class SyncTaskCancelCallback implements ProgressCancelListener {
      
      final SyncTaskSimpleWrap wrap;
      
      SyncTaskCancelCallback(SyncTaskSimpleWrap synctasksimplewrap){
          wrap = synctasksimplewrap;
      }
      public void onCancel() {
          if (wrap.callback.progressDialog != null)
          {
              wrap.callback.progressDialog.dismiss();
              wrap.callback.progressDialog = null;
          }
          // The flag is set before onUIBackPressed so that handler already sees it.
          wrap.callback.backPressed = true;
          wrap.callback.onUIBackPressed();
      }
  }
