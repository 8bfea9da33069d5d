/*
 * Keeps one boolean flag (initially false) and one int index (initially 0) in static fields, so
 * every caller in the process reads and writes the same two values through the static accessors.
 */
package com.dorraro.animation;

public class AnimationState
{
  private static boolean sharedFlag = false;
  private static int sharedIndex;

  public static int getSharedIndex()
  {
    return sharedIndex;
  }

  public static boolean isSharedFlag() {
    return sharedFlag;
  }

  public static void setSharedFlag(boolean sharedFlag)
  {
    AnimationState.sharedFlag = sharedFlag;
  }

  public static void setSharedIndex(int sharedIndex)
  {
    AnimationState.sharedIndex = sharedIndex;
  }
}
