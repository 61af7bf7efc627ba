package common

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.observable.k4_2

/** RxJava 2.1's ObservableRefCount.DisposeTask (R8 lambda group, kind 11): disconnects [source] if [resources] is still its connection. */
class DispatchTask(private val source: k4_2, private val resources: CompositeDisposable, val kind: Int) : Runnable {
    override fun run() {
        source.e.lock()
        try {
            if (source.c === resources) {
                resources.dispose()
                source.c = CompositeDisposable()
            }
        } finally {
            source.e.unlock()
        }
    }
}
