/*
 * Called on each connectivity change with the network's availability and a snapshot.
 */
package com.wellanix.basemodule.net.state;

public interface NetworkStateListener {
    void onNetworkState(boolean isNetworkAvailable, NetInfo netInfo);
}
