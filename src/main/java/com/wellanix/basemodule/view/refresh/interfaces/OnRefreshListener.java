/*
 * Callback for a pull-to-refresh, given the RefreshLayout that raised it.
 */
package com.wellanix.basemodule.view.refresh.interfaces;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
