package com.lanveria.common;

import android.os.SystemClock;

public final class Stopwatch {

  public static final int TIMER_SLOTS = 4;
  /**
   * Static slots 0 to 3 shared by all callers; any other index throws. A slot never marked
   * measures from 0. uptimeMillis stops during deep sleep.
   */
  private static long[] startTimes = new long[TIMER_SLOTS];

  /**
   * Marks the current point in time.
   * 
   * @param index
   *          the nested counter index
   */
  public static void markStart(int index) {
    startTimes[index] = SystemClock.uptimeMillis();
  }

  /**
   * Gets the elapsed time since the previous call to
   * {@link #markStart(int)} with the same index.
   * 
   * @param index
   *          the nested counter index
   */
  public static String formatElapsed(int index) {
    return new StringBuilder().append(
        String.valueOf(SystemClock.uptimeMillis() - startTimes[index])) //毫秒
        .append("ms") //毫秒
        .toString();
  }
  
  public static long elapsedMillis(int index){
  	return SystemClock.uptimeMillis() - startTimes[index];
  }
}
