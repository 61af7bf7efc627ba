/*
 * Runs under the source's connect lock. It disposes the disposables only while they are still the
 * source's current connection, then puts a new CompositeDisposable in place. A task from an older
 * connection leaves a newer one alone.
 */
package common

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.observable.RefCountSource

/** RxJava 2.1's ObservableRefCount.DisposeTask (kind 11): disconnects [source] if [resources] is still its connection. */
class DisconnectTask(private val source: RefCountSource, private val resources: CompositeDisposable, val kind: Int) : Runnable {
    override fun run() {
        source.connectLock.lock()
        try {
            if (source.baseDisposable === resources) {
                resources.dispose()
                source.baseDisposable = CompositeDisposable()
            }
        } finally {
            source.connectLock.unlock()
        }
    }
}
