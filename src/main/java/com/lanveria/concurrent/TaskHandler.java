/*
 * Runs on the Handler's thread and passes each delivered value to its runner listener's
 * onTaskDone; what 1 is the code that TaskRunner posts.
 */
package com.lanveria.concurrent;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 负责处理任务处理结果的Handler
 */
class TaskHandler extends Handler {
    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public void handleMessage(Message msg) {
        try {
            TaskMessage info = (TaskMessage) msg.obj;
            switch (msg.what) {
            case 1:
                info.runner.listener.onTaskDone(info.value);
                break;
            default:
                break;
            }
        } catch (NullPointerException ex) {
            Log.e("TaskHandler", "task result delivery failed", ex);
        }
    }
}
