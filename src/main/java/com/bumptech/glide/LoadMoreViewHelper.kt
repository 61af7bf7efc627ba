/*
 * Switches the visibility of a list footer's four load-more views (loading, complete, fail, end)
 * by status, while subclasses say which view in the holder is which. The companion adds loosely
 * related static helpers: a padded package-name key, removal of a property file on external
 * storage, wrappers over internal kotlinx.coroutines machinery for undelivered elements, reusable
 * cancellable continuations and completion handlers, and a parser that builds an OkHttp
 * CacheControl from headers. convert relies on setViewVisible, and deleteSystemConfigFile relies
 * on CommonUtils.isExternalStorageAvailable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package com.bumptech.glide

import android.os.Environment
import android.view.View
import app.tracking.SdkGlobals
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import httputil.HttpUtil
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.JobNode
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.UndeliveredElementException
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import app.tracking.AppUtils
import text.StringUtil
import okhttp3.CacheControl
import okhttp3.Headers
import pool.ObjectPool
import provider.ViewHelperProvider

abstract class LoadMoreViewHelper {

    /**
     * Each known status shows exactly one of the four views and hides the other three. Any other
     * status value leaves the views as they were.
     */
    open fun convert(holder: BaseViewHolder, loadMoreStatus: LoadMoreStatus) {
        when (loadMoreStatus) {
            LoadMoreStatus.Complete -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadCompleteView(holder), true)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), false)
            }

            LoadMoreStatus.Loading -> {
                setViewVisible(getLoadingView(holder), true)
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), false)
            }

            LoadMoreStatus.Fail -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadFailView(holder), true)
                setViewVisible(getLoadEndView(holder), false)
            }

            LoadMoreStatus.End -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), true)
            }
            else -> {

            }
        }
    }

    /**
     * convert fetches all four views on every status, so each getter must return a view from the
     * holder's item.
     */
    abstract fun getLoadingView(holder: BaseViewHolder): View

    abstract fun getLoadCompleteView(holder: BaseViewHolder): View

    abstract fun getLoadEndView(holder: BaseViewHolder): View

    abstract fun getLoadFailView(holder: BaseViewHolder): View

    companion object {
        @JvmField
        var instance: ViewHelperProvider? = null

        @JvmField
        val emptyPool = ObjectPool(0)

        @JvmField
        val singlePool = ObjectPool(1)

        @JvmStatic
        fun getPackageNameKey(): String {
            var name: String?
            try {
                // A missing SdkGlobals.context throws here through the !! operator. The throwable
                // is logged and the name falls back to "" instead of propagating.
                name = SdkGlobals.context!!.applicationContext.packageName
            } catch (th: Throwable) {
                AppUtils.logThrowable(th)
                name = ""
            }
            // Right-pads the name with '0' and cuts it to exactly 24 characters. For example,
            // "com.example.app" (15 characters) becomes "com.example.app000000000", and longer
            // names are truncated.
            return ("${name}0000000000000000000000000000").substring(0, 24)
        }

        /**
         * Clears the system property [propertyName] and deletes its file under ".SystemConfig" on external storage.
         * Returns "" when the path check fails or the file was deleted, otherwise null.
         */
        @JvmStatic
        fun deleteSystemConfigFile(propertyName: String): String? {
            try {
                // A failure while clearing the property is ignored, so the file step still runs.
                System.clearProperty(propertyName)
            } catch (th: Throwable) {
            }
            var pathSystemConfig: String? = ""
            if (StringUtil.isEmpty("")) {
                // The path is relative to the external storage root, for example
                // ".SystemConfig/foo" for property "foo".
                val path = ".SystemConfig" + File.separator + propertyName
                try {
                    if (CommonUtils.isExternalStorageAvailable()) {
                        val ext_property_file = File(Environment.getExternalStorageDirectory().absolutePath, path)
                        if (ext_property_file.exists()) {
                            ext_property_file.delete()
                            // This returns as soon as the file existed and delete() was called,
                            // whether or not the delete succeeded. Unavailable storage, a missing
                            // file or an exception all reach the null assignment below.
                            return pathSystemConfig
                        }
                    }
                } catch (th2: Exception) {
                }
                pathSystemConfig = null
            }
            return pathSystemConfig
        }

        @JvmStatic
        fun callOnUndeliveredElement(lambda: (Any?) -> Unit, any: Any?, pool: UndeliveredElementException?): UndeliveredElementException? {
            // Folds a handler failure into the exception carried in. With none carried in, or one
            // whose cause is this same throwable, a new UndeliveredElementException wrapping it is
            // returned. Otherwise the throwable is added as suppressed to the existing one. With
            // no failure, the incoming value comes back unchanged, so one exception can be
            // threaded through several calls.
            try {
                lambda.invoke(any)
            } catch (th: Throwable) {
                if (pool == null || pool.cause === th) {
                    return UndeliveredElementException("Exception in undelivered element handler for $any", th)
                }
                pool.addSuppressed(th)
            }
            return pool
        }

        @JvmStatic
        fun <T> Continuation<T>.getOrCreateCancellableContinuation(): CancellableContinuationImpl<T> {
            if (this !is DispatchedContinuation<T>) {
                return CancellableContinuationImpl(this, 1)
            }
            // A dispatched continuation first tries to claim its reusable instance. That instance
            // is returned only if resetStateReusable() succeeds; otherwise a new one is built with
            // mode 2.
            val toCompleted = this.claimReusableCancellableContinuation()
            if (toCompleted != null) {
                val completed = if (toCompleted.resetStateReusable()) toCompleted else null
                if (completed != null) {
                    return completed
                }
            }
            return CancellableContinuationImpl(this, 2)
        }

        /**
         * Bit 1 of [mask] resets [onCancelling] to false; invokeImmediately is set only when bit 2 is present.
         */
        @JvmStatic
        fun invokeOnCompletionWithDefaults(job: Job, onCancelling: Boolean, handler: JobNode, mask: Int): DisposableHandle {
            // For example, mask 3 gives cancelling false and invokeImmediately true. Mask 0 keeps
            // onCancelling and gives invokeImmediately false.
            val cancelling = if ((mask and 1) != 0) false else onCancelling
            val invokeImmediately = (mask and 2) != 0
            // job must be a JobSupport, or this cast throws ClassCastException.
            return (job as JobSupport).invokeOnCompletionInternal(cancelling, invokeImmediately, handler)
        }

        @JvmStatic
        fun setViewVisible(view: View, visible: Boolean) {
            // Hidden views use GONE, so they take no layout space.
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun parseCacheControl(headers: Headers): CacheControl {
            var canUseHeaderValue = true
            var headerValue: String? = null
            var noCache = false
            var noStore = false
            // -1 marks an absent numeric directive.
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false

            // Header names match case-insensitively. Every other header is skipped before parsing.
            for (i in 0 until headers.size) {
                val name = headers.name(i)
                val value = headers.value(i)
                if (name.equals("Cache-Control", ignoreCase = true)) {
                    if (headerValue == null) {
                        headerValue = value
                    } else {
                        canUseHeaderValue = false
                    }
                } else if (name.equals("Pragma", ignoreCase = true)) {
                    canUseHeaderValue = false
                } else {
                    continue
                }

                var pos = 0
                // For example, with "max-age=60, no-cache" the first pass reads directive
                // "max-age" with parameter "60" and stops on the comma. The next pass reads an
                // empty directive at that comma and steps past it. The third pass reads "no-cache"
                // with no parameter.
                while (pos < value.length) {
                    val tokenStart = pos
                    // Directive name runs up to '=', ',' or ';'
                    var tokenEnd = tokenStart
                    while (tokenEnd < value.length && !"=,;".contains(value[tokenEnd])) {
                        tokenEnd++
                    }
                    // Trimming makes spaces after a separator harmless. Names match
                    // case-insensitively, unknown or empty names are ignored, and a repeated
                    // directive overwrites the earlier value. Only max-stale passes Int.MAX_VALUE
                    // rather than -1 to HttpUtil.toNonNegativeInt.
                    val directive = value.substring(tokenStart, tokenEnd).trim()
                    val parameter: String?

                    if (tokenEnd == value.length || value[tokenEnd] == ',' || value[tokenEnd] == ';') {
                        // Steps past the separator. At the end of the string, pos goes past the
                        // length and ends the loop.
                        pos = tokenEnd + 1
                        parameter = null
                    } else {
                        // Skip '=' and any following spaces or tabs
                        var parameterStart = tokenEnd + 1
                        while (parameterStart < value.length && (value[parameterStart] == ' ' || value[parameterStart] == '\t')) {
                            parameterStart++
                        }

                        if (parameterStart < value.length && value[parameterStart] == '"') {
                            // Quoted value
                            parameterStart++
                            val parameterEnd = value.indexOf('"', parameterStart).takeIf { it >= 0 } ?: value.length
                            // An unterminated quote takes the rest of the value as the parameter.
                            parameter = value.substring(parameterStart, parameterEnd)
                            // pos lands just after the closing quote, often on a separator that
                            // the next pass consumes as an empty directive.
                            pos = parameterEnd + 1
                        } else {
                            // Unquoted value runs up to ',' or ';'
                            pos = parameterStart
                            while (pos < value.length && !",;".contains(value[pos])) {
                                pos++
                            }
                            parameter = value.substring(parameterStart, pos).trim()
                        }
                    }

                    when {
                        "no-cache".equals(directive, ignoreCase = true) -> noCache = true
                        "no-store".equals(directive, ignoreCase = true) -> noStore = true
                        "max-age".equals(directive, ignoreCase = true) -> maxAgeSeconds = HttpUtil.toNonNegativeInt(-1, parameter)
                        "s-maxage".equals(directive, ignoreCase = true) -> sMaxAgeSeconds = HttpUtil.toNonNegativeInt(-1, parameter)
                        "private".equals(directive, ignoreCase = true) -> isPrivate = true
                        "public".equals(directive, ignoreCase = true) -> isPublic = true
                        "must-revalidate".equals(directive, ignoreCase = true) -> mustRevalidate = true
                        "max-stale".equals(directive, ignoreCase = true) -> maxStaleSeconds = HttpUtil.toNonNegativeInt(Int.MAX_VALUE, parameter)
                        "min-fresh".equals(directive, ignoreCase = true) -> minFreshSeconds = HttpUtil.toNonNegativeInt(-1, parameter)
                        "only-if-cached".equals(directive, ignoreCase = true) -> onlyIfCached = true
                        "no-transform".equals(directive, ignoreCase = true) -> noTransform = true
                        "immutable".equals(directive, ignoreCase = true) -> immutable = true
                    }
                }
            }

            // The constructor is private to OkHttp, so it is called by reflection.
            return CacheControl::class.java.declaredConstructors.first { !it.isSynthetic }.apply { isAccessible = true }.newInstance(
                    noCache,
                    noStore,
                    maxAgeSeconds,
                    sMaxAgeSeconds,
                    isPrivate,
                    isPublic,
                    mustRevalidate,
                    maxStaleSeconds,
                    minFreshSeconds,
                    onlyIfCached,
                    noTransform,
                    immutable,
                    if (!canUseHeaderValue) null else headerValue
            ) as CacheControl
        }
    }
}
