package app.storage

import android.util.Log
import app.diagnostics.ConfigHolder
import app.diagnostics.DeviceInfo
import app.diagnostics.LoggerHolder
import logging.DefaultLogStrategy
import java.io.Serializable

/**
 * The init block runs once, on first access to this object, so the listener below is registered
 * only once per process.
 */
object LogUtil {
    const val NONE = 0

    /**
     * Logs a message with DEBUG priority
     *
     * @param toBeLogged The object represented as [Serializable] to be logged. This may be null
     */
    fun logObject(toBeLogged: java.io.Serializable?) {
        // Format the arguments and log
        LoggerHolder.logger.log(
            Log.DEBUG,
            when (toBeLogged) {
                null -> "null"
                else -> when {
                    // Arrays need this branch because their toString gives only a type and hash.
                    // Primitive arrays are not Array<*>, so each needs its own contentToString.
                    toBeLogged.javaClass.isArray -> {
                        // Specific array type checking
                        when (toBeLogged) {
                            is BooleanArray -> toBeLogged.contentToString()
                            is ByteArray -> toBeLogged.contentToString()
                            is CharArray -> toBeLogged.contentToString()
                            is ShortArray -> toBeLogged.contentToString()
                            is IntArray -> toBeLogged.contentToString()
                            is LongArray -> toBeLogged.contentToString()
                            is FloatArray -> toBeLogged.contentToString()
                            is DoubleArray -> toBeLogged.contentToString()
                            // All other type of arrays
                            is Array<*> -> toBeLogged.contentDeepToString()
                            // If the type of the array is not recognized
                            else -> "Couldn't find a correct type for the object"
                        }
                    }
                    else -> toBeLogged.toString()
                }
            }
        )
    }


    /**
     * Send a message with ERROR log level.
     *
     * @param format to log a string to
     * @param args   format parameters
     */
    fun logFormatted(format: String?, vararg args: Any?) {
        // A null format is logged as an empty string, never as "null".
        LoggerHolder.logger.log(
            Log.ERROR,
            format ?: "", args
        )
    }

    fun log(toBeLogged: Serializable?) = logObject(toBeLogged)

    fun d(message: String?) = logObject(message)

    // No format arguments, so a message that holds % is logged as it is.
    fun e(message: String?) = LoggerHolder.logger.log(Log.ERROR, message ?: "")

    fun showError(error: Throwable) = e(error.toString())

    init {
        // Build the config, falling back to the default strategy when none is set
        val config = ConfigHolder()
        // A strategy that is already set is kept; the default is only a fallback.
        if (config.strategy == null) {
            config.strategy = DefaultLogStrategy(14)
        }
        val platformInfo = DeviceInfo(config)
        // Create the DelegatingHolder for the listeners
        val delegatingHolder = DelegatingHolder(platformInfo)
        // Register the listener
        LoggerHolder.logger.listeners.add(delegatingHolder)
    }

}
