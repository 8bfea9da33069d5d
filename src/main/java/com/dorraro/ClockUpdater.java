/*
 * Runnable that writes the current local time as HH:MM into the room's time text, then reposts the
 * activity's clock runnable one second later so the clock keeps ticking; the repost happens even
 * when the text view is null.
 */
package com.dorraro;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

class ClockUpdater implements Runnable {

	final RoomActivity activity;

	ClockUpdater(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.roomTimeText != null) {
			Date nowdate = new Date(System.currentTimeMillis());
			Calendar cal = GregorianCalendar.getInstance();
			cal.setTime(nowdate);
			int gethour = cal.get(Calendar.HOUR_OF_DAY);
			int mins = cal.get(Calendar.MINUTE);
			int sec = cal.get(Calendar.SECOND);
			String sepa = " ";
			// Odd seconds show a colon and even seconds a space, so the separator blinks; at
			// 14:07:33 the text is "14:07", and at 09:05:34 it is "09 05".
			if (sec % 2 != 0) {
				sepa = ":";
			}
			String hour = "" + gethour;
			String mintue = "" + mins;
			if (gethour > 9) {
				hour = gethour + "";
			} else {
				hour = "0" + gethour;
			}
			if (mins > 9) {
				mintue = mins + "";
			} else {
				mintue = "0" + mins;
			}
			activity.roomTimeText.setText(hour + sepa + mintue);
		}
		activity.mHandler.postDelayed(activity.clockRunnable, 1000);

	}
}
