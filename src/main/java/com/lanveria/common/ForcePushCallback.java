/*
 * Reacts to a finished request by possibly opening ForcePushActivity; only onSucceed acts, and
 * every error callback is empty. On success it checks four things in turn: the receiver's switch,
 * a per-day push counter kept in Prefs against receiver.frequency, an inclusive HH:mm time window,
 * and that the app is not in the foreground. If all pass, it records a stat, bumps the counter,
 * stores the push time, and starts the activity with one of the receiver's two contents.
 */
package com.lanveria.common;

import android.content.Intent;

import com.lanveria.TaskCallback;
import com.lanveria.common.upload.StatUploader;
import com.lanveria.common.utils.Prefs;
import com.lanveria.php.PhpRequestHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

class ForcePushCallback
  implements TaskCallback
{
  final PokerReceiver receiver;

  ForcePushCallback(PokerReceiver pokerReceiver)
  {
    receiver = pokerReceiver;
  }

  @Override
  public void onAbort(String message)
  {
  }

  @Override
  public void onFailed()
  {
  }

  @Override
  public void onJsonError(String message)
  {
  }

  @Override
  public void onNetWorkError(String message)
  {
  }

  @Override
  public void onSucceed()
  {
    if (!Prefs.putBooleanObject("is_device_exist_account", Boolean.valueOf(false)) && (receiver.switchState == 1))
    {
      String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
      // the push counter is kept per day
      if (!Prefs.getString("force_push_date_record", "").equals(today))
      {
        Prefs.putString("force_push_date_record", today);
        Prefs.putInt("force_push_times_record", 0);
      }
      // With frequency 2, for example, a third success on the same day reads times 2 and skips the
      // push.
      int times = Prefs.getInt("force_push_times_record", 0);
      if (times < receiver.frequency)
      {
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        // Zero-padded HH:mm strings compare like times, so compareTo > -1 and < 1 form an
        // inclusive window. For example, start 09:00 and end 21:00 admit 21:00 but not 21:01.
        if ((now.compareTo(receiver.sdStartTime) > -1) && (now.compareTo(receiver.sdEndTime) < 1) && !receiver.isAppInForeground())
        {
          StatUploader.addTimedRecord(21037, false, "\u5b9e\u9645\u5f3a\u5236\u63a8\u9001\u6210\u529f\u8bbe\u5907=" + PhpRequestHelper.getInstance().macDeviceIdHash());
          times += 1;
          Prefs.putInt("force_push_times_record", times);
          Prefs.putLong("force_push_latest_time", System.currentTimeMillis());
          Intent intent = new Intent(receiver.mContext, ForcePushActivity.class);
          // alternate between the two contents
          String content;
          // If the stored content differs from contents[0], contents[0] is sent and stored; the
          // next push then finds it stored and sends contents[1].
          if (!Prefs.getString("force_push_latest_content", "").equals(receiver.contents[0]))
            content = receiver.contents[0];
          else
            content = receiver.contents[1];
          Prefs.putString("force_push_latest_content", content);
          intent.putExtra("content", content);
          intent.addFlags(268435456);
          receiver.mContext.startActivity(intent);
        }
      }
    }
  }

  @Override
  public void onUserDefineError(int code, String message)
  {
  }
}
