/*
 * Asks the system connectivity service whether an active network exists and is connected.
 */
package com.dradaza.opera.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
    /**
     * True when a network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        // The application context is used for the lookup, so the caller's context is not held by
        // the service.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network returns null, which counts as unavailable.
        return info != null && info.isConnected();
    }
}
