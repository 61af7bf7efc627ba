/*
 * LiveData that delivers each set value at most once. setValue raises the pending flag, and every
 * observer is wrapped so that it runs only if it clears that flag first. With two observers, only
 * the first one notified gets the value.
 */
package com.example.base.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

open class SingleLiveEvent<T> : MutableLiveData<T>() {
    val pending = AtomicBoolean(false)

    final override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val invoker = PendingObserverInvoker(this as SingleLiveEvent<Any?>, observer as Observer<Any?>)

        super.observe(owner, Observer(invoker))
    }

    final override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
