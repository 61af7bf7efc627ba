/*
 * RefCountSource keeps the upstream source, the current connection's CompositeDisposable and the
 * lock that guards replacing it. ConnectionObserver passes each event straight on to its
 * downstream observer. ConnectionObserver is itself the holder of its upstream Disposable.
 */
package io.reactivex.internal.operators.observable

import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

/** The state of RxJava 2.1's ObservableRefCount (later RxJava 2 has another one): its source, the connection's disposables and the connect lock. */
class RefCountSource(@JvmField val sourceObservable: ObservableSource<Any?>) {
    @JvmField
    var baseDisposable = CompositeDisposable()

    @JvmField
    val connectLock = ReentrantLock()
}

/** RxJava 2.1's ObservableRefCount.ConnectionObserver: hands the events on to [observer]; disposing it disposes [resource] too. */
class ConnectionObserver(val source: RefCountSource, val observer: Observer<Any?>, val resources: CompositeDisposable, val resource: Disposable) :
    AtomicReference<Disposable>(), Observer<Any?>, Disposable {
    override fun onSubscribe(d: Disposable) {
        // setOnce accepts only the first disposable; a second one is disposed and reported to
        // RxJavaPlugins.
        DisposableHelper.setOnce(this, d)
    }

    override fun onNext(t: Any) = observer.onNext(t)

    override fun onError(e: Throwable) = observer.onError(e)

    override fun onComplete() = observer.onComplete()

    override fun dispose() {
        // Disposes the upstream first, then the connection resource.
        DisposableHelper.dispose(this)
        resource.dispose()
    }

    /**
     * Checks the held disposable, so this is true once dispose has run.
     */
    override fun isDisposed() = DisposableHelper.isDisposed(get())
}
