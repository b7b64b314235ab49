/*
 * Tracks whether the device has an active network and whether it is Wi‑Fi or mobile, and tells
 * registered listeners when a broadcast arrives. onReceive recomputes the shared static
 * connectionState from ConnectivityManager. It then walks a copy of the static listener list,
 * calling networkAvailable for positive states or networkUnavailable for negative ones. checkState
 * refreshes the same field on demand, while the isConnected helpers query the system directly and
 * leave it untouched.
 */
package com.pelrivo.android.library.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class NetworkConnectionHelper extends BroadcastReceiver {

    /**
     * Shared by every receiver instance and by the static methods; addListener keeps out entries
     * equal to one already present.
     */
    protected static List<NetworkStateReceiverListener> listeners = new ArrayList<>();

    /**
     * Holds the last value computed by checkState or onReceive, using the codes below, and stays 0
     * until one of them runs.
     */
    protected static int connectionState = 0;
    /**
     * getConnectionState returns the literals 2, 1 and -1 rather than reading these fields, so the
     * two must be kept in step by hand.
     */
    public static int CONNECTED_VIA_WIFI = 2;
    public static int CONNECTED_VIA_MOBILE = 1;
    public static int CONNECTION_NOT_DETERMINED = 0;
    public static int NOT_CONNECTED = -1;

    private static final String TAG = NetworkConnectionHelper.class.getSimpleName();

    public static int checkState(final Context context) {
        connectionState = getConnectionState(context);
        return connectionState;
    }

    /**
     * Returns 2 for an active Wi‑Fi network, 1 for an active mobile network and -1 when there is
     * no active network or it is of any other type; only the type is checked, not whether it is
     * connected.
     */
    private static int getConnectionState(final Context context) {
        int conn = -1;

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        final NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        if (networkInfo != null) {

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                conn = 2;
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                conn = 1;
        }

        return conn;
    }

    public static boolean isConnected(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // Unlike getConnectionState, this also counts a network that is still connecting as
        // connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static boolean isConnectedViaWiFi(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isConnectedViaMobile(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * Positive states go to networkAvailable and negative ones to networkUnavailable; an exception
     * from a listener is printed and swallowed so it cannot stop the loop in notifyStateToAll.
     */
    private static void notifyState(final NetworkStateReceiverListener listener) {
        if (listener == null) return;

        if (connectionState > 0 ) {
            try{
                listener.networkAvailable();
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (connectionState < 0) {
            try{
                listener.networkUnavailable();
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "Connection state not be determined");
        }

    }

    public static void addListener(final NetworkStateReceiverListener listener) {
        // Duplicates are found with equals via contains, so adding the same listener twice keeps
        // one entry and one callback per broadcast.
        if(listeners.contains(listener)){
            Log.d(TAG, "listener already added " + listener.getClass().getSimpleName());
        }else{
            listeners.add(listener);
        }
    }

    public static void removeListener(final NetworkStateReceiverListener listener) {
        listeners.remove(listener);
    }

    private void notifyStateToAll() {
        // Iterates over a copy so a listener may call addListener or removeListener from inside
        // its callback without a ConcurrentModificationException.
        for (final NetworkStateReceiverListener listener : new ArrayList<>(listeners))
            notifyState(listener);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            // The state is stored before listeners run so notifyState sees the fresh value; any
            // failure is logged and the broadcast is otherwise ignored.
            connectionState = getConnectionState(context);
            notifyStateToAll();
        } catch (final Exception e) {
            Log.e(getClass().getSimpleName(), "got an error onReceive: \n",e);
        }
    }

    /**
     * Called synchronously from onReceive for every received broadcast, so a listener may be told
     * the same state several times in a row.
     */
    public interface NetworkStateReceiverListener {
        void networkAvailable();
        void networkUnavailable();
    }
}
