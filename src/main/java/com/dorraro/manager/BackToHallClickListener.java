/*
 * Click callback for a SitFailedTask: only when cause is 1 does it set the room activity's
 * jumpMode to 1, reset LanveriaApp.retryCount to 3 and re-enter the room; other causes do nothing.
 */
package com.dorraro.manager;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.ClickCallback;

class BackToHallClickListener implements ClickCallback
{
    final SitFailedTask parentTask;

    BackToHallClickListener(final SitFailedTask parentTask)
    {
        this.parentTask = parentTask;
    }

    @Override
    public void onClick(final int tag, final int cause)
    {
        if (cause == 1)
        {
            parentTask.manager.roomActivity.jumpMode = 1;
            LanveriaApp.retryCount = 3;
            parentTask.manager.roomActivity.onEnterRoom();
        }
    }
}
