/*
 * Loads the table list for one zone tier (tableType 0 to 3) through a protobuf request and merges
 * it into the shared RoomListManager. It then parses room flags, either from values cached in
 * Prefs or from a fresh "Tables.getFlags" call. onThreadRun sets resultCode: -3 when there is no
 * reply or it cannot be parsed, otherwise whatever syncRooms returns. It also records a "ret_msg"
 * report, and onAfterUIRun then clears the tier's loaded flag and calls the callback.
 * onUIBackPressed clears the same flag, aborts the zone request and reports an abort.
 */
package com.lanveria.entity.halllist;

import com.lanveria.TaskCallback;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.upload.UploadReporter;
import com.lanveria.common.utils.Prefs;
import com.lanveria.message.MessageManager;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpRequestHelper;
import com.lanveria.php.PhpResult;
import com.lanveria.protobuf.GetGameZoneTables$getGameZoneTablesRequest;
import com.lanveria.protobuf.GetGameZoneTables$getGameZoneTablesRequest$Builder;
import com.lanveria.protobuf.GetGameZoneTables$getGameZoneTablesRequest$parameter;
import com.lanveria.protobuf.GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder;
import com.lanveria.protobuf.GetGameZoneTables$getGameZoneTablesResponse;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.TreeMap;

import org.json.JSONObject;

class GameZoneTablesTask extends BackgroundTask
{
    /**
     * Written by onThreadRun and read in onAfterUIRun to choose between onSucceed and onFailed.
     */
    int resultCode;
    PhpRequest gameZoneRequest = new PhpRequest();
    PhpResult phpResult = new PhpResult();
    PhpRequest flagsRequest = new PhpRequest();
    private final TaskCallback callback;
    private final boolean silent;
    private final int tableType;
    final RoomListManager roomList;

    GameZoneTablesTask(RoomListManager roomList, int tableType, boolean silent, TaskCallback callback)
    {
        this.roomList = roomList;
        this.tableType = tableType;
        this.silent = silent;
        this.callback = callback;
    }

    @Override
    public void onAfterUIRun()
    {
        // Clears the loaded flag of this task's tier; a tableType outside 0 to 3 leaves every flag
        // unchanged.
        if (this.tableType == 0)
            this.roomList.newbieLoaded = false;
        else if (this.tableType == 1)
            this.roomList.juniorLoaded = false;
        else if (this.tableType == 2)
            this.roomList.middleLoaded = false;
        else if (this.tableType == 3)
            this.roomList.seniorLoaded = false;
        // a silent load only reports success
        if ((!this.silent) || (this.resultCode == 0))
        {
            // Example: with silent false, a resultCode of -3 reaches onFailed; with silent true
            // the same result calls nothing.
            if (this.resultCode == 0)
                this.callback.onSucceed();
            else
                this.callback.onFailed();
        }
    }

    @Override
    public void onThreadRun()
    {
        // The same map first feeds the request header, and later is cleared and reused for the
        // flags call's "ver" parameter.
        TreeMap params = new TreeMap();
        params.put("ttype", Integer.valueOf(this.tableType));
        this.gameZoneRequest.setMode(0);
        GetGameZoneTables$getGameZoneTablesRequest$Builder request = GetGameZoneTables$getGameZoneTablesRequest.newBuilder();
        // The tier goes both into the header's parameter map and into the protobuf parameter
        // block.
        request.setHeader(PhpRequestHelper.getInstance().buildRequestHeader(params, "Tables.getGameZoneTables"));
        GetGameZoneTables$getGameZoneTablesRequest$parameter$Builder parameter = GetGameZoneTables$getGameZoneTablesRequest$parameter.newBuilder();
        parameter.setTtype(this.tableType);
        request.setParam(parameter.build());
        // A null or empty reply is handled in the else branch below, which sets resultCode to -3.
        byte[] reply = this.gameZoneRequest.send(request.build(), "Tables.getGameZoneTables", 15000, false, 100004);
        JSONObject retMsg = new JSONObject();
        // retMsg always holds "m"; it gains "f" on success, or "r" and "h" on failure, before it
        // is recorded.
        JsonUtil.putString(retMsg, "m", "3");
        if ((reply != null) && (reply.length > 0))
        {
            GetGameZoneTables$getGameZoneTablesResponse response;
            try
            {
                response = GetGameZoneTables$getGameZoneTablesResponse.parseFrom(reply);
            }
            catch (InvalidProtocolBufferException e)
            {
                JsonUtil.putString(retMsg, "r", "-7");
                JsonUtil.putString(retMsg, "h", MessageManager.getInstance().getSiteId());
                // A parse failure is recorded under session 100005, like the no-reply case, and
                // returns before syncRooms, so the manager's rooms and flags are not touched.
                UploadReporter.sessionFor(100005).recordParam(100005, "ret_msg", retMsg, true, new int[0]);
                this.resultCode = -3;
                return;
            }
            if (LanveriaApp.getInstance().isTestMode())
                AppLog.logDebugTag("DEBUG", response.toString());
            // syncRooms' return value becomes the task result, so a non-zero value leads to the
            // failure report below even though the reply parsed.
            this.resultCode = this.roomList.syncRooms(response, this.tableType);
            String flagVersion = Prefs.getString("room_flag_ver", "0");
            String flagData = Prefs.getString("room_flag_data", "");
            // Cached flags are reused only when a version other than "0" and non-empty data are
            // stored and HallListActivity.forceRefreshFlags is off. Otherwise the flags are
            // fetched, with the cached version sent as "ver".
            if ((!flagVersion.equals("0")) && (!flagData.equals("")) && (!HallListActivity.forceRefreshFlags))
            {
                this.roomList.parseRoomFlags(flagData, false);
            }
            else
            {
                params.clear();
                params.put("ver", flagVersion);
                this.flagsRequest.setMode(0);
                this.flagsRequest.send(this.phpResult, "Tables.getFlags", params, 15000, 100004);
                // The second argument is true for freshly fetched data and false for the cached
                // path above.
                this.roomList.parseRoomFlags(this.phpResult.response, true);
            }
            // Flag handling has already run, so flags are parsed even when syncRooms reported
            // failure.
            if (this.resultCode == 0)
            {
                JsonUtil.putString(retMsg, "f", "1");
                UploadReporter.sessionFor(100004).recordParam(100004, "ret_msg", retMsg, true, new int[0]);
            }
            else
            {
                JsonUtil.putString(retMsg, "r", "-7");
                JsonUtil.putString(retMsg, "h", MessageManager.getInstance().getSitemid());
                UploadReporter.sessionFor(100004).recordParam(100004, "ret_msg", retMsg, true, new int[0]);
            }
        }
        else
        {
            this.resultCode = -3;
            JsonUtil.putString(retMsg, "r", "-7");
            JsonUtil.putString(retMsg, "h", MessageManager.getInstance().getSiteId());
            UploadReporter.sessionFor(100005).recordParam(100005, "ret_msg", retMsg, true, new int[0]);
        }
    }

    @Override
    public void onUIBackPressed()
    {
        if (this.tableType == 0)
            this.roomList.newbieLoaded = false;
        else if (this.tableType == 1)
            this.roomList.juniorLoaded = false;
        else if (this.tableType == 2)
            this.roomList.middleLoaded = false;
        else if (this.tableType == 3)
            this.roomList.seniorLoaded = false;
        // Only the zone request is aborted here; flagsRequest gets no abort call.
        if (this.gameZoneRequest != null)
            this.gameZoneRequest.abort();
        this.callback.onAbort("");
    }
}
