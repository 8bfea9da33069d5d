/*
 * Sends the emotion pack purchase request and acts on its outcome. onThreadRun posts Gifts.buyCard
 * for the pack's card id and, on result code 0, stores the reply's flag on the popup. onAfterUIRun
 * reads that flag. On success it opens the download dialog and then either records history for an
 * already downloaded pack or starts the download; otherwise it shows the top-up or failure
 * message. A back press aborts the pending request.
 */
package com.solratro;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.BackgroundTask;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.download.DownloadManager;
import com.lanveria.common.utils.BitmapCache;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;
import com.dorraro.animation.emotion.EmotionManager;

import java.util.TreeMap;

class ExpressionBuyTask extends BackgroundTask {

	final ExpressionBuyClickListener outer;
	ExpressionBuyTask(ExpressionBuyClickListener expressionBuyClickListener) {
		outer = expressionBuyClickListener;
	}
	
	PhpResult phpResult = new PhpResult();
	PhpRequest post = new PhpRequest();
	
	public void onThreadRun() {
		// Fixed parameters: one unit of the card, moneytype 1 and tomid 0. The TreeMap keeps the
		// keys sorted.
		TreeMap<String, Object> parameters = new TreeMap<String, Object>();
		parameters.put("ddcard", outer.outer.emotion.getCardId());
		parameters.put("tomid", 0);
		parameters.put("moneytype", 1);
		parameters.put("num", 1);
		// With no retries, a failed request or a nonzero result code leaves the flag at 0, so the
		// failure message is shown.
		post.setRetryCount(0);
		post.request(phpResult, "Gifts.buyCard", parameters, 10000);
		if (phpResult.resultCode == 0) {
			outer.outer.parseResult(phpResult);
		}
	}

	public void onAfterUIRun() {
		
		// Flag 1 always opens the download dialog first, then branches on whether the pack is
		// already on the device.
		if(outer.outer.buyResultFlag == 1){
			final EmotionManager emotions = EmotionManager.getInstance();
			emotions.showDownloadDialog(outer.outer.context, outer.outer.selectListener, outer.outer.emotion);
			if(outer.outer.emotion.isDownloaded()){
				LanveriaApp.getInstance().showPopupMessage(LanveriaApp.getInstance().getString(R.string.market_buy_success_press));
				//保存购买记录
				BitmapCache.addExpressIdHistory(new StringBuilder().append(outer.outer.emotion.getCardId()).toString());
				// History keys are the card id alone, and the package name joined to the download
				// position with an underscore, for example "pack_3".
				BitmapCache.addExpressDownloadHistory(new StringBuilder().append(outer.outer.emotion.getPackageName()).append("_").append(outer.outer.emotion.getDownPosition()).toString());
			}else {
				// The pack is marked in ChatPopupWindow.emotionStates before the download starts.
				ChatPopupWindow.emotionStates.put(outer.outer.emotion.getPackageName(), true);
				ChatPopupWindow.readerRunning = true;
				LanveriaApp.getInstance().showPopupMessage(LanveriaApp.getInstance().getString(R.string.buy_success_download));
				//下载
				DownloadManager.getInstance().download(outer.outer.context, outer.outer.emotion.getUrl(), outer.outer.emotion.getCardId(), outer.outer.emotion.getDownPosition(), outer.outer.downloader);
			}
		}else if(outer.outer.buyResultFlag == -1){
			LanveriaApp.getInstance().showPopupMessage(LanveriaApp.getInstance().getString(R.string.expression_money_less_torecharge));
		}else{
			LanveriaApp.getInstance().showPopupMessage(LanveriaApp.getInstance().getString(R.string.market_buy_failed));
		}
	}
	
	public void onUIBackPressed() {
		if(post != null){
			post.abort();
		}
	}
}
