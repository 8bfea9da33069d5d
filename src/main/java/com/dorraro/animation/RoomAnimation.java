/*
 * Base type for room animations: subclasses draw in render, clean up in release and set finished
 * when done; instances order by ascending priority.
 */
package com.dorraro.animation;

import android.graphics.Canvas;

public abstract class RoomAnimation
  implements Comparable
{
  public boolean finished = false;

  public int priority = 0;

  public int compareByPriority(RoomAnimation other)
  {
    if (other.priority < this.priority)
      return 1;
    if (other.priority > this.priority)
      return -1;
    return 0;
  }

  public abstract void release();

  public abstract void render(Canvas canvas);

  /**
   * Casts to RoomAnimation, so comparing with any other type throws ClassCastException.
   */
  @Override
  public int compareTo(Object other) {
    return compareByPriority((RoomAnimation)other);
  }

  public void stopAnimation()
  {
    this.finished = true;
  }
}
