/*
 * Creates threads named "ThreadUtils #1", "ThreadUtils #2" and so on, with an atomic counter for
 * each factory instance.
 */
package com.dalrodor.camera.utils

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory : ThreadFactory {
    val threadNumber = AtomicInteger(1)
    override fun newThread(r: Runnable): Thread {
        return Thread(r, "ThreadUtils #${threadNumber.getAndIncrement()}")
    }
}
