/*
 * Emits a falling count on a scheduler that posts each item through a main-looper Handler:
 * ofSeconds(3) emits 3 at once, then 2, 1 and 0 a second apart, then completes.
 */
package com.bumptech.glide

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/** The app's countdown: [ofSeconds] counts n, n-1 … 0, one a second from now, on the main thread. */
object Countdown {
    private val mainThread = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }

    @JvmStatic
    fun ofSeconds(seconds: Long): Flowable<Long> =
        Flowable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS).map { seconds - it }.observeOn(mainThread)
}
