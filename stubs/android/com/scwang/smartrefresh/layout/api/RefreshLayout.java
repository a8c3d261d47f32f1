// Stand-in for the SmartRefreshLayout 1.x RefreshLayout interface: a thin layer over the served 2.x library
// (com.scwang.smart.refresh.layout.api.RefreshLayout), adding the 1.x listener setters.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {

    /**
     * Only these two setters return the 1.x type; the rest return 2.x's.
     */
    @NonNull
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    @NonNull
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);
}
