package com.dorraro.manager;

import com.dorraro.animation.RoomAnimation;
import com.dorraro.animation.WinAnimation;
import com.dorraro.message.AnimationFilter;

/**
 * Filter that clears the manager's win-animation flag once a WinAnimation is visited.
 */
class AnimationDoneFilter implements AnimationFilter
{
    final RoomMessageHandler manager;

    AnimationDoneFilter(final RoomMessageHandler manager)
    {
        this.manager = manager;
    }

    @Override
    public boolean visit(final int id, RoomAnimation animation)
    {
        // Returns false only for a WinAnimation and true for every other animation.
        if (animation instanceof WinAnimation)
        {
            manager.showWinAnimation = false;
            return false;
        }
        return true;
    }
}
