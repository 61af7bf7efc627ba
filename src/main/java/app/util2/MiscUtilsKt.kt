/*
 * Top-level state and assorted utilities. Globals hold a payload, token, session id and coroutine
 * Symbol markers, and statLock guards the stat record store shared by launchBackgroundTask and
 * trySubscribeStat. Result strings shaped like key={value};key={value} are read by
 * extractBracedValue, parseResultPairs and parseResultMap. Other groups cover saturating and
 * consuming atomic counters, a media type parser, weekday and date formatting, reflective lookup
 * of a view's mAttachInfo, and coroutine helpers for undispatched completion, delay and
 * thread-context restore.
 */
@file:Suppress(
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "EXPOSED_PROPERTY_TYPE",
    "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_PARAMETER_TYPE"
)
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.util2

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.View
import app.tracking.AppUtils
import io.reactivex.plugins.RxJavaPlugins
import config.SdkConfig
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.IncompleteStateBox
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import logging.LogContext
import okhttp3.MediaType
import okio.SegmentedByteString
import result.ResultStatus
import stat.StatSubmitter
import util.CommonUtils

@JvmField @Volatile var pendingPayload: String? = null

@JvmField var tokenRefreshed: Boolean = false

/**
 * Each Symbol is a distinct object, so checks against these markers must compare by identity.
 */
@JvmField val closedEmptySymbol: Symbol = Symbol("CLOSED_EMPTY")

@JvmField @Volatile var cachedUserToken: String? = null

@JvmField val removedTaskSymbol: Symbol = Symbol("REMOVED_TASK")

@JvmField val waitingChildrenSymbol: Symbol = Symbol("COMPLETING_WAITING_CHILDREN")

@JvmField var cachedSessionId: String? = null

// Guards the stat record store.
private val statLock = Any()

// OkHttp's media type grammar (MediaType keeps its own patterns private).
private const val MEDIA_TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
/**
 * Group 1 is the type and group 2 the subtype.
 */
private val TYPE_SUBTYPE: Pattern = Pattern.compile("$MEDIA_TOKEN/$MEDIA_TOKEN")
/**
 * Matches ';', optional whitespace and an optional name=value. Group 1 is the name, group 2 an
 * unquoted token, and group 3 the contents of a double-quoted value.
 */
private val PARAMETER: Pattern = Pattern.compile(";\\s*(?:$MEDIA_TOKEN=(?:$MEDIA_TOKEN|\"([^\"]*)\"))?")

fun extractBracedValue(input: String, key: String): String {
    try {
        // key is regex text, not a literal. It must open the input or follow ';', and the lazy
        // group stops at the first '}', so "a={1};resultStatus={9000}" with resultStatus gives
        // "9000".
        val m = Pattern.compile("(^|;)$key=\\{([^}]*?)\\}").matcher(input)
        if (m.find()) {
            return m.group(2)
        }
    } catch (t: Throwable) {
        AppUtils.logThrowable(t)
        return "?"
    }
    // "?" stands for both no match and a thrown exception.
    return "?"
}

fun parseResultPairs(result: String): HashMap<String, String> {
    // Each ';'-separated piece needs "={". The key is the text before it and the value runs to the
    // piece's last '}', so "a={1};b={x}" gives a=1 and b=x. A piece without "={" makes substring
    // throw, a ';' inside a value splits it, and a repeated key keeps its last value.
    val array = Pattern.compile(";").split(result)
    val mResultMap = HashMap<String, String>()
    for (temp in array) {
        var index = temp.indexOf("={")
        val tempkey = temp.substring(0, index)
        val keyPrefix = tempkey + "={"
        // keyPrefix is the piece's own opening text, so index becomes 0 and the value starts right
        // after "={".
        index = temp.indexOf(keyPrefix)
        mResultMap.put(
            tempkey + "",
            temp.substring(
                index + keyPrefix.length,
                temp.lastIndexOf("}")
            )
        )
    }
    return mResultMap
}

fun parseResultMap(logContext: LogContext, result: String): HashMap<String, String> {
    // These canceled-status defaults survive only when parsing throws, because a successful parse
    // replaces the whole map.
    val m = ResultStatus.fromCode(ResultStatus.CANCELED.getCode())
    var mResultMap = HashMap<String, String>()
    mResultMap.put("resultStatus", Integer.toString(m.getCode()))
    mResultMap.put("memo", m.getMemo())
    mResultMap.put("result", "")
    try {
        mResultMap = parseResultPairs(result)
    } catch (t: Throwable) {
        EventLogger.logException(logContext, "biz", "FormatResultEx", t)
    }
    return mResultMap
}

