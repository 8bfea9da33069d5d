package com.dorraro.manager;

import com.dorraro.animation.RoomAnimation;
import com.dorraro.animation.WinAnimation;
import com.dorraro.message.AnimationFilter;

/**
 * Filter that marks any WinAnimation as finished and leaves other animations untouched.
 */
class AnimationSkipFilter implements AnimationFilter
{
    final RoomMessageHandler manager;

    AnimationSkipFilter(final RoomMessageHandler manager)
    {
        this.manager = manager;
    }

    @Override
    public boolean visit(final int id, RoomAnimation animation)
    {
        // Returns false only for a WinAnimation and true for every other animation.
        if (animation instanceof WinAnimation)
        {
            animation.finished = true;
            return false;
        }
        return true;
    }

}
