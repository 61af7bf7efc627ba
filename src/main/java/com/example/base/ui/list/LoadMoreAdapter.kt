package com.example.base.ui.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Adapter with load-more support that starts with no data list.
 */
abstract class LoadMoreAdapter<T>(layoutResId: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, null), LoadMoreModule {
    /** The rows shown: BRVAH's data list under the names its callers use. */
    val items get() = data

    fun setItems(list: List<T>) = setList(list)
}
