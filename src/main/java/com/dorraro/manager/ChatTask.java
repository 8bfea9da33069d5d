package com.dorraro.manager;

import com.lanveria.common.AppMessage;

/**
 * Shows obj as a chat bubble at the slot fixed when the task was built.
 */
class ChatTask extends AppMessage
{
    final RoomMessageHandler manager;

    private final int messageSlot;

    ChatTask(final RoomMessageHandler manager, final int what, final Object obj, int messageSlot)
    {
        super(what, obj);
        this.manager = manager;
        this.messageSlot = messageSlot;
    }

    @Override
    public void onMsg(int what, Object obj)
    {
        // obj must be a String; any other type fails the cast.
        manager.roomActivity.showChatBubble(messageSlot, (String) obj);
    }
}
