package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.lanveria.common.TipsTaskLauncher;

/**
 * Carries five card values and a type to the request task; the cards keep their order card1 to
 * card5.
 */
class CardPlayTask extends AppMessage
{
    final RoomMessageHandler manager;

    private final int card5;

    private final int card4;

    private final int card3;

    private final int card1;

    private final int card2;

    private final int type;

    CardPlayTask(final RoomMessageHandler manager, final int what, final Object obj, final int card1, final int card2,
        final int card3, final int card4, final int card5, final int type)
    {
        super(what, obj);
        this.manager = manager;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;
        this.card5 = card5;
        this.type = type;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        // The request runs through TipsTaskLauncher on the room activity, with a null message and
        // false as the flag.
        TipsTaskLauncher.executeWithTips(manager.roomActivity, null, false, new SetColsRequestTask(this, card1, card2,
            card3, card4, card5, type));
    }
}
