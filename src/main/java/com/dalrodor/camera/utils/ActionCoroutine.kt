/*
 * Wraps a plain callback as a suspend block that runs in a CoroutineScope.
 */
package com.dalrodor.camera.utils

import kotlinx.coroutines.CoroutineScope

internal fun ActionCoroutine(action: () -> Unit): suspend CoroutineScope.() -> Unit = {
    action()
}
