package com.dorraro.manager;

import com.dorraro.animation.RoomAnimation;
import com.dorraro.animation.WinEffectAnimation;
import com.dorraro.message.AnimationFilter;

/**
 * Filter that marks any WinEffectAnimation as finished and leaves other animations untouched.
 */
class WinListener implements AnimationFilter
{
    final RoomMessageHandler manager;

    WinListener(final RoomMessageHandler manager)
    {
        this.manager = manager;
    }

    @Override
    public boolean visit(final int id, RoomAnimation animation)
    {
        // Returns false only for a WinEffectAnimation and true for every other animation.
        if (animation instanceof WinEffectAnimation)
        {
            animation.finished = true;
            return false;
        }
        return true;
    }

}
