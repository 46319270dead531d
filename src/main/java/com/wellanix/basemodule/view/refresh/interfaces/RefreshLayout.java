package com.wellanix.basemodule.view.refresh.interfaces;

/**
 * The refresh container handed to the refresh and load-more listeners.
 */
public interface RefreshLayout {
}