@Synchronized
fun launchBackgroundTask(context: Context?, builder: StatRecordBuilder?, orderInfo: String?, paymentUrl: String?) {
    // Any null among context, builder or orderInfo makes this a no-op. paymentUrl may be null.
    if (context != null && builder != null && orderInfo != null) {
        // An empty record is not appended to the store, but a StatRunnable thread is still started
        // for it.
        val statRecord = builder.build(orderInfo)
        synchronized(statLock) {
            if (!TextUtils.isEmpty(statRecord)) {
                CommonUtils.appendStatRecord(context, statRecord, paymentUrl)
            }
            // A new thread is started on every call, and nothing here joins or tracks it.
            val thread = Thread(StatRunnable(0, statRecord, context))
            thread.start()
        }
    }
}

fun trySubscribeStat(context: Context, statRecord: String): Boolean {
    synchronized(statLock) {
        AppUtils.formatLog("mspl", "stat sub " + statRecord)
        val checker = if (SdkConfig.getInstance().useAltMode) StatSubmitter(2) else StatSubmitter(3)
        try {
            // The record is removed from the store only after submit returns non-null. A null
            // result or an exception leaves it stored and returns false.
            if (checker.submit(null, context, statRecord) != null) {
                CommonUtils.removeStatRecord(context, statRecord)
                return true
            }
        } catch (t: Throwable) {
            AppUtils.logThrowable(t)
            return false
        }
        return false
    }
}

/**
 * For non-negative x, a sum that overflows past Long.MAX_VALUE is stored as Long.MAX_VALUE, and
 * once at that value the counter never changes. Long.MAX_VALUE - 1 plus 5 stores Long.MAX_VALUE. A
 * failed compareAndSet means another thread changed the value, so the loop rereads and retries.
 */
fun AtomicLong.addCapped(x: Long) {
    while (true) {
        val current = this.get()
        if (current == Long.MAX_VALUE) {
            break
        }
        val update = current + x
        val newValue = if (update < 0) Long.MAX_VALUE else update
        if (this.compareAndSet(current, newValue)) {
            break
        }
    }
}

suspend fun delay(timeMillis: Long) {
    var t = timeMillis
// Zero and negative delays return without suspending.
if (t <= 0L) {
    return
}
return suspendCancellableCoroutine {
    // Long.MAX_VALUE suspends with no resume scheduled, so only cancellation ends it. Other values
    // are scheduled on the context's interceptor if it implements Delay, otherwise on
    // DefaultDelay.
    if (t < Long.MAX_VALUE) {
        (it.context[ContinuationInterceptor] as? Delay ?: DefaultDelay).scheduleResumeAfterDelay(
            t,
            it
        )
    }
}
}

/**
 * Calendar.getInstance uses the default time zone, and DAY_OF_WEEK runs from 1 for Sunday to 7 for
 * Saturday, mapped here to Chinese weekday names.
 */
fun getWeekTime(timeInMillis: Long): String {
    var sDate = ""
    val canendar = Calendar.getInstance()
    canendar.setTimeInMillis(timeInMillis)
    val i = canendar.get(Calendar.DAY_OF_WEEK)
    sDate = when (i) {
        1 -> "星期日"
        2 -> "星期一"
        3 -> "星期二"
        4 -> "星期三"
        5 -> "星期四"
        6 -> "星期五"
        7 -> "星期六"
        else -> ""
    }
    return sDate
}

fun String.toMediaType(): MediaType {
    val typeSubtype = TYPE_SUBTYPE.matcher(this)
    // lookingAt anchors at the start but allows trailing text, which the parameter loop then
    // consumes.
    if (!typeSubtype.lookingAt()) {
        var megString = ("No subtype found for: \"" + this + "\"")
        throw IllegalArgumentException(megString)
    }
    val type = typeSubtype.group(1).lowercase(Locale.US)
    val subtype = typeSubtype.group(2).lowercase(Locale.US)
    val parameterNamesAndValues = ArrayList<String>()
    val parameter = PARAMETER.matcher(this)
    // Each pass must match a parameter starting exactly at parsePos, or the input is rejected. A
    // bare ';' matches with no name and is skipped.
    var parsePos = typeSubtype.end()
    while (parsePos < this.length) {
        parameter.region(parsePos, this.length)
        if (!parameter.lookingAt()) {
            var megString = (("Parameter is not formatted correctly: \"" + this.substring(parsePos)) + "\" for: \"") + (this + "\"")
            throw IllegalArgumentException(megString)
        }
        val name = parameter.group(1)
        if (name == null) {
            parsePos = parameter.end()
            continue
        }
        var token = parameter.group(2)
        if (token == null) {
            token = parameter.group(3)
        } else if (token.startsWith("'") && token.endsWith("'") && token.length > 2) {
            token = token.substring(1, token.length - 1)
        }
        parameterNamesAndValues.add(name)
        parameterNamesAndValues.add(token)
        parsePos = parameter.end()
    }
    // The returned MediaType comes from the MediaType companion's toMediaType applied to the whole
    // original string, after the loop above has checked its syntax.
    return with(MediaType) { this@toMediaType.toMediaType() }
}

