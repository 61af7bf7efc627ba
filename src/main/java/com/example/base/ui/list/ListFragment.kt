/*
 * Base for paged list screens: it ties a SmartRefreshLayout, a BRVAH adapter with a load-more
 * footer and an EmptyView to a ListViewModel. The adapter starts on viewModel.items, and
 * pull-to-refresh and the footer both page through PagingListener. Each loadResult replaces or
 * appends rows and sets the footer's state. On failure the error view shows when the list is
 * empty, and a failed load-more page is rolled back.
 */
package com.example.base.ui.list

import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.base.R
import com.example.base.ui.BaseFragment
import com.example.base.viewmodel.ListViewModel
import com.example.base.widget.EmptyStatus
import com.example.base.widget.EmptyView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper
import app.storage.LogUtil

abstract class ListFragment<VB : ViewBinding, VM : ListViewModel<T>, T : Any> : BaseFragment<VB, VM>() {

    companion object {
        const val INITIAL_PAGE = 0
    }

    lateinit var mEmptyView: EmptyView

    lateinit var mRefreshLayout: SmartRefreshLayout

    lateinit var mRecyclerView: RecyclerView

    lateinit var mAdapter: BaseQuickAdapter<T, BaseViewHolder>

    final override fun onViewModelReady() {
        viewModel.loadResult.observe(this) { result ->
            result.onSuccess {
                mEmptyView.setStatus(EmptyStatus.NO_DATA)
                // A refresh or page 1 replaces the rows; for example, page 3 arriving outside a
                // refresh is appended after the rows of pages 1 and 2.
                if (mRefreshLayout.state == RefreshState.Refreshing || viewModel.page == 1) {
                    mAdapter.setList(it)
                } else {
                    mAdapter.addData(it)
                }
                // This compares rows held, not pages, with total: with total 45 and 20 rows per
                // page, page 3 brings the count to 45 and ends paging.
                if (mAdapter.data.size >= viewModel.total) {
                    // no further pages: show the load-more end state
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    // page loaded: mark load-more complete
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
                mRefreshLayout.finishRefresh()
                // This undoes the disabling done at start-up and by the reload listener, so
                // pulling works only once a page has arrived.
                mRefreshLayout.setEnabled(true)
                LogUtil.e("onSuccess")
            }
            result.onFailure {
                if (mAdapter.data.isEmpty()) {
                    mEmptyView.setStatus(EmptyStatus.ERROR)
                }
                // only a running load-more turns into the failed state
                if (mAdapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Loading) {
                    // the page that failed is asked again by the footer's retry
                    viewModel.page--
                    mAdapter.loadMoreModule.loadMoreFail()
                }
                mRefreshLayout.finishRefresh()
                LogUtil.e("onFailure: $it")
            }
        }
    }

    final override fun setupToolbar() {
        // This relies on initTitleBar having assigned mRefreshLayout and mEmptyView; otherwise the
        // lateinit reads throw.
        super.setupToolbar()
        mRefreshLayout.setOnRefreshListener(PagingListener(this))
        // Retrying from the error view blocks pulling, drops the shown rows and requests page 1
        // again.
        mEmptyView.setOnReloadListener {
            mRefreshLayout.setEnabled(false)
            mEmptyView.setStatus(EmptyStatus.LOADING)
            mAdapter.data.clear()
            viewModel.page = 1
            viewModel.loadData()
        }
    }

    final override fun initTitleBar() {
        super.initTitleBar()
        val context = requireContext()
        mEmptyView = EmptyView(context)
        mRefreshLayout = binding.root.findViewById(R.id.mRefreshLayout)
        mRecyclerView = binding.root.findViewById(R.id.mRecyclerView)
        // SmartRefreshLayout pulls only with a header: a spinner, unless the layout brings its own.
        if (mRefreshLayout.refreshHeader == null) mRefreshLayout.setRefreshHeader(RefreshHeaderWrapper(ProgressBar(context)))
        mAdapter = createAdapter()
        mEmptyView.setStatus(EmptyStatus.LOADING)
        mRefreshLayout.setEnabled(false)
        mAdapter.setEmptyView(mEmptyView)
        mAdapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        // The adapter starts from viewModel.items, the same list that initData checks before
        // requesting the first page.
        mAdapter.setNewInstance(viewModel.items)
        mAdapter.loadMoreModule.setOnLoadMoreListener(PagingListener(this))
        mRecyclerView.layoutManager = LinearLayoutManager(this.context)
        mRecyclerView.adapter = mAdapter
    }

    /** The first page loads when the list is first shown. */
    override fun initData() {
        if (viewModel.items.isEmpty()) viewModel.loadData()
    }

    /**
     * Called once, from initTitleBar; the adapter should implement LoadMoreModule, as
     * LoadMoreAdapter does, since loadMoreModule is read right after.
     */
    abstract fun createAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    final override fun onDestroy() {
        // Clearing the fragment's own ViewModelStore before super.onDestroy clears its ViewModels
        // together with the fragment.
        viewModelStore.clear()
        super.onDestroy()
    }
}
