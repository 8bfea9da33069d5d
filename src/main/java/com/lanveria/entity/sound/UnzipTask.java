/*
 * Extracts the zip at DownloadConfig.contentDir plus currentFileName into contentDir, then closes
 * the unzip activity. On success it deletes the zip, marks extraction done, and writes the current
 * version into the info file. SoundPoolManager.init reads that file to treat the pool as
 * installed.
 */
package com.lanveria.entity.sound;

import android.content.Intent;
import android.os.AsyncTask;

import com.lanveria.common.AppLog;

import java.io.File;

class UnzipTask extends AsyncTask<String, Intent, String> {
    private static final String TAG = "UnzipTask";
    final UnzipActivity activity;

    UnzipTask(UnzipActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        File f = new File(DownloadConfig.contentDir + DownloadConfig.currentFileName);
        if (f.exists()) {
            try {
                // If unzip returns false, nothing is recorded and the zip is kept, but the
                // activity still finishes in onPostExecute.
                if (ZipExtractor.unzip(activity.mHandler,
                        DownloadConfig.contentDir
                                + DownloadConfig.currentFileName,
                        DownloadConfig.contentDir)) {
                    File f2 = new File(DownloadConfig.contentDir
                            + DownloadConfig.currentFileName);
                    if (f2.exists()) {
                        f2.delete();
                    }
                    SoundPoolManager.getInstance().setExtractOk(true);
                    FileUtils.createFile(DownloadConfig.infoDir);
                    String mVer = SoundPoolManager.getInstance().getVersion();
                    AppLog.logDebugTag(TAG, "mVer = " + mVer);
                    FileUtils.writeLine(DownloadConfig.infoDir, mVer);
                }
            } catch (Exception e) {
                // On an exception or a missing zip the task cancels itself. A cancelled AsyncTask
                // gets onCancelled instead of onPostExecute, so the activity is finished here
                // directly.
                if (activity.unzipTask != null) {
                    activity.unzipTask.cancel(false);
                    activity.unzipTask = null;
                }
                activity.finish();
                AppLog.logDebugTag(TAG, "unzip error");
                e.printStackTrace();
            }
        } else {
            AppLog.logDebugTag(TAG, "file not" + "exit");
            if (activity.unzipTask != null) {
                activity.unzipTask.cancel(false);
                activity.unzipTask = null;
            }
            activity.finish();
        }
        // onPostExecute ignores this returned string.
        return "str";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (activity.unzipTask != null) {
            activity.unzipTask.cancel(false);
            activity.unzipTask = null;
        }
        activity.finish();
    }
}
