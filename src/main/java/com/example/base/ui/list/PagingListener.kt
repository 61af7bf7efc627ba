/*
 * Both callbacks set the fragment view model's page, then call loadData, which loads whatever page
 * holds at that moment.
 */
package com.example.base.ui.list

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/** Pull to refresh loads page 1; reaching the list's end loads the next page. */
class PagingListener(private val fragment: ListFragment<*, *, *>) : OnRefreshListener, OnLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.viewModel.page = 1
        fragment.viewModel.loadData()
    }

    override fun onLoadMore() {
        // The page goes up before loading, so the first load-more after a refresh asks for page 2.
        fragment.viewModel.page++
        fragment.viewModel.loadData()
    }
}
