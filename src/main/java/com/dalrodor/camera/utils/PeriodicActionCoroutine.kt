/*
 * Runs an action on the main dispatcher again and again until the calling scope's job is no longer
 * active.
 */
package com.dalrodor.camera.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 *周期调用的方法
 * @param timeValue Long 间隔的毫秒值
 * @param action Function0<Unit> 调用的方法
 * */
suspend fun CoroutineScope.PeriodicActionCoroutine(
    timeValue: Long,
    action: () -> Unit
) {
    //拿到当前作用域的Job
    while (true) {
        val lifeJob = coroutineContext[Job]
        if (lifeJob?.isActive == false) {
            return
        }
        //在主线程执行
        withContext(Dispatchers.Main, ActionCoroutine(action))
        // The pause starts after the action returns, so runs are spaced by the action's time plus
        // timeValue.
        delay(timeValue)
    }
}

private typealias Job = kotlinx.coroutines.Job
