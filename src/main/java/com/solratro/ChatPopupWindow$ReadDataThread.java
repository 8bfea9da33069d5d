/*
 * Polls DownloadState's progress map every 500 ms while ChatPopupWindow.readerRunning is true. For
 * each package key it posts one callback: success, failure, or progress for any other value.
 */
package com.solratro;

import com.lanveria.common.download.DownloadState;

import java.util.HashMap;
import java.util.Set;

public class ChatPopupWindow$ReadDataThread implements Runnable 
{
	final 	ChatPopupWindow parentWindow;				// reference to the outter class
	public ChatPopupWindow$ReadDataThread(ChatPopupWindow chatPopupWindow) {
		parentWindow = chatPopupWindow;
	}

	@Override
	public void run() 
	{
		while(ChatPopupWindow.readerRunning)
		{
			try 
			{
				HashMap<String,Integer> progressMap = DownloadState.getProgressMap();
				Set<String> s = progressMap.keySet();
				int i= 0;
				for(String key : s)
				{
					if(progressMap.get(key).intValue() == DownloadState.PROGRESS_DONE){//下载成功
						// The second argument grows with the key's place in this pass over the
						// map.
						new ReadDataSuccessCallback(this,i+111,null,key).post();
						
					}else if(progressMap.get(key).intValue() ==DownloadState.PROGRESS_FAILED){//下载失败
						new ReadDataFailCallback(this,i+112,null,key).post();
						
					}else{
						new ReadDataProgressCallback(this,i+113,null,key,progressMap).post();
					}
					
					i++;
				}
			
				
				Thread.sleep(500);
				
			} catch (InterruptedException e) 
			{
				// An interrupt only prints the trace, and the loop goes on until readerRunning is
				// cleared.
				e.printStackTrace();
			}
			
		}
	}

}
