/*
 * Passes a value to the wrapped observer only when it atomically clears the event's pending flag.
 */
package com.example.base.livedata

import androidx.lifecycle.Observer

class PendingObserverInvoker(
    private val event: SingleLiveEvent<Any?>,
    private val observer: Observer<Any?>
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        if (event.pending.compareAndSet(true, false)) {
            observer.onChanged(t)
        }
    }
}
