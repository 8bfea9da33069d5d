/*
 * Callback for walking animation lists; returning false stops the walk.
 */
package com.dorraro.message;

import com.dorraro.animation.RoomAnimation;

public abstract interface AnimationFilter {
abstract public boolean visit(int index, RoomAnimation ra);

}
