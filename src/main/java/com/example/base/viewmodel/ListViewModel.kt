/*
 * Subclasses implement load for one page number. loadData gives launch its own error handler, so a
 * failure is posted as Result.failure. The error event and the loading dialog are then left alone.
 */
package com.example.base.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * A paged list: [loadData] loads [page] and posts its rows, or the failure, to [loadResult]. [items]
 * is the list the adapter starts with, and [total] the server's count, set by [load].
 */
abstract class ListViewModel<T : Any> : BaseViewModel() {
    val loadResult = MutableLiveData<Result<List<T>>>()
    val items = mutableListOf<T>()
    var page = 1
    var total = 0

    abstract suspend fun load(page: Int): List<T>

    fun loadData() {
        launch({ loadResult.postValue(Result.success(load(page))) }, { loadResult.postValue(Result.failure(it)) })
    }
}
