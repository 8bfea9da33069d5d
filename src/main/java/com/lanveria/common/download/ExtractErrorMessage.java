/*
 * Posted by Async.unzip when extraction throws; on dispatch it calls the task's
 * listener.onExtractFailed, the same callback ExtractFailMessage uses.
 */
package com.lanveria.common.download;

import com.lanveria.common.AppMessage;

class ExtractErrorMessage extends AppMessage
{    
    final Async task;
	
    ExtractErrorMessage(Async async, int i, Object obj)
    {
        super(i, obj);
        task = async;
    }

    public void onMsg(int i, Object obj)
    {
        task.listener.onExtractFailed();
    }
}
