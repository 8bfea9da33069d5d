/*
 * Fetches download info for the sound pool and hands it to a DownloadResultHandler. onThreadRun
 * sends the "Gifts.soundDownload" request and persists the player-able flag from the reply's error
 * code. For codes 1 and -4 it also copies the reply's "result" into the handler. onAfterUIRun
 * needs onThreadRun to have finished, and then dispatches on the same code. The request objects
 * are fields so that onUIBackPressed can abort the one in flight.
 */
package com.lanveria.entity.sound;

import android.content.Context;
import android.widget.Toast;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.JsonUtil;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

import org.json.JSONObject;

class SoundDownloadTask extends BackgroundTask {
    final SoundPoolManager owner;
    PhpResult phpResult = new PhpResult();
    PhpRequest post = new PhpRequest();
    /**
     * Stays 0 unless a reply with "ret" arrives; with 0, onAfterUIRun dispatches nothing.
     */
    int errorCode = 0;
    private final Context context;
    private final DownloadResultHandler resultHandler;
    private final int downloadType;

    SoundDownloadTask(SoundPoolManager owner, DownloadResultHandler resultHandler, Context context, int playType) {
        this.owner = owner;
        this.resultHandler = resultHandler;
        this.context = context;
        downloadType = playType;
    }

    @Override
    public void onAfterUIRun() {
        // Code 1 leads to onPlay, which may start the download; code -2 shows a long toast; -4
        // calls onInit. Every other code was already handled in onThreadRun by persisting the
        // flag, and shows nothing.
        if (errorCode == -4) {
            resultHandler.onInit(context);
        }
        if (errorCode == 1) {
            resultHandler.onPlay(context, downloadType);
        }
        if (errorCode == -2) {
            Toast.makeText(context, context.getString(R.string.featureisnotturnedon), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> htPost = new TreeMap<String, Object>();
        htPost.put("ver", "");
        htPost.put("langtype", "1");
        post.setMode(0);
        post.request(phpResult, "Gifts.soundDownload", htPost, 10000, true, true);
        if (phpResult.resultCode == 0) {
            JSONObject jso = JsonUtil.getJSONObject(phpResult.json, "ret");
            if (jso != null) {
                // A missing "error" key reads as 0, which disables the player and dispatches
                // nothing later.
                errorCode = JsonUtil.getInt(jso,"error",0);
                resultHandler.errorCode = errorCode;
                if(errorCode == 0) {
                    owner.setPlayerAble(false);
                    AppLog.logDebugTag(owner.TAG, "errorCode == 0: error code");
                }
                if(errorCode == -1) {
                    owner.setPlayerAble(false);
                    AppLog.logDebugTag(owner.TAG, "errorCode == -1: User authentication is not passed");
                }
                if(errorCode == -2) {
                    owner.setPlayerAble(false);
                    AppLog.logDebugTag(owner.TAG, "errorCode == -2:this feature is not turned on");
                }
                if(errorCode == -3){
                    owner.setPlayerAble(false);
                    AppLog.logDebugTag(owner.TAG, "errorCode == -3：not available for download");
                }
                if(errorCode == -4) {
                    owner.setPlayerAble(false);
                    AppLog.logDebugTag(owner.TAG, "errorCode == -4:no anthority, there is product");
                    resultHandler.errorCode = errorCode;
                    resultHandler.result = JsonUtil.getJSONObject(jso,"result");
                }
                if(errorCode == -5) {
                    owner.setPlayerAble(false);
                    AppLog.logDebugTag(owner.TAG, "errorCode == -5:no anthority, no product");
                }
                // Code 1 is the only one that enables the player. Together with -4, it is the only
                // code whose "result" reaches the handler, and onPlay reads url and ver from that
                // object.
                if(errorCode == 1) {
                    owner.setPlayerAble(true);
                    AppLog.logDebugTag(owner.TAG, "errorCode == 1:correct");
                    resultHandler.errorCode = errorCode;
                    resultHandler.result = JsonUtil.getJSONObject(jso,"result");
            }
          }
        }

    }

    @Override
    public void onUIBackPressed() {
        if (post != null) {
            post.abort();
        }
    }
}
