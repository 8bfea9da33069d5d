/*
 * Fetches the FAQ list from the server on a background thread and reports it to a callback on the
 * UI thread. onThreadRun posts a Feedback.mGetFaq request with the app id, a fixed game tag and
 * the language. A result with code 0 goes to the shared FaqRepository for parsing. onAfterUIRun
 * then notifies the callback from the same PhpResult, and a back press aborts the request and
 * reports an abort.
 */
package com.lanveria.entity.help;

import com.lanveria.common.BackgroundTask;
import com.lanveria.common.utils.Prefs;
import com.lanveria.constants.PHPCMDConstants;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class FaqLoadTask extends BackgroundTask {
    final FaqRepository faqHelper;
    private PhpResult phpResult = new PhpResult();
    private PhpRequest post = new PhpRequest();
    private final String lang;
    private final com.lanveria.entity.help.FaqListCallback callback;

    FaqLoadTask(final FaqRepository faqHelper, final String lang, final com.lanveria.entity.help.FaqListCallback mGetFaqListCallback) {
        this.faqHelper = faqHelper;
        this.lang = lang;
        this.callback = mGetFaqListCallback;
    }

    @Override
    public void onAfterUIRun() {
        // The callback runs only while the screen is still usable. Once Prefs.roomFlagA is set,
        // fetchFaq answers from the cache with no loading tips; with tips nothing has answered yet.
        if (this.faqHelper.context != null && this.faqHelper.context.isUiAvailable()) {
            if (!Prefs.roomFlagA || tips != null) {
                Prefs.roomFlagA = true;
                phpResult.notifyCallback(callback);
            }
        }
    }

    @Override
    public void onThreadRun() {
        // A TreeMap keeps the request parameters sorted by key.
        final TreeMap<String, Object> parameters = new TreeMap<String, Object>();
        parameters.put("appid", PHPCMDConstants.CURRENT_FAQ_APPID);

        parameters.put("game", "tx");
        parameters.put("lang", this.lang);
        post.setMode(1001);
        // This call blocks until a reply arrives or the 15000 limit passes; phpResult is filled in
        // place and read again later by onAfterUIRun.
        post.request(phpResult, "Feedback.mGetFaq", parameters, 15000);
        if (phpResult.resultCode == -5) {
        } else if (phpResult.resultCode == 0) {//获取faq正确数据
            this.faqHelper.parseFaqResult(phpResult);
        }
    }

    @Override
    public void onUIBackPressed() {
        if (post != null) post.abort();
        // The callback hears of the abort with an empty message.
        callback.onAbort("");
    }
}
