/*
 * Acts on the server reply that SoundDownloadTask stores in result. If the reply's version differs
 * from the stored one, the local download state is reset. If the reply carries a url, the download
 * starts directly, after a confirmation dialog, or not at all, depending on the network type.
 * SoundDownloadTask fills result and errorCode before calling onPlay, and every download goes
 * through the owning SoundPoolManager.
 */
package com.lanveria.entity.sound;

import android.app.AlertDialog;
import android.content.Context;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppLog;
import com.lanveria.php.JsonUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

class DownloadResultHandler implements SoundCallback {
    final SoundPoolManager owner;
    /**
     * The reply's "result" object; SoundDownloadTask sets it only for error codes 1 and -4.
     */
    JSONObject result;
    JSONArray items;
    int errorCode;

    DownloadResultHandler(SoundPoolManager owner) {
        this.owner = owner;
    }

    @Override
    public void onInit(Context context) {
    }

    @Override
    public void onPlay(Context context, int downloadType) {
        String isNew = JsonUtil.getString(result, "isNew", "");
        String url = JsonUtil.getString(result, "url", "");
        String ver = JsonUtil.getString(result, "ver", "");

        AppLog.logDebugTag(owner.TAG, "isNew = " + isNew);
        AppLog.logDebugTag(owner.TAG, "url = " + url);
        AppLog.logDebugTag(owner.TAG, "ver = " + ver);
        AppLog.logDebugTag(owner.TAG, "mver = " + owner.version);

        // An empty ver keeps the current state. Example: stored version "3" and reply "4" set the
        // version to "4", set both flags false and delete the info file, so the init inside
        // startDownload no longer finds the file and a new download begins.
        if ((ver != null) && !ver.equals("")) {
            if (!(ver.equals(owner.version))) {
                // New version: reset state and remove the local version file
                owner.setVersion(ver);
                owner.setSoundpoolDownloaded(false);
                owner.setExtractOk(false);
                File sound = new File(DownloadConfig.infoDir);
                FileUtils.deleteRecursively(sound);
            }
        }

        // An empty url skips the network check entirely; network types other than 0, 1 and 2 do
        // nothing.
        if (!(url == null || url.equals(""))) {
            if (NetworkUtil.getNetworkType(context) == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.tip));
                builder.setMessage(context.getString(R.string.notNet));
                builder.setPositiveButton(context.getString(R.string.ok), new DismissClickListener(this));
                AlertDialog dialog = builder.create();
                dialog.show();
            } else if (NetworkUtil.getNetworkType(context) == 2) {
                // 开始下载音效包
                owner.startDownload(context, url, downloadType);
            } else if (NetworkUtil.getNetworkType(context) == 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.tip));
                builder.setMessage(context.getString(R.string.tip3gnet));
                builder.setPositiveButton(context.getString(R.string.ok), new DownloadClickListener(this, context, url, downloadType));
                builder.setNegativeButton(context.getString(R.string.cancel), new CancelClickListener(this));
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
    }
}
