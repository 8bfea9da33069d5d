/*
 * Opens a hand-card guess popup saying another player won. It fills the {name} and {money}
 * placeholders of a string resource with the stored name and amount.
 */
package com.dorraro.manager;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.common.AppMessage;
import com.solratro.GuessHandCardTipPopup;

class GuessWinTipTask extends AppMessage {
    private final String playerName;
    private final long winMoney;
    final RoomMessageProcessor processor;

    GuessWinTipTask(RoomMessageProcessor roomMessageProcessor, int i, Object obj, String str, long j) {
        super(i, obj);
        this.processor = roomMessageProcessor;
        this.playerName = str;
        this.winMoney = j;
    }

    @Override
    public void onMsg(int i, Object obj) {
        // The long amount is appended as plain decimal text, so 1500 becomes "1500" with no
        // grouping.
        this.processor.activity.openCustomPopup(221, new GuessHandCardTipPopup(this.processor.activity, 2, this.processor.activity.getString(R.string.guess_handcard_other_win_tips).replace("{name}", this.playerName).replace("{money}", new StringBuilder().append(this.winMoney).toString())));
    }
}
