/*
 * Gathers unrelated static helpers in the companion: an external-storage check, a status-bar
 * height read by reflection and cached, toasts shown through the application held by
 * AppContextHolder, thin wrappers over internal kotlinx.coroutines types, and a public-key pin
 * string. The file-level suppressions let it reach internal kotlinx.coroutines members such as
 * CompletedExceptionally and Segment. The one piece of shared mutable state is
 * statusBarHeightCache. The toast helpers need AppContextHolder.application to be set before they
 * are called, or they throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.bumptech.glide

import android.content.Context
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.widget.Toast
import com.qmuiteam.qmui.util.QMUIDeviceHelper
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import utils.AppContextHolder
import app.diagnostics.DeviceInfo
import java.lang.reflect.Field
import java.security.cert.X509Certificate
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.Segment
import okio.ByteString.Companion.toByteString

abstract class CommonUtils {
    abstract fun resolveValues(str: String, list: List<*>): List<*>

    companion object {

        @JvmStatic
        fun isExternalStorageAvailable(): Boolean {
            // A null state gives false. Read-only media counts as available, just like fully
            // mounted storage.
            return Environment.getExternalStorageState()?.run {
                isNotEmpty() && (this == Environment.MEDIA_MOUNTED || this == Environment.MEDIA_MOUNTED_READ_ONLY) && Environment.getExternalStorageDirectory() != null
            } ?: false
        }

        // -1 means not yet computed. getStatusBarHeight fills it on its first call and returns it
        // afterwards, so setting it back to -1 forces a new lookup.
        @JvmStatic
        var statusBarHeightCache = -1

        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            if (statusBarHeightCache == -1) {
                var field: Field? = null
                var dimenInstance: Any? = null

                try {
                    // Reads the resource id from the platform's internal R$dimen class by
                    // reflection. A failure is only printed and leaves field null, which ends in
                    // the fallback below.
                    val dimenClass = Class.forName("com.android.internal.R\$dimen")
                    dimenInstance = dimenClass.newInstance()

                    val board = Build.BOARD
                    var boardMatches = false
                    if (board != null) {
                        for (i in 0 until 4) {
                            if (QMUIDeviceHelper.isMeizu()) {
                                boardMatches = true
                                break
                            }
                        }
                    }
                    val buildDisplay = Build.DISPLAY.lowercase()
                    // Flyme is assumed when QMUIDeviceHelper.isMeizu() is true with a non-null
                    // board, or when the display string contains "flyme". Those builds try
                    // status_bar_height_large first and fall back to status_bar_height.
                    val isFlyme = boardMatches || (!TextUtils.isEmpty(buildDisplay) && buildDisplay.contains("flyme"))

                    if (isFlyme) {
                        try {
                            field = dimenClass.getField("status_bar_height_large")
                        } catch (throwable: Throwable) {
                            throwable.printStackTrace()
                        }
                    }
                    if (field == null) {
                        field = dimenClass.getField("status_bar_height")
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }

                if (field != null && dimenInstance != null) {
                    try {
                        // The static field holds an int resource id. Its string form is parsed
                        // back and resolved to pixels for this context.
                        val id = Integer.parseInt(field.get(dimenInstance).toString())
                        statusBarHeightCache = context.resources.getDimensionPixelSize(id)
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }
                // A zero, negative or still -1 result falls back to 25dp, for example 75 px at a
                // density of 3.
                if (statusBarHeightCache <= 0) {
                    statusBarHeightCache = QMUIDisplayHelper.dp2px(context, 25)
                }
            }
            return statusBarHeightCache
        }

        @JvmStatic
        fun Any.showToast(message: String?) {
            // A null message is ignored. With no application set, the call throws RuntimeException
            // instead of showing anything.
            if (null == message) return
            AppContextHolder.application?.let { app ->
                Toast.makeText(app, message, Toast.LENGTH_SHORT).show()
            } ?: run {
                throw java.lang.RuntimeException("Utils::Init::Invoke init(context) first!")
            }
        }

        /**
         * Shows only the first comma-separated part of [message].
         */
        @JvmStatic
        fun CoroutineScope.showFirstToast(message: String?) {
            if (null == message) return
            // For example, "Saved,Retry" shows only "Saved".
            val allToast: List<String> = message.split(",")

            if (allToast.isEmpty()) return
            AppContextHolder.application?.let { app ->
                Toast.makeText(app, allToast[0], Toast.LENGTH_SHORT).show()
            } ?: run {
                throw java.lang.RuntimeException("Utils::Init::Invoke init(context) first!")
            }
        }

        // A CompletedExceptionally becomes a failure carrying its cause. Any other state, null
        // included, becomes a success holding that state.
        @JvmStatic
        fun recoverResult(state: Any?): Result<Any?> =
                if (state is CompletedExceptionally) Result.failure(state.cause) else Result.success(state)

        @JvmStatic
        fun CoroutineContext.cancelJob(cause: CancellationException?) {
            this[Job]?.cancel(cause)
        }

        // Unlike cancelJob, which does nothing without a Job, a missing Job here throws
        // IllegalStateException naming the context.
        @JvmStatic
        fun getJob(context: CoroutineContext): Job = checkNotNull(context[Job]) {
            "Current context doesn't contain Job in it: $context"
        }

        @JvmStatic
        fun castSegment(value: Any?): Segment<*> {
            if (value !is Segment<*>) {
                throw IllegalStateException("Does not contain segment")
            }
            return value
        }

        @JvmStatic
        fun getSha256Pin(certificate: X509Certificate): String {
            if (certificate !is X509Certificate) {
                throw IllegalArgumentException("Certificate pinning requires X509 certificates")
            }
            // Hashes the encoded public key, not the whole certificate, so reissued certificates
            // with the same key give the same pin.
            return "sha256/${certificate.publicKey.encoded.toByteString().sha256().base64()}"
        }

        @JvmField
        val sharedObjectPool =
                DeviceInfo(11)

        @JvmStatic
        fun Throwable.rethrowIfFatal() {
            // VM errors such as OutOfMemoryError, ThreadDeath and LinkageError are rethrown. Any
            // other throwable returns normally, leaving the caller to handle it.
            if (this is VirtualMachineError) throw this
            if (this is ThreadDeath) throw this
            if (this is LinkageError) throw this
        }
    }
}
