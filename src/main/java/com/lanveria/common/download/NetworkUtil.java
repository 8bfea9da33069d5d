/*
 * Classifies the current connection as none, mobile or wifi from ConnectivityManager. Mobile is
 * checked first, so a device connected on both reports NET_MOBILE; the codes are 0, 1 and 2.
 */
package com.lanveria.common.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil
{
    public static final int NET_NONE = 0;
    public static final int NET_MOBILE = NET_NONE + 1;
    public static final int NET_WIFI = NET_NONE + 2;

    public static int getNetworkType( Context context )
    {
        int nNetworkType = NET_NONE;
        try
        {
            // A null context or manager, or an active network that is missing or unavailable,
            // leaves NET_NONE.
            if ( context != null )
            {
                ConnectivityManager cm = ( ConnectivityManager ) context.getSystemService( Context.CONNECTIVITY_SERVICE );
                if ( cm != null )
                {
                    NetworkInfo currentNetwork = cm.getActiveNetworkInfo();
                    if ( currentNetwork != null && currentNetwork.isAvailable() )
                    {
                        NetworkInfo wifiNetworkInfo = cm.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );

                        // getNetworkInfo returns null on devices without that network type; a
                        // missing mobile network falls through to the wifi check.
                        if (wifiNetworkInfo != null && NetworkInfo.State.CONNECTED == wifiNetworkInfo.getState())
                        {
                            nNetworkType = NET_MOBILE;
                        }
                        else
                        {
                            wifiNetworkInfo = cm.getNetworkInfo( ConnectivityManager.TYPE_WIFI );
                            if (NetworkInfo.State.CONNECTED == wifiNetworkInfo.getState())
                            {
                                nNetworkType = NET_WIFI;
                            }
                        }
                    }
                }
            }
        }
        catch ( NullPointerException ex )
        {
            // A NullPointerException, such as from a device with no wifi network info, lands here
            // and returns NET_NONE, since each branch sets the type only after its last
            // dereference.
            ex.printStackTrace();
        }

        return nNetworkType;
    }
}
