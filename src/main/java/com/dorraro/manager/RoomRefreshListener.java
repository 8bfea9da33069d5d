package com.dorraro.manager;

import com.dorraro.animation.RoomAnimation;
import com.dorraro.animation.WinEffectAnimation;
import com.dorraro.message.AnimationFilter;

/**
 * Filter that clears the manager's win-animation flag once a WinEffectAnimation is visited.
 */
class RoomRefreshListener implements AnimationFilter
{
    final RoomMessageHandler manager;

    RoomRefreshListener(final RoomMessageHandler manager)
    {
        this.manager = manager;
    }

    @Override
    public boolean visit(final int id, RoomAnimation animation)
    {
        // Returns false only for a WinEffectAnimation and true for every other animation.
        if (animation instanceof WinEffectAnimation)
        {
            manager.showWinAnimation = false;
            return false;
        }
        return true;
    }
}
