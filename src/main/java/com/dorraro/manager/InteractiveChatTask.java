package com.dorraro.manager;

import com.lanveria.common.AppMessage;
import com.dorraro.animation.ExpressionGIFView;
import com.dorraro.config.ExpressionResources;

/**
 * Shows chat text at a seat slot and plays the expression animation when one exists.
 */
class InteractiveChatTask extends AppMessage
{
    final RoomMessageHandler manager;

    private final int expressionId;

    private final String text;

    private final int slot;

    InteractiveChatTask(final RoomMessageHandler manager, final int what, final Object obj, int slot, String text,
        int expressionId)
    {
        super(what, obj);
        this.manager = manager;
        this.slot = slot;
        this.text = text;
        this.expressionId = expressionId;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        // The bubble is always shown, even for ids that have no expression icon.
        manager.roomActivity.showChatBubble(slot, text);
        // Only ids with an icon above 0 are animated, played at the same slot with 0.
        if (ExpressionResources.getExpressionIcon(expressionId) > 0)
        {
            ExpressionGIFView.getManager(manager.roomActivity).playExpression(expressionId, slot, 0);
        }
    }

}
