/*
 * A single shared subject carries every posted object. Listeners filter it by class, so each gets
 * instances of its type and subtypes posted after it subscribed.
 */
package app

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The app's event bus (ActivityHelper.getInstance()): an event posted here reaches every listener
 * subscribed to its class.
 */
class EventBus private constructor() {
    /**
     * toSerialized lets post be called from several threads without overlapping onNext calls.
     */
    private val subject = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) = subject.onNext(event)

    fun <T : Any> toObservable(eventType: Class<T>): Observable<T> = subject.ofType(eventType)

    fun <T : Any> eventsOf(eventType: Class<T>): Observable<T> = toObservable(eventType)

    companion object {
        @JvmField
        val lazyInstance = lazy { EventBus() }
    }
}
