// Stand-in for the SmartRefreshLayout 1.x OnRefreshListener: a thin layer over the served 2.x library. It is a
// 2.x listener whose 2.x callback hands the layout on to the 1.x callback.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);

    /**
     * Unlike 1.x, this interface also carries 2.x's callback, bridged by a cast.
     */
    @Override
    default void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }
}
