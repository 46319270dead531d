/*
 * One shared receiver, registered on the application context for CONNECTIVITY_ACTION broadcasts,
 * builds a new NetInfo on each broadcast and passes it to every listener in a static list.
 * Listeners are added and removed separately from registration, so they stay in the list across
 * unregister and register calls.
 */
package com.wellanix.basemodule.net.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for connectivity changes and tells every added listener whether a network is available.
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    private static final List<NetworkStateListener> listeners = new ArrayList<>();
    /**
     * Null while unregistered; the null check means repeated register calls register only once.
     */
    private static NetworkStateReceiver receiver;

    public static void registerNetworkStateReceiver(Context context) {
        if (receiver == null) {
            receiver = new NetworkStateReceiver();
            // The application context is used so the registration does not hold on to an activity.
            context.getApplicationContext().registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unRegisterNetworkStateReceiver(Context context) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public static void addNetworkStateListener(NetworkStateListener listener) {
        listeners.add(listener);
    }

    public static void removeNetworkStateListener(NetworkStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm.getActiveNetworkInfo();
        boolean available = active != null && active.isConnected();
        NetInfo netInfo = new NetInfo(active == null ? "NONE" : active.getTypeName(), available);
        // Iterates over a copy so a listener may add or remove listeners from inside its callback.
        for (NetworkStateListener listener : new ArrayList<>(listeners)) {
            listener.onNetworkState(available, netInfo);
        }
    }
}