fun getAttachInfo(view: View): Any? {
    var obj: Any? = null
    // Above API 28 the field is looked up on the runtime class of the root view's parent, and
    // getDeclaredField finds it only if that exact class declares it. At 28 and below it is read
    // from View. Any reflection failure is swallowed and null returned.
    if (Build.VERSION.SDK_INT > 28) {
        val vi = view.getRootView()
        if (vi != null) {
            val vp = vi.getParent()
            if (vp != null) {
                try {
                    val outClass: Class<*> = vp.javaClass
                    val outMethod: Field =
                        outClass.getDeclaredField("mAttachInfo")
                    outMethod.setAccessible(true)
                    obj = outMethod.get(vp)
                } catch (t: Throwable) {
                }
            }
        }
    } else {
        try {
            val outClass: Class<View> =
                View::class.java
            val outMethod: Field =
                outClass.getDeclaredField("mAttachInfo")
            outMethod.setAccessible(true)
            obj = outMethod.get(view)
        } catch (t: Throwable) {
        }
    }
    return obj
}

/**
 * Each call creates a new SimpleDateFormat in the default time zone with Locale.CHINA. HH is the
 * 24-hour clock.
 */
fun formatHourMinute(ms: Long):String{
    return SimpleDateFormat("HH:mm",Locale.CHINA).format(ms)
}

fun formatDateDots(ms: Long):String{
    return SimpleDateFormat("yyyy.MM.dd",Locale.CHINA).format(ms)
}

fun formatDateTime(ms: Long):String{
    return SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA).format(ms)
}

/**
 * Only IllegalArgumentException becomes null; other exceptions propagate.
 */
fun String.toMediaTypeOrNull(): MediaType? {
    try {
        return this.toMediaType()
    } catch (_: IllegalArgumentException) {
        return null
    }
}

/**
 * Long.MAX_VALUE is left untouched. Taking 5 from 3 reports -2 through RxJavaPlugins and stores 0.
 */
fun AtomicLong.consumeRequested(x: Long) {
    // Same compareAndSet retry loop as addCapped, subtracting instead.
    while (true) {
        val current = this.get()
        if (current == Long.MAX_VALUE) {
            break
        }
        val update = current - x
        val newValue = if (update < 0) {
            RxJavaPlugins.onError(
                IllegalStateException("More produced than requested: " + update)
            )
            0L
        } else {
            update
        }

        if (this.compareAndSet(current, newValue)) {
            break
        }
    }
}

/**
 * Binary search over the first segments.size directory entries for offset + 1, returning an exact
 * hit or the insertion point. With entries [3, 7], offset 2 gives key 3 and a hit at 0. Offset 3
 * gives key 4, which ends with low 1, so the result is segment 1.
 */
internal fun SegmentedByteString.segmentIndexForOffset(offset: Int): Int {
    val key = offset + 1
    var mid: Int
    val directory = this.directory
    val segments = this.segments
    var low = 0
    var high = segments.size - 1
    while (true) {
        if (low <= high) {
            mid = (low + high) ushr 1
            val midVal = directory[mid]
            if (midVal < key) {
                low = mid + 1
                continue
            } else if (midVal > key) {
                high = mid - 1
                continue
            }
        } else {
            mid = -low - 1
        }
        // mid.inv() turns -low - 1 back into low.
        return if (mid >= 0) mid else mid.inv()
    }
}

/**
 * The block runs directly with receiver and this coroutine as its continuation. A thrown exception
 * becomes CompletedExceptionally, so it passes through completion like any other result.
 */
fun ScopeCoroutine<*>.runUndispatched(receiver: ScopeCoroutine<*>, blockNonNull: (Any?, ScopeCoroutine<*>) -> Any?): Any? {
    val ret = try {
        blockNonNull(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e, false)
    }

    if (ret === COROUTINE_SUSPENDED) {
        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    }

    // makeCompletingOnce settles the coroutine state. An exceptional final state is rethrown to
    // the caller, and a boxed incomplete state with a non-null inner state is unwrapped.
    val res = this.makeCompletingOnce(ret)
    return if (res === waitingChildrenSymbol) {
        kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    } else if (res is CompletedExceptionally) {
        throw res.cause
    } else {
        if (res is IncompleteStateBox && res.state != null) res.state else res
    }
}

/**
 * Installs the context's thread-context elements for the duration of the block and restores the
 * previous values in finally, even if the block throws or suspends. The block gets a
 * StackFrameContinuation around the caller's continuation, and its return value, or
 * COROUTINE_SUSPENDED, is returned directly.
 */
internal suspend fun <T> withThreadContext(context: CoroutineContext, receiver: Any?, countOrElement: Any?, blockNonNull: (Any?, StackFrameContinuation<*>) -> T): T = kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { uCont ->
    val backupOldValue = updateThreadContext(context, countOrElement)

    try {
        blockNonNull(receiver, StackFrameContinuation(uCont, context))
    } finally {
        restoreThreadContext(context, backupOldValue)
    }
}
