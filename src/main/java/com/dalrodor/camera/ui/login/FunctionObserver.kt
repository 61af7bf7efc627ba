/*
 * Adapts a plain function into a LiveData Observer so that each emitted value is passed to the
 * supplied handler. The selector is stored but does not change the outcome. Every change
 * notification invokes the handler exactly once with the emitted value, unmodified.
 */
package com.dalrodor.camera.ui.login

import androidx.lifecycle.Observer

/**
 * 将 LiveData 的变化转交给 [handler]。
 * 各 [selector] 分支的处理相同。
 */
class FunctionObserver<T>(val selector: Int, val handler: (T) -> Unit) : Observer<T> {
    override fun onChanged(data: T) {
        // Any selector outside 0 to 14, including negative numbers, reaches the else branch. That
        // branch also calls the handler, so no selector value ever drops a notification.
        when (selector) {
            0 -> {
                handler(data)
            }

            1 -> {
                handler(data)
            }

            2 -> {
                handler(data)
            }

            3 -> {
                handler(data)
            }

            4 -> {
                handler(data)
            }

            5 -> {
                handler(data)
            }

            6 -> {
                handler(data)
            }

            7 -> {
                handler(data)
            }

            8 -> {
                handler(data)
            }

            9 -> {
                handler(data)
            }

            10 -> {
                handler(data)
            }

            11 -> {
                handler(data)
            }

            12 -> {
                handler(data)
            }

            13 -> {
                handler(data)
            }

            14 -> {
                handler(data)
            }

            else -> {
                handler(data)
            }
        }
    }
}
