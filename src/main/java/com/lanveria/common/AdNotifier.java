/*
 * Posts one status-bar notification for the first entry in PromoCmdSender's ad list, and does this
 * work on its own thread. run builds an Intent with a fixed action. Its "msg" bundle carries that
 * entry's ids and description, and the Intent is wrapped in an immutable PendingIntent. The
 * notification is then posted through the receiver's notification manager. A null or empty list
 * posts nothing.
 */
package com.lanveria.common;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanveria.androidmarkettaiyuroyal.R;
import com.lanveria.entity.huodong.PromoCmdSender;
import com.lanveria.entity.huodong.PromoCmdSender$Ad;

import java.util.List;

class AdNotifier extends Thread
{
  final PokerReceiver receiver;
  private final Context context;

  AdNotifier(PokerReceiver pokerReceiver, Context appContext)
  {
    super();
    receiver = pokerReceiver;
    context = appContext;
  }

  @Override
  public void run()
  {
    List<PromoCmdSender$Ad> adList = PromoCmdSender.getAdList();
    if ((adList != null) && (adList.size() > 0))
    {
      Intent intent = new Intent();
      intent.setAction("com.lanveria.texaspoker.updateaction");
      Bundle bundle = new Bundle();
      bundle.putString("appid", adList.get(0).appid);
      bundle.putString("actid", adList.get(0).actid);
      bundle.putString("toappid", adList.get(0).toappid);
      bundle.putString("actdec", adList.get(0).actdec);
      intent.putExtra("msg", bundle);
      intent.addFlags(268435456);
      PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
      Notification notification = new Notification(R.drawable.ic_launcher, adList.get(0).actdec, System.currentTimeMillis());
      notification.setLatestEventInfo(context, context.getString(R.string.lanveria_texas_poker), adList.get(0).actdec, pendingIntent);
      // The id is always 10, so each new post replaces an earlier one from here that is still
      // showing.
      receiver.mNotificationManager.notify(10, notification);
    }
  }
}
