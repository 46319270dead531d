/*
 * An immutable snapshot of the active network's type name and connection state.
 */
package com.wellanix.basemodule.net.state;

/**
 * The active network as last seen by NetworkStateReceiver.
 */
public class NetInfo {
    /** Type name such as "WIFI" or "MOBILE"; "NONE" when there is no active network. */
    public final String typeName;
    /**
     * True only when an active network exists and reports itself connected.
     */
    public final boolean connected;

    public NetInfo(String typeName, boolean connected) {
        this.typeName = typeName;
        this.connected = connected;
    }

    @Override
    public String toString() {
        return "NetInfo{" + typeName + ", connected=" + connected + "}";
    }
}
