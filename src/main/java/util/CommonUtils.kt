/*
 * Collects Android helper routines for screen and view measurement, bitmap tinting, rotation and
 * Base64 decoding, OkHttp header building with character checks, RxJava scalar subscription,
 * coroutine start and scope handling, theme attribute lookup, camera focus rectangles, and a
 * tracking request sender that retries through cached addresses. headersOf runs every pair through
 * checkHeaderName and checkHeaderValue. The stat-record methods share one preference key and this
 * object's lock. createScope guarantees the Job that cancelScope later requires. The resolve*Attr
 * methods share one reused TypedValue, and executeWithIpFallback reads and updates IpCache and
 * DnsFallback across calls, so its path for a host depends on earlier attempts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package util

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import client.TrackClient
import codec.Base64Codec
import common.HttpResult
import common.PrefUtils
import utils.AppContextHolder
import app.diagnostics.DeviceInfo
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.functions.Function
import io.reactivex.internal.functions.ObjectHelper
import okhttp3.internal.format
import io.reactivex.Observer
import io.reactivex.ObservableSource
import app.tracking.AppUtils
import tracking.DnsFallback
import app.tracking.ExceptionLogger
import tracking.IpCache
import app.tracking.SdkGlobals
import tracking.StringHelper
import tracking.TrackRequest
import kotlinx.coroutines.Job
import com.qmuiteam.qmui.util.QMUIViewHelper
import app.worker.StatRecord

import com.qmuiteam.qmui.R
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView

import coil.size.Size
import coil.size.ViewSizeResolver

import io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarDisposable

import java.io.ByteArrayInputStream
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.Callable

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn

import okhttp3.Headers

object CommonUtils {
    @JvmField
    val resumeToken = Symbol("RESUME_TOKEN")

    /**
     * Display.getSize reports the app's usable area in the current rotation, which can be smaller
     * than the raw panel because system decorations may be left out.
     */
    fun getScreenSize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        return Point().apply { defaultDisplay.getSize(this) }
    }

    /**
     * Width and height are resolved the same way. WRAP_CONTENT gives Dimension.Undefined. Otherwise the layout
     * param minus padding is used if positive, else the measured size minus padding. If neither is
     * positive the whole result is null. Padding counts only when sizeResolver.subtractPadding is set. Example:
     * layout width 300 with padding 20 and 20 gives 280. MATCH_PARENT or no layout params gives
     * -1, which falls through to the measured size.
     */
    fun getViewSize(sizeResolver: ViewSizeResolver<*>): Size? {
        val widthParam = sizeResolver.view.layoutParams?.width ?: -1
        val widthView = sizeResolver.view
        val viewWidth = widthView.width
        val paddingWidth = if (sizeResolver.subtractPadding) widthView.paddingLeft + widthView.paddingRight else 0
        // WRAP_CONTENT is tested before the positive checks because its value is negative and
        // would otherwise fall through to the measured size.
        val widthDimension = if (widthParam == ViewGroup.LayoutParams.WRAP_CONTENT) {
            coil.size.Dimension.Undefined
        } else if (widthParam - paddingWidth > 0) {
            coil.size.Dimension.Pixels(widthParam - paddingWidth)
        } else if (viewWidth - paddingWidth > 0) {
            coil.size.Dimension.Pixels(viewWidth - paddingWidth)
        } else {
            null
        }
        // Returning here skips the height work entirely when the width cannot be resolved.
        if (widthDimension == null) {
            return null
        }

        val heightView = sizeResolver.view
        val heightParam = heightView.layoutParams?.height ?: -1
        val viewHeight = heightView.height
        val paddingHeight = if (sizeResolver.subtractPadding) heightView.paddingTop + heightView.paddingBottom else 0
        val heightDimension = if (heightParam == ViewGroup.LayoutParams.WRAP_CONTENT) {
            coil.size.Dimension.Undefined
        } else if (heightParam - paddingHeight > 0) {
            coil.size.Dimension.Pixels(heightParam - paddingHeight)
        } else if (viewHeight - paddingHeight > 0) {
            coil.size.Dimension.Pixels(viewHeight - paddingHeight)
        } else {
            null
        }
        if (heightDimension == null) {
            return null
        }
        return Size(widthDimension, heightDimension)
    }

    /**
     * Only a strictly taller screen counts as portrait, so a square screen returns false; e.g.
     * 1080x2340 gives true.
     */
    fun isPortrait(context: Context): Boolean {
        val screenSize = getScreenSize(context)
        return screenSize.y > screenSize.x
    }

    /**
     * SRC_IN keeps the source's alpha and replaces its colour with tintColor, so transparent
     * pixels stay transparent and opaque ones become solid tint. The result is a new bitmap with
     * the same size and config, and the source is left unchanged; null in gives null out.
     */
    fun tintBitmap(sourceBitmap: Bitmap?, tintColor: Int): Bitmap? {
        if (sourceBitmap == null) return null
        val tintedBitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, sourceBitmap.config)
        val canvas = Canvas(tintedBitmap)
        val paint = Paint().apply { this.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN) }
        canvas.drawBitmap(sourceBitmap, 0f, 0f, paint)
        return tintedBitmap
    }

    /**
     * Takes a flat name, value, name, value list. Every entry must be non-null and is trimmed
     * before checking, so " Accept " becomes "Accept". An odd count, a null entry or a bad
     * character throws IllegalArgumentException before any Headers object is built.
     */
    fun headersOf(vararg namesAndValues: String?): Headers {
        if (namesAndValues.size % 2 != 0) {
            throw IllegalArgumentException("Expected alternating header names and values")
        }
        @Suppress("UNCHECKED_CAST")
        val values = namesAndValues.clone() as Array<String?>
        for (i in values.indices) {
            val value = values[i] ?: throw IllegalArgumentException("Headers cannot be null")
            values[i] = value.trim()
        }
        @Suppress("UNCHECKED_CAST")
        val headers = values as Array<String>
        // Stepping by two pairs each name at index with its value at index + 1; the even-length
        // check keeps index + 1 in range.
        for (index in 0 until headers.size step 2) {
            val name = headers[index]
            val value = headers[index + 1]
            checkHeaderName(name)
            checkHeaderValue(value, name)
        }
        return Headers.headersOf(*headers)
    }

    fun computeRectCenter(rect: Rect) {
        val centerX = rect.centerX()
        val centerY = rect.centerY()
        val width = rect.width()
        val height = rect.height()
        val halfWidth = rect.width() / 2
        val halfHeight = rect.height() / 2
    }

    /**
     * Creates the coroutine without interception, then wraps it with the context's dispatcher and
     * resumes it cancellably with Unit, so the block starts on that dispatcher. If creation or the
     * first resume throws, completion is resumed with the failure and the exception is still
     * rethrown to the caller.
     */
    fun startCoroutine(block: suspend Any?.() -> Any?, receiver: Any?, completion: Continuation<Any?>) {
        try {
            val continuation = block.createCoroutineUnintercepted(receiver, completion).intercepted()
            continuation.resumeCancellableWith(Result.success(Unit))
        } catch (throwable: Throwable) {
            completion.resumeWith(Result.failure(throwable))
            throw throwable
        }
    }

    /**
     * Returns false only when source is not a Callable, leaving the caller to subscribe normally.
     * Otherwise the observer has been terminated or subscribed by the time it returns true. A null
     * value at either level completes the observer. Any thrown error is passed to Exceptions.throwIfFatal and then
     * delivered as onError.
     */
    fun subscribeScalar(observer: Observer<Any?>, source: ObservableSource<*>, mapper: Function<Any, *>): Boolean {
        if (source is Callable<*>) {
            val value: Any?
            try {
                value = (source as Callable<Any>).call()
            } catch (error: Throwable) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(error)
                // EmptyDisposable.error calls onSubscribe before onError, so the observer sees the
                // usual subscribe-then-terminate order.
                EmptyDisposable.error(error, observer)
                return true
            }

            if (value == null) {
                EmptyDisposable.complete(observer)
                return true
            } else {
                val mappedSource: ObservableSource<*>

                try {
                    val mapped = mapper.apply(value)
                    // A null from the mapper becomes a NullPointerException with this message,
                    // which the catch below delivers as onError.
                    ObjectHelper.requireNonNull(mapped, "The mapper returned a null ObservableSource")
                    mappedSource = mapped as ObservableSource<*>
                } catch (error: Throwable) {
                    io.reactivex.exceptions.Exceptions.throwIfFatal(error)
                    EmptyDisposable.error(error, observer)
                    return true
                }

                if (mappedSource is Callable<*>) {
                    val scalarValue: Any?

                    try {
                        scalarValue = (mappedSource as Callable<Any>).call()
                    } catch (error: Throwable) {
                        io.reactivex.exceptions.Exceptions.throwIfFatal(error)
                        EmptyDisposable.error(error, observer)
                        return true
                    }

                    if (scalarValue == null) {
                        EmptyDisposable.complete(observer)
                        return true
                    }

                    // A mapped source that is also a Callable is unwrapped here, and its single
                    // value is emitted synchronously through ScalarDisposable.
                    val disposable = ScalarDisposable(observer, scalarValue)
                    // onSubscribe has to come before run(), which emits the value and completes,
                    // so the observer holds the disposable before any item arrives.
                    observer.onSubscribe(disposable)
                    disposable.run()
                } else {
                    // A mapped source that is not Callable is subscribed directly and delivers on
                    // its own schedule.
                    mappedSource.subscribe(observer)
                }

                return true
            }
        } else {
            return false
        }
    }

    /**
     * A job is added only when the context has none under Job. cancelScope depends on
     * finding one.
     */
    fun createScope(context: CoroutineContext): CoroutineScope {
        val job = context.get(Job)
        return CoroutineScope(
            if (job == null) context.plus(Job(null)) else {
                context
            }
        )
    }

    /**
     * Any failure, including bad Base64 or undecodable image bytes, is swallowed and yields null.
     * With inDensity 480 and inTargetDensity from the screen, BitmapFactory scales pixels by
     * target/480; e.g. a 300-pixel-wide image on a 320 dpi screen decodes 200 pixels wide.
     */
    fun decodeBase64Drawable(context: Activity, img: String): BitmapDrawable? {
        var result: BitmapDrawable? = null
        var `is`: ByteArrayInputStream? = null
        try {
            `is` = ByteArrayInputStream(Base64Codec.decode(img))
            val options = BitmapFactory.Options().apply {
                inDensity = 480
                inTargetDensity = context.resources.displayMetrics.densityDpi
            }
            result = BitmapFactory.decodeStream(`is`, null, options)?.let { BitmapDrawable(context.resources, it) }
        } catch (ignored: Throwable) {
        } finally {
            // Closing in finally runs on both the success and failure paths; a close error is
            // ignored so it cannot replace the result.
            `is`?.let {
                try {
                    it.close()
                } catch (ignored: Throwable) {
                }
            }
        }
        return result
    }

    /**
     * Read, save, remove and append all lock this object, so a read-modify-write in one cannot
     * interleave with another. A missing or empty preference, or a parse failure, yields
     * StatRecord(3).
     */
    @Synchronized
    fun getStatRecord(context: Context): StatRecord {
        try {
            // All stat-record methods read and write this single key, so they share one stored
            // record.
            val preferences = PrefUtils.getString(context, null, "alipay_cashier_statistic_record", null)
            return if (TextUtils.isEmpty(preferences)) {
                StatRecord(3)
            } else {
               StatRecord(preferences)
            }
        } catch (throwable: Throwable) {
            AppUtils.logThrowable(throwable)
        }
        return StatRecord(3)
    }

    @Synchronized
    fun saveStatRecord(context: Context, record: StatRecord) {
        try {
            PrefUtils.putString(context, null, "alipay_cashier_statistic_record", record.serialize())
        } catch (throwable: Throwable) {
            AppUtils.logThrowable(throwable)
        }
    }

    /**
     * Drops every entry whose value equals orderId, so several keys pointing at the same order all
     * go, then writes the rest back. A null context or an empty orderId returns before anything is
     * read. Nested getStatRecord and saveStatRecord calls re-enter the same lock instead of
     * blocking.
     */
    @Synchronized
    fun removeStatRecord(context: Context?, orderId: String?) {
        AppUtils.formatLog("RecordPref", "stat remove $orderId")
        if (context == null || TextUtils.isEmpty(orderId)) {
            return
        }
        val r = getStatRecord(context)
        val statMap = r.entries
        if (statMap.isEmpty()) {
            return
        }
        try {
            // Keys are collected first and removed afterwards; with standard Java maps, removing
            // inside the for loop can throw ConcurrentModificationException.
            val keysToRemove: MutableList<String> = mutableListOf()
            for ((key, value) in statMap) {
                if (orderId == value) {
                    keysToRemove.add(key)
                }
            }
            for (k in keysToRemove) {
                statMap.remove(k)
            }
            saveStatRecord(context, r)
            keysToRemove.size
            return
        } catch (throwable: Throwable) {
            AppUtils.logThrowable(throwable)
        }
        // When removal fails, the stored record is replaced with an empty StatRecord(3) instead
        // of the partly edited one.
        statMap.size
        saveStatRecord(context, StatRecord(3))
    }

    /**
     * Stores orderId under payUrl, or under a random UUID when payUrl is empty, so entries without
     * a URL never overwrite each other. When the record already holds more than 20 entries it is
     * cleared first, so at most 21 are kept; e.g. a record with 21 entries ends up holding only
     * the new one.
     */
    @Synchronized
    fun appendStatRecord(context: Context?, orderId: String?, payUrl: String?) {
        AppUtils.formatLog("RecordPref", "stat append $payUrl , $orderId")
        if (context == null || TextUtils.isEmpty(orderId)) {
            return
        }
        // payUrl!! is reached only when TextUtils.isEmpty is false, which also rules out null.
        val cacheKey = if (TextUtils.isEmpty(payUrl)) UUID.randomUUID().toString() else payUrl!!
        val e = getStatRecord(context)
        val statMap = e.entries
        if (statMap.size > 20) {
            statMap.clear()
        }
        // orderId was checked non-empty above; an existing entry under the same key is replaced.
        statMap[cacheKey] = orderId!!
        saveStatRecord(context, e)
    }

    /**
     * True for JVM primitive classes, String, the boxed wrappers of the eight primitives and
     * java.lang.Void. Only exact class equality is tested, so Int::class.java and
     * Int::class.javaObjectType give true while CharSequence or Number give false.
     */
    fun Class<out Any?>.isSimpleType(): Boolean {
        val klass = this
        if (klass.isPrimitive){ return true}
        if (klass == String::class.java) {return true}
        if (klass == Int::class.javaObjectType) {return true}
        if (klass == Long::class.javaObjectType) {return true}
        if (klass == Double::class.javaObjectType) {return true}
        if (klass == Float::class.javaObjectType) {return true}
        if (klass == Boolean::class.javaObjectType) {return true}
        if (klass == Short::class.javaObjectType) {return true}
        if (klass == Char::class.javaObjectType) {return true}
        if (klass == Byte::class.javaObjectType) {return true}
        if (klass == Void::class.java) {return true}
        return false
    }

    /**
     * Returns a new bitmap turned 90 degrees clockwise with width and height swapped, always
     * ARGB_8888 whatever the source config; null in gives null out.
     */
    fun rotateBitmap90(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val matrix = Matrix().apply {
            this.setRotate(90f, bitmap.width / 2f, bitmap.height / 2f)
            val transX = bitmap.height.toFloat()
            val values = FloatArray(9)
            this.getValues(values)
            // Subtracting the current translate terms (values[2], values[5]) and adding the height
            // leaves a rotation about the origin shifted right by the source height. Rotation maps
            // (x, y) to (-y, x), so for a 200x100 source the corner (0, 0) lands at (100, 0) and
            // (200, 0) at (100, 200), filling the 100x200 output exactly.
            this.postTranslate(transX - values[2], 0f - values[5])
        }
        val result = Bitmap.createBitmap(bitmap.height, bitmap.width, Bitmap.Config.ARGB_8888)
        val paint = Paint()
        Canvas(result).drawBitmap(bitmap, matrix, paint)
        return result
    }

    /**
     * Reads the QMUITextCommonStyleDef attributes from the style resource defStyle. getIndex walks
     * only the attributes the style defines, so anything it leaves unset keeps the view's current
     * value. Padding is gathered into locals and applied once at the end, so a style that sets
     * only paddingLeft keeps the other three existing paddings.
     */
    fun applyTextStyle(textView: QMUISpanTouchFixTextView, defStyle: Int) {
        val context = textView.context
        val typedArray = context.obtainStyledAttributes(null, R.styleable.QMUITextCommonStyleDef, defStyle, 0)
        val indexCount = typedArray.indexCount
        var paddingLeft = textView.paddingLeft
        var paddingRight = textView.paddingRight
        var paddingTop = textView.paddingTop
        var paddingBottom = textView.paddingBottom
        for (i in 0 until indexCount) {
            val iAttr = typedArray.getIndex(i)
            when {
                iAttr == R.styleable.QMUITextCommonStyleDef_android_gravity -> textView.gravity =
                    typedArray.getInt(iAttr, -1)

                iAttr == R.styleable.QMUITextCommonStyleDef_android_textColor -> textView.setTextColor(
                    typedArray.getColorStateList(iAttr)
                )

                iAttr == R.styleable.QMUITextCommonStyleDef_android_textSize -> textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    typedArray.getDimensionPixelSize(iAttr, 0).toFloat()
                )

                iAttr == R.styleable.QMUITextCommonStyleDef_android_paddingLeft -> paddingLeft =
                    typedArray.getDimensionPixelSize(iAttr, 0)

                iAttr == R.styleable.QMUITextCommonStyleDef_android_paddingRight -> paddingRight =
                    typedArray.getDimensionPixelSize(iAttr, 0)

                iAttr == R.styleable.QMUITextCommonStyleDef_android_paddingTop -> paddingTop =
                    typedArray.getDimensionPixelSize(iAttr, 0)

                iAttr == R.styleable.QMUITextCommonStyleDef_android_paddingBottom -> paddingBottom =
                    typedArray.getDimensionPixelSize(iAttr, 0)

                iAttr == R.styleable.QMUITextCommonStyleDef_android_singleLine -> textView.setSingleLine(
                    typedArray.getBoolean(iAttr, false)
                )

                iAttr == R.styleable.QMUITextCommonStyleDef_android_ellipsize -> {
                    // Stored values 1 to 4 map to START, MIDDLE, END and MARQUEE; any other stored
                    // value leaves ellipsize unchanged, and the default 3 applies only if the
                    // value cannot be read.
                    val ellipsize = typedArray.getInt(iAttr, 3)
                    when (ellipsize) {
                        1 -> textView.ellipsize = TextUtils.TruncateAt.START
                        2 -> textView.ellipsize = TextUtils.TruncateAt.MIDDLE
                        3 -> textView.ellipsize = TextUtils.TruncateAt.END
                        4 -> textView.ellipsize = TextUtils.TruncateAt.MARQUEE
                    }
                }
                iAttr == R.styleable.QMUITextCommonStyleDef_android_maxLines -> textView.maxLines =
                    typedArray.getInt(iAttr, -1)

                iAttr == R.styleable.QMUITextCommonStyleDef_android_background -> QMUIViewHelper.setBackgroundKeepingPadding(
                    textView,
                    typedArray.getDrawable(iAttr)
                )

                // Only the extra spacing comes from the style; the multiplier is fixed at 1.
                iAttr == R.styleable.QMUITextCommonStyleDef_android_lineSpacingExtra -> textView.setLineSpacing(
                    typedArray.getDimensionPixelSize(iAttr, 0).toFloat(), 1f
                )

                iAttr == R.styleable.QMUITextCommonStyleDef_android_drawablePadding -> textView.compoundDrawablePadding =
                    typedArray.getDimensionPixelSize(iAttr, 0)

                iAttr == R.styleable.QMUITextCommonStyleDef_android_textColorHint -> textView.setHintTextColor(
                    typedArray.getColor(iAttr, 0)
                )

                // A null typeface with a style int makes the platform pick the default family in
                // that style, such as bold or italic.
                iAttr == R.styleable.QMUITextCommonStyleDef_android_textStyle -> textView.setTypeface(
                    null,
                    typedArray.getInt(iAttr, -1)
                )
            }
        }
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        // recycle runs after every read; the TypedArray must not be touched afterwards.
        typedArray.recycle()
    }
    /**
     * Every branch treats result code 600 as the case to retry. The first send uses the URL as
     * given, and each retry rewrites the host in request.url through IpCache.replaceHost and sends
     * with true. IpCache slot 2 holds the address reused next time, and a successful retry from
     * slot 1, 3, 4 or a DNS lookup copies its address into slot 2. Any exception is posted to
     * ExceptionLogger, and the last result is returned.
     */
    fun executeWithIpFallback(request: TrackRequest): HttpResult {
        var ip: String? = null
        // Starting at code 600 with an empty body means an exception during the first send still
        // hands that code back to the caller.
        var result = HttpResult(600, "".toByteArray(), null)
        try {
            result = request.send(false)
            IpCache.recordAttempt(request.host, request.hostInfo)

            // After a first-try success the host is resolved and its address stored in slot 2,
            // then persisted; if resolution throws, ip stays null and null is stored.
            if (result.code != 600) {
                val requestHost = request.host
                try {
                    ip = InetAddress.getByName(requestHost).hostAddress
                } catch (e1: Throwable) {
                }
                IpCache.putIp(2, requestHost, ip)
                IpCache.persist(request.host)
            } else {
                // Fall back to the addresses cached for the host
                if (IpCache.getIp(2, request.host) != null) {
                    request.url = IpCache.replaceHost(
                        request.url,
                        IpCache.getIp(2, request.host)
                    )
                    result = request.send(true)
                    if (result.code == 600) {
                        // A failed retry from slot 2 clears that slot, so the next call for the
                        // host goes through the slot 1, 3 and 4 chain instead.
                        IpCache.putIp(2, request.host, null)
                    }
                } else {
                    // Slots 1, 3 and 4 are tried in that order, each only while the result is
                    // still 600; e.g. if slot 1 fails and slot 3 succeeds, slot 4 is skipped and
                    // slot 3's address becomes slot 2.
                    if (IpCache.getIp(1, request.host) != null) {
                        request.url = IpCache.replaceHost(
                            request.url,
                            IpCache.getIp(1, request.host)
                        )
                        result = request.send(true)
                        if (result.code != 600) {
                            val requestHost = request.host
                            IpCache.putIp(
                                2,
                                requestHost,
                                IpCache.getIp(1, requestHost)
                            )
                            IpCache.persist(request.host)
                        }
                    }

                    if (result.code == 600) {
                        if (IpCache.getIp(3, request.host) != null) {
                            request.url = IpCache.replaceHost(
                                request.url,
                                IpCache.getIp(3, request.host)
                            )
                            result = request.send(true)
                            if (result.code != 600) {
                                val requestHost = request.host
                                IpCache.putIp(
                                    2,
                                    requestHost,
                                    IpCache.getIp(3, requestHost)
                                )
                            }
                        }
                    }
                    if (result.code == 600) {
                        if (IpCache.getIp(4, request.host) != null) {
                            request.url = IpCache.replaceHost(
                                request.url,
                                IpCache.getIp(4, request.host)
                            )
                            result = request.send(true)
                            if (result.code != 600) {
                                val requestHost = request.host
                                IpCache.putIp(
                                    2,
                                    requestHost,
                                    IpCache.getIp(4, requestHost)
                                )
                            }
                        }
                    }

                    // The DNS lookup is tried only when the host's fail count is exactly 3, the
                    // cap the counter below stops at, so it happens only after three earlier
                    // failed calls.
                    if (result.code == 600 && DnsFallback.getFailCount(request.host) == 3) {
                        val requestHost = request.host

                        // True when the host was looked up within the last day
                        fun isLookupCached(hostName: String): Boolean {
                            try {
                                val hostKey = StringHelper.toKey(hostName)
                                val sdkContext = SdkGlobals.context
                                var lastLookupTime = 0L
                                try {
                                    lastLookupTime = sdkContext!!.getSharedPreferences("TD_ts_cache_profile", Context.MODE_PRIVATE).getLong(hostKey, 0L)
                                } catch (e1: Throwable) {
                                }
                                // A missing timestamp, or a null SDK context caught above, reads
                                // as 0, so the difference is huge and the host counts as not
                                // looked up.
                                return System.currentTimeMillis() - lastLookupTime <= DateUtils.DAY_IN_MILLIS
                            } catch (e1: Throwable) {
                            }
                            return false
                        }

                        // commit() writes synchronously, so the stored time is already in place
                        // when isLookupCached next runs.
                        fun markLookupCached(hostName: String) {
                            try {
                                val hostKey = StringHelper.toKey(hostName)
                                val sdkContext = SdkGlobals.context
                                sdkContext!!.getSharedPreferences("TD_ts_cache_profile", Context.MODE_PRIVATE).edit()
                                    .putLong(hostKey, System.currentTimeMillis()).commit()
                            } catch (e1: Throwable) {
                            }
                        }

                        // The timestamp is stored before the send, so once a lookup returns an
                        // address, even a failed send blocks another lookup for that host for a
                        // day.
                        val lookedUpToday = isLookupCached(requestHost)
                        if (!lookedUpToday) {
                            val lookedUpIp = DnsFallback.lookup(request.host)
                            if (!StringHelper.isEmpty(lookedUpIp)) {
                                request.url = IpCache.replaceHost(
                                    request.url,
                                    lookedUpIp
                                )
                                markLookupCached(request.host)
                                result = request.send(true)
                                if (result.code != 600) {
                                    val lookedUpHost = request.host
                                    if (SdkGlobals.context != null) {
                                        val lookedUpKey = StringHelper.toKey(lookedUpHost)
                                        val lookupContext = SdkGlobals.context
                                        try {
                                            // A successful lookup address is written to a separate
                                            // preference file under the host key, as well as into
                                            // slot 2 below.
                                            lookupContext!!.getSharedPreferences("TD_IP_CACHE", Context.MODE_PRIVATE).edit().putString(lookedUpKey, lookedUpIp).commit()
                                        } catch (e1: Throwable) {
                                        }
                                        IpCache.putIp(
                                            2,
                                            lookedUpHost,
                                            lookedUpIp
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Each call that still ends in 600 on the retry path raises the host's fail count
                // by one, up to 3; nothing in this method lowers it.
                if (result.code == 600) {
                    if (DnsFallback.getFailCount(request.host) < 3) {
                        val failedHost = request.host
                        DnsFallback.failCounts.put(
                            failedHost,
                            DnsFallback.getFailCount(failedHost) + 1
                        )
                    }
                }
            }
        } catch (th: Throwable) {
            // An exception anywhere stops further retries, and the result of the last completed
            // send is returned.
            ExceptionLogger.postError(th)
        }


        return result
    }
    /**
     * The first call with a non-null context creates the shared TrackClient, if none exists, under
     * TrackClient's class lock, then the shared DeviceInfo. Later calls return that same
     * DeviceInfo and ignore their context and clientKey. A null context returns null even when an
     * instance already exists.
     */
    @Synchronized
    fun getTrackerInstance(maybeContext: Context?, clientKey: String?): DeviceInfo? {
      if (maybeContext == null) {
        return null
      }
      if (DeviceInfo.instance == null) {
        val client = synchronized(TrackClient::class.java) {
          if (TrackClient.instance == null) {
            TrackClient.instance = TrackClient(maybeContext, clientKey)
          }
          TrackClient.instance
        }
        DeviceInfo.client = client
        DeviceInfo.instance = DeviceInfo()
      }
      return DeviceInfo.instance
    }
    /**
     * Straight-line distance between pointers 0 and 1, so the event must carry at least two
     * pointers; e.g. pointers at (0, 0) and (30, 40) give 50.
     */
    fun getPointerDistance(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return Math.sqrt((y * y + x * x).toDouble()).toFloat()
    }

    /**
     * Maps a touch point into a -1000..1000 square and builds a rectangle around it, clamping each
     * edge to that range. The horizontal half-size is previewBufferRatioH * touchMajor / 2 and the
     * vertical one is output * touchMajor / 2. E.g. a touch at (540, 960) in a 1080x1920 preview
     * gives centre (0, 0); with touchMajor 100, previewBufferRatioH 2 and output 3 the result is
     * Rect(-100, -150, 100, 150).
     */
    fun calculateFocusRect(touchMajor: Float, touchX: Float, touchY: Float, previewBufferRatioH: Int, output: Int, previewWidth: Int, previewHeight: Int): Rect {
        val left = (previewBufferRatioH * touchMajor / 2).toInt()
        val right = (output * touchMajor / 2).toInt()

        // 计算中心点
        val centerX = (touchX / previewWidth * 2000f - 1000).toInt()
        val centerY = (touchY / previewHeight * 2000f - 1000).toInt()

        // 应用边距和边界限制
        val focusRect = RectF(
            (centerX - left).coerceIn(-1000, 1000).toFloat(),
            (centerY - right).coerceIn(-1000, 1000).toFloat(),
            (centerX + left).coerceIn(-1000, 1000).toFloat(),
            (centerY + right).coerceIn(-1000, 1000).toFloat()
        )

        // Each edge is already a whole number, so the rounding leaves the values unchanged and
        // only converts the types.
        return Rect(
            Math.round(focusRect.left),
            Math.round(focusRect.top),
            Math.round(focusRect.right),
            Math.round(focusRect.bottom)
        )
    }

    /**
     * Throws if the scope's context has no job under Job.
     */
    fun cancelScope(scope: CoroutineScope) {
      val job = scope.coroutineContext.get(Job)
          ?: throw IllegalStateException("Scope cannot be cancelled because it does not have a job: $scope")
      // cancel(null) uses the default CancellationException and also cancels every child of that
      // job.
      job.cancel(null)
    }

    /**
     * Throws an [IllegalArgumentException] with [message] when [expression] is false.
     */
     fun checkArgument(message: String, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(message)
        }
    }
     /**
      * Accepts only non-empty names made of visible ASCII from '!' to '~', so spaces, tabs,
      * control characters and non-ASCII letters are rejected; e.g. "X Id" fails at index 1 with
      * 0x20.
      */
     fun checkHeaderName(name: String) {
        if (name.isEmpty()) {
            throw IllegalArgumentException("name is empty")
        } else {
            val length = name.length

            for (charIndex in 0 until length) {
                val headerChar = name[charIndex]

                if (headerChar !in '!'..'~') {
                    throw IllegalArgumentException(format("Unexpected char %#04x at %d in header name: %s", headerChar.code, charIndex, name))
                }
            }

        }
    }

    /**
     * Inside this object this member takes precedence over the standard library's requireNotNull;
     * it throws NullPointerException rather than IllegalArgumentException and returns nothing.
     */
    fun requireNotNull(value: Any?) {
        if (value == null) throw NullPointerException("Argument must not be null")
    }
     /**
      * Unlike names, values may be empty and may hold spaces and tabs; any other character outside
      * ' '..'~', such as a newline or a non-ASCII letter, throws with its index and the header
      * name, e.g. "a\nb" fails at index 1 with 0x0a.
      */
     fun checkHeaderValue(value: String, name: String) {
        loop0@ for (i in 0 until value.length) {
            val headerChar = value[i]

            if (headerChar == '\t' || headerChar in ' '..'~') {
                continue@loop0
            }

            throw IllegalArgumentException(format("Unexpected char %#04x at %d in %s value: %s", headerChar.code, i, name, value))
        }

    }

    /**
     * Whatever startUndispatchedOrReturn returns is handed straight back. A suspension marker from it suspends
     * the caller, and any other value resumes it immediately.
     */
    suspend fun runSuspendBlock(block: Function2<Any?, Continuation<Any?>, Any?>): Any? {
        return suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
            val scope = ScopeCoroutine(cont.context, cont)
            // startUndispatchedOrReturn runs the block on the current thread up to its first
            // suspension, with the ScopeCoroutine as both receiver and completion.
            scope.startUndispatchedOrReturn(scope, block as suspend ScopeCoroutine<Any?>.() -> Any?)
        }
    }
    /**
     * MATCH_PARENT and WRAP_CONTENT pass through unchanged so layout constants survive; other
     * values are multiplied by density and truncated, e.g. 10 at density 2.75 gives 27.
     * AppContextHolder.context must be set first, otherwise RuntimeException.
     */
    fun dipToPixels(dipValue: Int): Int {
        return if (dipValue in arrayOf(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)){
             dipValue
        }else{
            (dipValue * (AppContextHolder.context?:throw RuntimeException("Utils::Init::Invoke init(context) first!")).resources.displayMetrics.density).toInt()
        }
    }
    /**
     * applyDimension multiplies by density and toInt truncates toward zero; e.g. 1.5 dp at density
     * 1.5 gives 2.25, stored as 2.
     */
    fun dpToPixel(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics).toInt()
    }
    /**
     * Created on first use and reused by every resolve*Attr method; each call overwrites it, so
     * its contents hold only until the next call, from any thread.
     */
    @JvmField
    var tempTypedValue: TypedValue? = null
    /**
     * Returns the resolved data word, or 0 when the theme lacks the attribute, so a missing
     * attribute and a zero value look the same. Resource references are followed by
     * resolveAttribute; a value that is still an attribute reference is resolved by recursing on
     * its data.
     */
    fun resolveColorAttr(resId: Int, theme: Resources.Theme): Int {
        val outValue = tempTypedValue ?: TypedValue().also {
            tempTypedValue = it
        }
        val resolved = theme.resolveAttribute(resId, outValue, true)
        if (!resolved) return 0
        if (outValue.type == TypedValue.TYPE_ATTRIBUTE) {
            // This was pointing at another attribute. Recursively resolve.
            return resolveColorAttr(outValue.data, theme)
        }
        return outValue.data
    }
    /**
     * Tries a direct colour int, wrapped as a single-colour ColorStateList, then an attribute
     * reference resolved recursively, then a resource id loaded through ContextCompat. Returns
     * null for id 0, a missing attribute, or a value without a resource id.
     */
    fun resolveColorStateListAttr(
        context: Context,
        resId: Int,
        theme: Resources.Theme
    ): ColorStateList? {
        if (resId == 0) return null
        val outValue = tempTypedValue ?: TypedValue().also {
            tempTypedValue = it
        }
        val resolved = theme.resolveAttribute(resId, outValue, true)
        if (!resolved) return null
        if (outValue.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
            return ColorStateList.valueOf(outValue.data)
        } else if (outValue.type == TypedValue.TYPE_ATTRIBUTE) {
            // This was pointing at another attribute. Recursively resolve.
            return resolveColorStateListAttr(context, outValue.data, theme)
        }
        val colorResId = outValue.resourceId
        if (colorResId == 0) return null
        return ContextCompat.getColorStateList(context, colorResId)
    }
    /**
     * Treats the resolved data as a complex dimension and converts it to whole pixels, rounding so
     * that a nonzero size is at least 1 pixel; a missing attribute gives 0.
     */
    fun resolveDimensionAttr(resId: Int, context: Context): Int {
        val outValue = tempTypedValue ?: TypedValue().also {
            tempTypedValue = it
        }
        val resolved = context.theme.resolveAttribute(resId, outValue, true)
        if (!resolved) return 0
        val data = outValue.data
        return TypedValue.complexToDimensionPixelSize(data, context.resources.displayMetrics)
    }
    /**
     * Follows the same order as resolveColorStateListAttr, but a colour value becomes a
     * ColorDrawable and a resource id is loaded through AppCompatResources; if loading throws, the
     * error is caught and null is returned.
     */
    fun resolveDrawableAttr(context: Context, resId: Int, theme: Resources.Theme): Drawable? {
        if (resId == 0) return null
        val outValue = tempTypedValue ?: TypedValue().also {
            tempTypedValue = it
        }
        val resolved = theme.resolveAttribute(resId, outValue, true)
        if (!resolved) return null
        if (outValue.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
            return ColorDrawable(outValue.data)
        } else if (outValue.type == TypedValue.TYPE_ATTRIBUTE) {
            // This was pointing at another attribute. Recursively resolve.
            return resolveDrawableAttr(context, outValue.data, theme)
        }
        var drawable: Drawable? = null
        val drawableResId = outValue.resourceId
        if (drawableResId != 0) {
            try {
                drawable = AppCompatResources.getDrawable(context, drawableResId)
            } catch (e: Exception) {
                context.resources.getResourceName(drawableResId)
                e.message
            }
        }
        return drawable
    }
    /**
     * Reads the data through TypedValue.getFloat, so the result is meaningful only for attributes
     * stored as floats; a missing attribute gives 0f.
     */
    fun resolveFloatAttr(resId: Int, theme: Resources.Theme): Float {
        val outValue = tempTypedValue ?: TypedValue().also {
            tempTypedValue = it
        }
        val resolved = theme.resolveAttribute(resId, outValue, true)
        if (!resolved) return 0f
        return outValue.float
    }

}
