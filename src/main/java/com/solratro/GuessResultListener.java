/*
 * Carries the four strings from the reward popup to the manager's getGood, together with the
 * popup's activity ID. It then asks the host to show its guess result popup; the host must be a
 * ManyGameHuoDongActivity, or the cast throws.
 */
package com.solratro;

import com.lanveria.entity.huodong.ManyGameHuoDongActivity;

class GuessResultListener implements IntegralSubmitListener {

    final DialogWindow popup;

    GuessResultListener(DialogWindow paramQuestionnairePopup) {
        popup = paramQuestionnairePopup;
    }

    @Override
    public void onClick(String paramString1, String paramString2, String paramString3, String paramString4) {
        popup.huodongManager.getGood(popup.huodongId, paramString1, paramString2, paramString3, paramString4);
        ((ManyGameHuoDongActivity)popup.context).showWordCupGuessResultPop();
    }
}
