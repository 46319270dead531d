/*
 * Adapts SmartRefreshLayout's listener callbacks to the base module's listener interfaces. Each
 * setter wraps the given listener in an anonymous library listener that ignores the library's
 * layout argument and passes this view instead. Setters return this, so calls can be chained.
 */
package com.wellanix.basemodule.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wellanix.basemodule.view.refresh.interfaces.OnLoadMoreListener;
import com.wellanix.basemodule.view.refresh.interfaces.OnRefreshListener;
import com.wellanix.basemodule.view.refresh.interfaces.RefreshLayout;

/**
 * Pull-to-refresh wrapper around one content view (added with addView), over SmartRefreshLayout.
 * The base module's listeners receive this view as their RefreshLayout.
 */
public class RefreshView extends SmartRefreshLayout implements RefreshLayout {
    public RefreshView(Context context) {
        super(context);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshView setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // RefreshView.this is passed rather than refreshLayout because the library
                // argument is typed as the library's interface, while the module's listeners take
                // the module's RefreshLayout, which this class implements.
                listener.onRefresh(RefreshView.this);
            }
        });
        return this;
    }

    public RefreshView setOnLoadMoreListener(final OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Same adaptation as for refresh, applied to the load-more callback.
                listener.onLoadMore(RefreshView.this);
            }
        });
        return this;
    }
}
