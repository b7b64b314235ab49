/*
 * Keeps the type of the active network, or -1 when there is none, and tells listeners each time a
 * state is set. The constructor reads the state once from ConnectivityManager. Later values arrive
 * only through setCurrentConnectionState, which callers invoke themselves. Listeners are added
 * through the list returned by getConnectionStateListeners.
 */
package com.pelrivo.android.library.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ConnectionStateHelper {

    private static final String TAG = "ConnectionStateHelper";

    /**
     * Sentinel for no usable network; the connected case returns the type from NetworkInfo
     * instead.
     */
    public static final int NO_CONNECTION = -1;


    private int currentConnectionState = ConnectionStateHelper.NO_CONNECTION;

    private List<ConnectionStateListener> connectionStateListeners = null;

    /**
     * constructor
     */
    public ConnectionStateHelper(Context context) {
        currentConnectionState = ConnectionStateHelper.determineConnectionState(context);
        connectionStateListeners = new ArrayList<ConnectionStateListener>();
    }

    /**
     * getter - currentConnectionState
     */
    public int getCurrentConnectionState() {
        return currentConnectionState;
    }

    /**
     * default getter
     */
    public List<ConnectionStateListener> getConnectionStateListeners() {
        // Returns the live list, not a copy; adding to it is how listeners are registered.
        return connectionStateListeners;
    }

    /**
     * setter - currentConnectionState
     * informs connectionStateListeners, telling them whether the state changed
     */
    public void setCurrentConnectionState(int connectionState) {
        // Listeners run before the field is updated, so hasChanged compares against the old state:
        // going from -1 to a network type reports true, and setting the same value twice reports
        // false the second time.
        for (ConnectionStateListener csl : connectionStateListeners) {
            csl.connectionStateChanged(connectionState, (connectionState != this.currentConnectionState ? true : false));
        }
        this.currentConnectionState = connectionState;
    }

    /**
     * static method to determine ConnectionState via ConnectivityManager
     * returns ConnectionStateHelper.NO_CONNECTION in case there is no connection
     * otherwise returns value of ConnectivityManager.getActiveNetworkInfo().getType();
     */
    public static int determineConnectionState(Context context) {
        int result = ConnectionStateHelper.NO_CONNECTION;

        ConnectivityManager cm = (ConnectivityManager) context.
            getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = cm.getActiveNetworkInfo();

        // The network must be both available and connected; otherwise, or when there is no active
        // network, the result stays -1.
        if (info != null && info.isAvailable() && info.isConnected())
            result = info.getType();

        return result;
    }




    //=================================================================
    //  interface ConnectionStateListener
    //=================================================================
    public interface ConnectionStateListener {
        public abstract void connectionStateChanged(int connectionState, boolean hasChanged);
    }

}
