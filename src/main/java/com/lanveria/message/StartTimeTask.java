/*
 * Adds one to the owner's startTime under startTimeLock each time the timer runs this task.
 */
package com.lanveria.message;

import java.util.TimerTask;

class StartTimeTask extends TimerTask {
  final MessageManager owner;

  StartTimeTask(MessageManager owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    synchronized (this.owner.startTimeLock) {
      owner.startTime += 1;
    }
  }
}
