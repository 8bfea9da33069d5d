/*
 * Background task that sends a best hand to the "Members.setCols" PHP method: the constructor
 * formats five card values as array text, and onThreadRun sends it with the type under a "cols"
 * argument, in mode 0 with 10000 as the last argument.
 */
package com.dorraro.manager;

import com.lanveria.common.BackgroundTask;
import com.lanveria.php.PhpRequest;
import com.lanveria.php.PhpResult;

import java.util.TreeMap;

class SetColsRequestTask extends BackgroundTask
{
    PhpResult phpResult = new PhpResult();

    String method = "Members.setCols";

    final CardPlayTask parentTask;

    private final int type;

    String cardsText;

    SetColsRequestTask(CardPlayTask parentTask, int card1, int card2, int card3, int card4, int card5, int type)
    {
        this.parentTask = parentTask;
        this.type = type;
        // Values are joined as given, with no spaces: cards 3, 14, 25, 36, 47 give
        // "[3,14,25,36,47]".
        this.cardsText = "[" + card1 + "," + card2 + "," + card3 + "," + card4 + "," + card5 + "]";
    }

    @Override
    public void onAfterUIRun()
    {

    }

    @Override
    public void onThreadRun()
    {
        TreeMap<String, Object> args = new TreeMap<String, Object>();
        TreeMap<String, Object> cols = new TreeMap<String, Object>();
        // TreeMap keeps keys sorted, so bestCardType always precedes bestCards.
        cols.put("bestCardType", type);
        cols.put("bestCards", cardsText);
        args.put("cols", cols);
        PhpRequest php = new PhpRequest();
        php.setMode(0);
        php.request(phpResult, method, args, 10000);

    }

    @Override
    public void onUIBackPressed()
    {
    }

}
