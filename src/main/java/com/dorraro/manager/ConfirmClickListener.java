/*
 * Click callback for an AiRoomExitTask that ignores both arguments and on every click sets
 * jumpMode to 1, resets retryCount to 3 and re-enters the room.
 */
package com.dorraro.manager;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickCallback;

class ConfirmClickListener implements ClickCallback
{
    final AiRoomExitTask parentTask;

    ConfirmClickListener(final AiRoomExitTask parentTask)
    {
        this.parentTask = parentTask;
    }

    @Override
    public void onClick(int what, final int info)
    {
        parentTask.manager.roomActivity.jumpMode = 1;
        LanveriaApp.retryCount = 3;
        parentTask.manager.roomActivity.onEnterRoom();
    }
}
