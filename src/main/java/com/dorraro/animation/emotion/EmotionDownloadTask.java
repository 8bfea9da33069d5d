/*
 * Fetches the emotion catalogue through the "Gifts.EmotionDownload" PHP request in onThreadRun. On
 * result code 0 it rebuilds the manager's emotion list under the manager's lock. onAfterUIRun then
 * passes the pack given at construction to the callback.
 */
package com.dorraro.animation.emotion;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.solratro.EmotionSelectListener;

import java.util.TreeMap;

class EmotionDownloadTask extends BackgroundTask {
    final EmotionManager manager;
    private final EmotionSelectListener callback;
    private final EmotionPack emotion;
    PhpResult phpResult;
    PhpRequest post;
    EmotionDownloadTask(EmotionManager manager, EmotionSelectListener callback, EmotionPack emotion) {
        this.phpResult = new PhpResult();
        this.post = new PhpRequest();
        this.manager = manager;
        this.callback = callback;
        this.emotion = emotion;
    }

    @Override
    public void onAfterUIRun() {
        if(this.callback != null) {
            // Runs whether the request succeeded or not, because only the callback is checked for
            // null.
            this.callback.onSelected(this.emotion);
        }
    }

    @Override
    public void onThreadRun() {
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("download", Integer.valueOf(0));
        this.post.setMode(0);
        this.post.send(this.phpResult, "Gifts.EmotionDownload", params, 20000);
        if(this.phpResult.resultCode == 0) {
            // The lock is held across both clear and parse, so findEmotion and getSortedEmotions
            // never see a half-built list. parseEmotions takes the same lock again, which Java
            // monitors allow.
            synchronized(this.manager.lock) {
            	this.manager.emotions.clear();
            	this.manager.parseEmotions(this.phpResult);
            }
        }
    }

    @Override
    public void onUIBackPressed() {
    }
}
