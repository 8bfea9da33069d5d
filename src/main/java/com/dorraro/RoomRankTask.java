/*
 * Fetches the room leaderboard for the current table. onThreadRun gathers the player's own id when
 * seated, plus the uid of each occupied seat from 1 to 9, and posts them as "mids". It turns each
 * ranked entry into a map of strings and stores the list as the activity's dealerList.
 * onAfterUIRun notifies the listener unless the activity is finishing or no listener was given.
 */
package com.dorraro;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.dorraro.message.RoomState;
import com.dorraro.message.SeatInfo;
import com.dorraro.message.SeatManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

class RoomRankTask
  extends BackgroundTask
{
  final ShopManager presenter;
  private final boolean autoRefresh;
  private final TaskCallback listener;
  PhpResult result = new PhpResult();
  PhpRequest post = new PhpRequest();
  
  RoomRankTask(ShopManager presenter, boolean autoRefresh, TaskCallback listener)
  {
    this.presenter = presenter;
    this.autoRefresh = autoRefresh;
    this.listener = listener;
  }
  
  public void onAfterUIRun()
  {
    if (!this.presenter.activity.isFinishing()) {
      if (this.listener != null) {
        this.result.notifyResult(this.listener);
      }
    }
  }
  
  public void onThreadRun()
  {
    TreeMap params = new TreeMap();
    params.put("tid", MessageManager.getInstance().getTid());
    if (this.autoRefresh) {
      // "auto" is sent only for automatic refreshes and is left out otherwise.
      params.put("auto", Integer.valueOf(1));
    }
    // the own player plus everyone seated
    List uids = new ArrayList();
    // The own id is added only when the player is not standing. The list is not deduplicated, so
    // an id found both here and in a seat is sent twice.
    if (!RoomState.getInstance().isStanding()) {
      uids.add(Integer.valueOf(MessageManager.getInstance().getMid()));
    }
    // Empty seats return null and are skipped. For example, a standing player with seats 2 and 5
    // occupied sends two ids.
    for (int i = 1; i <= 9; i++) {
      SeatInfo seat = SeatManager.getInstance().getPlayer(i);
      if (seat != null) {
        uids.add(Integer.valueOf(seat.getUid()));
      }
    }
    int j = uids.size();
    // The boxed list is copied into an int[] because that array is what gets placed in params
    // under "mids".
    int [] mids = new int[j];
    for (int i = 0; i < j; i++) {
      mids[i] = ((Integer)uids.get(i)).intValue();
    }
    params.put("mids", mids);
    this.post.setMode(0);
    this.post.request(this.result, "Topboard.getRoomRank", params, 15000);
    if (this.result.resultCode == 0)
    {
      JSONArray ranks = JsonUtil.getJSONArray(this.result.json, "ret");
      if (ranks != null)
      {
        ArrayList rankList = new ArrayList();
        for (int i = 0; i < ranks.length(); i++)
        {
          // Entries that are not objects are skipped. Numbers are stored as strings (for example,
          // rank 3 becomes "3"), and "img" is stored under the key "head".
          JSONObject item = JsonUtil.getJSONObject(ranks, i);
          if (item != null)
          {
            HashMap row = new HashMap();
            row.put("mid", String.valueOf(JsonUtil.getInt(item, "mid", 0)));
            row.put("name", JsonUtil.getString(item, "name", ""));
            row.put("chip", JsonUtil.getString(item, "chip", ""));
            row.put("rank", String.valueOf(JsonUtil.getInt(item, "rank", 0)));
            row.put("sex", String.valueOf(JsonUtil.getInt(item, "sex", 0)));
            row.put("head", JsonUtil.getString(item, "img", ""));
            rankList.add(row);
          }
        }
        // dealerList is replaced as a whole, so an empty "ret" array leaves an empty list.
        this.presenter.activity.dealerList = rankList;
      }
      else
      {
        // A missing "ret" array gives -2 and leaves the previous dealerList in place.
        this.result.resultCode = -2;
      }
    }
  }
  
  public void onUIBackPressed() {}
}
