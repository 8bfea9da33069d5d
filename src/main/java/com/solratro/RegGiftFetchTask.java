/*
 * Background task that posts "Members.getRegGifts" with no parameters and, on success, parses the
 * reward status into the owning NewGiftBagPopup; afterwards onAfterUIRun passes the callback to
 * the response's dispatch.
 */
package com.solratro;

import com.lanveria.TaskCallback;
import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class RegGiftFetchTask extends BackgroundTask {
    final NewGiftBagPopup giftPopup;
    private final TaskCallback tcb;

    RegGiftFetchTask(NewGiftBagPopup newGiftBagPopup, TaskCallback tcb) {

        this.giftPopup = newGiftBagPopup;
        this.tcb = tcb;
    }

    PhpResult response = new PhpResult();

    PhpRequest post = new PhpRequest();

    @Override
    public void onAfterUIRun() {
        // The callback is skipped once the hall activity is finishing, so nothing is shown over a
        // closing screen.
        if (!this.giftPopup.hallActivity.isFinishing()) response.dispatch(this.tcb);
    }

    @Override
    public void onThreadRun() {
        final TreeMap<String, Object> paramMap = new TreeMap<String, Object>();
        this.post.setMode(0);
        this.post.request(this.response, "Members.getRegGifts", paramMap, 10000);

        // When resultCode is not 0, rewardStatus keeps its old value.
        if (this.response.resultCode == 0) {
            giftPopup.parseRegGiftStatus(response);
        }
    }

    @Override
    public void onUIBackPressed() {
    }
}
