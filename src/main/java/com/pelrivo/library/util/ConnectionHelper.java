package com.pelrivo.library.util;

import android.content.Context;

import com.pelrivo.android.library.util.NetworkConnectionHelper;

/**
 * Connection check of the form pages before they send.
 */
public class ConnectionHelper {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkConnectionHelper.isConnected(context);
    }
}
