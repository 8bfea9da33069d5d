/*
 * A BackgroundTask that fetches medals into the static MedalManager.medalIds and then reports a
 * count of 1 for its room through the owning MedalManager; its UI hooks do nothing.
 */
package com.lanveria.common;

import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.dorraro.RoomActivity;

  class RoomLoadTask extends BackgroundTask {

     private final RoomActivity activity;

     private final int roomId;

     final MedalManager owner;

     RoomLoadTask(MedalManager medalmanager, RoomActivity roomactivity, int roomid){
         owner = medalmanager;
          activity = roomactivity;
          roomId = roomid;
     }
     public void onAfterUIRun() {
     }

    public void onThreadRun() {
         PhpResult result = new PhpResult();
         PhpRequest request = new PhpRequest();
         // Each run gives fetchMedals new PhpResult and PhpRequest objects.
         MedalManager.medalIds = MedalManager.fetchMedals(activity, result, request);
         owner.reportMedalCount(new IdCountPair(roomId, 1));
     }

    public void onUIBackPressed() {
     }
    
 }
