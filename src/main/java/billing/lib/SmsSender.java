/*
 * Sends a text SMS through SmsManager with the caller's sent and delivery PendingIntents. On API
 * 15 with one specific device model, it first tries a reflective multipart send. sendTextMessage
 * is used when that attempt fails, and is the only path on every other device.
 */
package billing.lib;

import android.app.PendingIntent;
import android.os.Build;
import android.telephony.SmsManager;

import java.lang.reflect.Method;
import java.util.ArrayList;

import payments.Statistics;

public class SmsSender {

    public static void sendSms(String addr, String text, PendingIntent sentIntent, PendingIntent deliveryIntent)
    {
        boolean sent = false;
        // Hack for Samsung Galaxy S2
        if (Build.VERSION.SDK_INT == 15 && "GT-I9100".equals(Build.MODEL)) {
            Logger.info("Using Galaxy SII workaroung");
            Statistics.logEvent("Galaxy S2 workaround");
            // sendMultipartSms returns false on any exception, including a missing overload, so
            // the standard send below still runs.
            sent = sendMultipartSms(addr, text, sentIntent, deliveryIntent);
        }
        if (!sent) {
            SmsManager sm = SmsManager.getDefault();
            sm.sendTextMessage(addr, null, text, sentIntent, deliveryIntent);
        }
    }

    private static boolean sendMultipartSms(String addr, String text, PendingIntent sentIntent, PendingIntent deliveryIntent) {
        // Calls a nine-argument sendMultipartTextMessage overload through reflection
        try {
            SmsManager sm = SmsManager.getDefault();
            // The text is split into parts, but each intent list holds at most the one caller
            // intent. A list is empty when its intent is null.
            ArrayList<String> parts = sm.divideMessage(text);
            ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
            if (sentIntent != null)
                sentIntents.add(sentIntent);
            ArrayList<PendingIntent> deliveryIntents = new ArrayList<PendingIntent>();
            if (deliveryIntent != null)
                deliveryIntents.add(deliveryIntent);
            
            // getMethod searches public methods only, by exact parameter types, so boolean.class
            // and int.class must match primitive parameters.
            Class<?>[] parameters = new Class<?>[] {String.class,  String.class,       ArrayList.class, ArrayList.class,    ArrayList.class,     boolean.class, int.class,           int.class, int.class};
            final Method method =
                    sm.getClass().getMethod("sendMultipartTextMessage", parameters);
            // Values line up one to one with the parameter types above: destination, null service
            // centre, parts, the two intent lists, false and three zeros.
            Object[] arguments = new Object[] {addr, null, parts, sentIntents, deliveryIntents, false, 0, 0, 0};
            method.invoke(sm, arguments);
            return true;
        } catch (Exception ex) { return false; }
    }
}
