/*
 * Callback for a load-more pull, given the RefreshLayout that raised it.
 */
package com.wellanix.basemodule.view.refresh.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
