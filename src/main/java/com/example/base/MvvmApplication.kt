/*
 * An application base that is also an app-wide ViewModelStoreOwner. On start it publishes itself
 * through AppContextHolder and registers one shared set of activity lifecycle callbacks.
 */
package com.example.base

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDexApplication
import utils.AppContextHolder
import lifecycle.LifecycleCallbacks

open class MvvmApplication : MultiDexApplication(),ViewModelStoreOwner {
    /**
     * The store is created on first access only, so all callers share that single instance.
     */
    private val viewModelStoreLazy = lazy { ViewModelStore() }
    override val viewModelStore: ViewModelStore
        get() = viewModelStoreLazy.value

    private val lifecycleCallbacks = LifecycleCallbacks()
    override fun onCreate() {
        super.onCreate()
        AppContextHolder.app = this
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }
}
