/*
 * Starts the tracking SDK once per process and splits long messages into bounded chunks.
 * initialize stores the application context in SdkGlobals and creates the shared AppInitializer
 * the first time a context is known; logChunked walks a message chunk by chunk and calls logCaller
 * for each.
 */
package app.tracking

import android.content.Context
import android.util.Log

// The tracking SDK's start-up and chunked logging, which the base screens call.

var appComponent: AppInitializer? = null

@Synchronized
fun initialize(context: Context?) {
    if (context != null)
        // Only the application context is kept. A null argument leaves an earlier stored context
        // in place.
        SdkGlobals.context = context.getApplicationContext()

    if (SdkGlobals.context == null) {
        logChunked("Init failed Context is null ", Log.ERROR)
        return
    }

    // appComponent is created once, and later calls reuse it.
    if (null == appComponent) {
        System.currentTimeMillis()
        appComponent = AppInitializer.create()
    }
}

@Synchronized
fun logCaller() {
    val STACK_TRACE_INDEX_AT = 4
    // Any failure, including a stack shorter than five frames, is posted rather than thrown.
    try {
        val className: String = Exception().stackTrace[STACK_TRACE_INDEX_AT].className
        className.lastIndexOf(".")
    } catch (e: Throwable) {
        ExceptionLogger.postError(e)
    }
}

fun logChunked(longMessage: String?, logLevel: Int) {
    // A null message logs nothing, while an empty one still makes one empty chunk.
    if (longMessage == null) {
        return
    }

    try {
        val MESSAGE_MAX_LENGTH = 2000
        var currentChunkIndex = 0
        val longMessageLength = longMessage.length
        var startIndex = 0
        var endIndex = MESSAGE_MAX_LENGTH
        val MAX_CHUNKS = 100
        // The message is cut into 2000-char chunks, at most 100, so text past 200000 chars is
        // dropped. A 4500-char message gives chunks ending at 2000, 4000 and 4500.
        while (currentChunkIndex < MAX_CHUNKS) {
            // A message of exactly 2000 chars fits the first endIndex and ends as one chunk.
            if (longMessageLength <= endIndex) {
                val substring = longMessage.substring(startIndex, longMessageLength)
                logCaller()
                break
            } else {
                val substring = longMessage.substring(startIndex, endIndex)
                logCaller()
                currentChunkIndex++
                startIndex = endIndex
                endIndex += MESSAGE_MAX_LENGTH
            }
        }
    } catch (e: Throwable) {
        ExceptionLogger.postError(e)
    }
}
