/*
 * Records into a shared MpUtils$SupportResult whether a fetch shows the operator as supported. It
 * writes under the holder's lock and calls notify() on it when done, so one waiting thread can
 * read the result.
 */
package payments;

import java.io.IOException;
import java.util.Hashtable;

import billing.lib.ServiceError;
import mp.lib.model.Service;
import mp.lib.model.FetchListener;

final class SupportedOperatorCallback implements FetchListener {
    final MpUtils$SupportResult holder;

    SupportedOperatorCallback(MpUtils$SupportResult holder) {
        this.holder = holder;
    }


    @Override
    public void onFailure(IOException error) {
        synchronized (holder) {
            if (error instanceof ServiceError) {
                ServiceError e = (ServiceError) error;
                // The listed error codes mark the operator unsupported and log an event; 21 marks
                // it supported; other codes and non-ServiceError failures leave the value
                // unchanged.
                switch (e.getErrorCode()) {
                    case -71:
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                    case 7:
                    case 31:
                    case 32:
                    case 51:
                        Statistics.logEvent("isSupportedOperatorFailed");
                        holder.supported = false;
                        break;

                    case 21:
                        holder.supported = true;
                        break;

                    default:
                        break;
                }
            }

            holder.notify();
        }
    }

    @Override
    public void onSuccess(Service dummyService) {
        synchronized (holder) {
            // Success counts as supported only when a non-null service arrives; the outcome is
            // logged as a string parameter.
            holder.supported = dummyService != null;

            // Log event
            Hashtable<String, String> supportParams = new Hashtable<String, String>();
            supportParams.put("is supported operator", String.valueOf(holder.supported));
            Statistics.logEventWithParams("isSupportedOperatorSuccess", supportParams);

            holder.notify();
        }
    }
}
