/*
 * Top-level helpers of several unrelated kinds. They persist a string map to private shared
 * preferences, blend ARGB colors, and parse date text into UTC epoch milliseconds by cutting
 * tokens with findDelimiter and matching them against okhttp date patterns. They merge coroutine
 * contexts: mergeContexts folds with foldCopy and feeds withDefaultDispatcher, and
 * recordThreadContext stores a context in a caller coroutine. They also probe device properties
 * (isMiui reads through getSystemProperty), drain an Rx source on the calling thread, read bounded
 * numeric JVM properties and rethrow fatal errors. The file-level suppression lets the code reach
 * internal members of kotlinx.coroutines, okhttp and RxJava.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.tracking

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import io.reactivex.Observer
import io.reactivex.ObservableSource
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.Properties
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.UndispatchedMarkerKey
import kotlinx.coroutines.Dispatchers
import okhttp3.internal.UTC

fun savePreferences(context: Context, prefsName: String, hashMap: HashMap<String, String>) {
    val sharedPreferencesEdit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
    if (sharedPreferencesEdit != null) {
        // Each key is written with its map value; keys already stored but absent from the map stay
        // as they are.
        val it = hashMap.keys.iterator()
        while (it.hasNext()) {
            val next = it.next()
            sharedPreferencesEdit.putString(next, hashMap[next])
        }
        // commit writes synchronously before returning.
        sharedPreferencesEdit.commit()
    }
}

fun blendColor(fraction: Float, from: Int, to: Int): Int {
    // Out-of-range fractions are pinned, so -0.5 yields from and 2.0 yields to, channel for
    // channel.
    val clampedFraction: Float = fraction.coerceIn(0f, 1f)
    // Each channel moves linearly by factor clampedFraction, truncated toward zero. With clampedFraction = 0.5, alpha from 0
    // to 255 gives 127.
    return Color.argb(
        ((Color.alpha(to) - Color.alpha(from)) * clampedFraction).toInt() + Color.alpha(from),
        ((Color.red(to) - Color.red(from)) * clampedFraction).toInt() + Color.red(from),
        ((Color.green(to) - Color.green(from)) * clampedFraction).toInt() + Color.green(from),
        ((Color.blue(to) - Color.blue(from)) * clampedFraction).toInt() + Color.blue(from)
    )
}



var storedText: String? = null


// Returns the index of the first char in [scanFrom, scanTo) whose date-token status differs from insideToken, or scanTo.
fun findDelimiter(dateText: String, scanFrom: Int, scanTo: Int, insideToken: Boolean): Int {
    var index = scanFrom
    while (index < scanTo) {
        val ch = dateText[index]
        // These count as token characters: digits, ASCII letters, ':', control characters other
        // than tab, and anything from 127 up. Space, tab, comma and other punctuation separate
        // tokens. For "06 Nov" from 0 with insideToken = true, the result is 2.
        if (((ch < ' ' && ch != '\t') || ch >= 127.toChar() || ('0' <= ch && '9' >= ch) || (('a' <= ch && 'z' >= ch) || ('A' <= ch && 'Z' >= ch) || ch == ':')) == !insideToken) {
            return index
        }
        index++
    }
    return scanTo
}



/**
 * Combines a parent context with an added one for a child coroutine. Without any
 * CopyableThreadContextElement on either side this is a plain plus. Otherwise the parent's
 * copyable elements are copied or merged with same-key elements of context2, and what is left of
 * context2 is appended last, so its elements win on key clashes.
 */
fun mergeContexts(
    context: CoroutineContext,
    context2: CoroutineContext,
    isNewCoroutine: Boolean
): CoroutineContext {
    var combinedContext: CoroutineContext
    val hasElement = { result: Boolean, element: CoroutineContext.Element -> result || element is CopyableThreadContextElement<*> }
    val hasElementFold: Boolean = (context.fold(false, hasElement))
    val hasElementFold2: Boolean = (context2.fold(false, hasElement))

    if (hasElementFold || hasElementFold2) {
        // folded begins as all of context2, and foldCopy removes each key it merges, so only what
        // the parent did not consume remains.
        val folded = Ref.ObjectRef<CoroutineContext?>()
        folded.element = context2
        val folded2: CoroutineContext = context.fold(
            kotlin.coroutines.EmptyCoroutineContext, foldCopy(folded, isNewCoroutine)
        )
        if (hasElementFold2) {
            folded.element =
                folded.element!!.fold(
                    kotlin.coroutines.EmptyCoroutineContext,
                    { result: CoroutineContext, element: CoroutineContext.Element -> result + if (element is CopyableThreadContextElement<*>) element.copyForChild() else element }
                )
        }
        // Example: the parent holds copyable A under key K and context2 holds B under K. folded2
        // gets A.mergeForChild(B) and K is gone from the leftover, so the result keeps the single
        // merged element.
        val ref = folded2.plus(folded.element!!)
        combinedContext = ref
    } else {
        combinedContext = context.plus(context2)
    }
    return combinedContext
}

// Adds each element to the fold; a copyable one is copied for a new coroutine, or merged with the
// element of its key that leftover still holds (which is then taken out of leftover).
private fun foldCopy(leftover: Ref.ObjectRef<CoroutineContext?>, isNewCoroutine: Boolean) =
    { result: CoroutineContext, element: CoroutineContext.Element ->
        val newElement = leftover.element!![element.key]
        if (element !is CopyableThreadContextElement<*>) {
            result + element
        } else if (newElement == null) {
            result + if (isNewCoroutine) element.copyForChild() else element
        } else {
            // Dropping the key keeps the raw context2 element from being appended later and
            // replacing the merged one.
            leftover.element = leftover.element!!.minusKey(element.key)
            result + element.mergeForChild(newElement)
        }
    }

/**
 * Tries up to three sources, moving on while the result is empty: the first output line of
 * getprop, then build.prop in the system root directory, then, below API level 28,
 * SystemProperties.get through reflection. A null or empty name returns an empty string at once.
 */
@SuppressLint("PrivateApi")
fun getSystemProperty(name: String?): String? {
    if (TextUtils.isEmpty(name)) {
        return ""
    }

    var systemProperty: String? = null
    var bufferedReader: BufferedReader? = null
    try {
        bufferedReader = BufferedReader(
            InputStreamReader(Runtime.getRuntime().exec("getprop $name").inputStream), 1024
        )
        systemProperty = bufferedReader.readLine()
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            bufferedReader?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // A failed exec or a command with no output leaves null, which becomes empty so the build.prop
    // lookup runs.
    if (systemProperty == null) {
        systemProperty = ""
    }

    if (TextUtils.isEmpty(systemProperty)) {
        val properties = Properties()
        try {
            properties.load(FileInputStream(File(Environment.getRootDirectory(), "build.prop")))
            systemProperty = properties.getProperty(name, "")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            systemProperty = ""
        } catch (e: IOException) {
            e.printStackTrace()
            systemProperty = ""
        }

        if (TextUtils.isEmpty(systemProperty) && Build.VERSION.SDK_INT < 28) {
            try {
                val cls = Class.forName("android.os.SystemProperties")
                // The static method is invoked with the Class as receiver, which reflection
                // ignores for statics; its result returns directly, and each caught reflection
                // failure gives an empty string.
                return (cls.getMethod("get", *arrayOf<Class<*>>(String::class.java, String::class.java))
                    .invoke(cls, *arrayOf<Any?>(name, ""))) as String?
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
                return ""
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
                return ""
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
                return ""
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                return ""
            }
        }
    }
    return systemProperty ?: ""
}


/**
 * True only when the reflected BuildEx class loads and its getOsBrand result equals the expected
 * brand ignoring case; any Throwable, including a missing class, gives false.
 */
fun isHuawei(): Boolean {
    return try {
        Class.forName("com.huawei.system.BuildEx").run {
            "Harmony".equals(getMethod("getOsBrand").invoke(this)?.toString(), ignoreCase = true)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        false
    }
}

fun isMiui(): Boolean {
    // Any non-empty value from getSystemProperty's sources counts, so this call may run a shell
    // command and read a file.
    return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))
}

/**
 * ro.miui.cts picks the default for persist.sys.miui_optimization: false when it is "1", true
 * otherwise, including empty or null results. The flag is read with that default, so an unset flag
 * reports false only when ro.miui.cts is "1". The caught reflection failures all return true.
 */
fun isMiuiOptimizationOn(): Boolean {
    try {
        return Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java, String::class.java)
            .invoke(null, "ro.miui.cts", "")?.toString()?.let { "1" == it }
            .let {
                Class.forName("android.os.SystemProperties").getMethod(
                    "getBoolean",
                    String::class.java, Boolean::class.java
                )
                    .invoke(null, "persist.sys.miui_optimization", it != true)
            }?.toString()?.toBoolean() ?: false
    } catch (e: ClassNotFoundException) {
        e.printStackTrace()
        return true
    } catch (e: InvocationTargetException) {
        e.printStackTrace()
        return true
    } catch (e: NoSuchMethodException) {
        e.printStackTrace()
        return true
    } catch (e: IllegalAccessException) {
        e.printStackTrace()
        return true
    }
}


fun coil.size.Size.isOriginalSize(): Boolean = this == coil.size.Size.ORIGINAL

/**
 * Merges the scope's context with context as for a new coroutine and adds Dispatchers.Default only
 * when no ContinuationInterceptor is present, so an existing dispatcher is kept.
 */
fun withDefaultDispatcher(
    scope: kotlinx.coroutines.CoroutineScope,
    context: CoroutineContext
): CoroutineContext {
    var newContext = mergeContexts(scope.coroutineContext, context, true)
    val defaultDispatcher = Dispatchers.Default
    if (newContext !== defaultDispatcher && newContext[kotlin.coroutines.ContinuationInterceptor] == null) {
        newContext = newContext.plus(defaultDispatcher)
    }
    return newContext
}


/**
 * Each token is tried against the time, day, month and year patterns in that order, skipping
 * fields already filled. A token therefore fills only the first empty field whose pattern it
 * matches, and later tokens for a filled field are ignored. Missing or out-of-range fields make
 * require throw IllegalArgumentException.
 */
fun parseHttpDate(limit: Int, input: String): Long {
    var year = -1
    var month = -1
    var dayOfMonth = -1
    var hour = -1
    var minute = -1
    var second = -1
    val matcher = okhttp3.CookieDatePatterns.TIME_PATTERN.matcher(input)
    // Starting with insideToken false skips leading delimiters; if there is no token, pos is limit
    // and the loop never runs.
    var pos = findDelimiter(input, 0, limit, false)
    while (pos < limit) {
        // The char at pos is already a token char, so the search for the exclusive end starts one
        // position later.
        val end = findDelimiter(input, pos + 1, limit, true)
        matcher.region(pos, end)
        when {
            (hour == -1) && matcher.usePattern(okhttp3.CookieDatePatterns.TIME_PATTERN).matches() -> {
                hour = matcher.group(1).toInt()
                minute = matcher.group(2).toInt()
                second = matcher.group(3).toInt()
            }

            (dayOfMonth == -1) && matcher.usePattern(okhttp3.CookieDatePatterns.DAY_OF_MONTH_PATTERN).matches() -> {
                dayOfMonth = matcher.group(1).toInt()
            }

            (month == -1) && matcher.usePattern(okhttp3.CookieDatePatterns.MONTH_PATTERN).matches() -> {
                val monthString = matcher.group(1).lowercase(Locale.US)
                // The number is the position of the lowercased name in MONTH_PATTERN's source
                // text, divided by 4; the later calendar set subtracts 1 for Calendar's zero-based
                // months.
                month = okhttp3.CookieDatePatterns.MONTH_PATTERN.pattern().indexOf(monthString) / 4
            }

            else -> {
                val yearPattern = okhttp3.CookieDatePatterns.YEAR_PATTERN
                if ((year == -1) && matcher.usePattern(yearPattern).matches()) {
                    year = matcher.group(1).toInt()
                }
            }
        }
        pos = findDelimiter(input, end + 1, limit, false)
    }

    // Two-digit years: 70..99 mean 19xx, 0..69 mean 20xx.
    if (year in 70..99) {
        year += 1900
    }
    if (year in 0..69) {
        year += 2000
    }

    require(year >= 1601)
    require(month != -1)
    require(dayOfMonth in 1..31)
    require(hour in 0..23)
    require(minute in 0..59)
    require(second in 0..59)

    val calendar = GregorianCalendar(UTC)
    // With leniency off, a day the month lacks, such as 31 in a 30-day month, makes timeInMillis
    // throw instead of rolling into the next month.
    calendar.isLenient = false
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month - 1)
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}


/**
 * A BlockingObserver queues the notifications, and this thread drains the queue into observer
 * until a terminal notification arrives or the BlockingObserver is disposed. observer receives the
 * BlockingObserver as its Disposable, which lets it stop the loop.
 */
fun <T> blockingSubscribe(
    observer: Observer<in T>,
    source: ObservableSource<out T>
) {
    val queue = LinkedBlockingQueue<Any>()
    val blockingObserver = io.reactivex.internal.observers.BlockingObserver<T>(queue)
    observer.onSubscribe(blockingObserver)
    source.subscribe(blockingObserver)

    while (!blockingObserver.isDisposed) {
        // poll returns at once when a notification waits; take blocks only on an empty queue.
        var o: Any? = queue.poll()
        if (o == null) {
            try {
                o = queue.take()
            } catch (e: InterruptedException) {
                // An interrupt while waiting cancels the upstream and reaches observer as an
                // error.
                blockingObserver.dispose()
                observer.onError(e)
                return
            }
        }
        // acceptFull hands o to observer and returns true for a completion or error, which ends
        // the loop.
        if (blockingObserver.isDisposed || source === io.reactivex.internal.observers.BlockingObserver.TERMINATED
            || io.reactivex.internal.util.NotificationLite.acceptFull(o, observer)) {
            break
        }
    }
}

/**
 * An unset property, or one a SecurityException blocks, returns defaultValue without a range
 * check. Non-numeric text or a value outside minValue..maxValue throws IllegalStateException; for
 * example, "0" with range 1..10 throws and "5" returns 5.
 */
fun getLongProperty(name: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
    val value = try {
        System.getProperty(name)
    } catch (e: SecurityException) {
        null
    }
    if (value == null) return defaultValue
    val parsed = value.toLongOrNull()
        ?: error("System property '$name' has unrecognized value '$value'")
    if (parsed !in minValue..maxValue) {
        error("System property '$name' should be in range $minValue..$maxValue, but is '$parsed'")
    }
    return parsed
}

fun getIntProperty(name: String, defaultValue: Int, minValue: Int = 1, maxValue: Int = Int.MAX_VALUE): Int {
    // The bounds and the default are Ints, so the returned Long always fits and toInt loses
    // nothing.
    return getLongProperty(name, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()
}

/**
 * Only VirtualMachineError, ThreadDeath and LinkageError are rethrown; any other throwable returns
 * normally for the caller to handle.
 */
fun Throwable.rethrowFatal() {
    if (this is VirtualMachineError) throw this
    if (this is ThreadDeath) throw this
    if (this is LinkageError) throw this
}

// Walks the caller frames (stopping at a DispatchedCoroutine) for the nearest UndispatchedCoroutine and stores the context/value pair in it.
fun recordThreadContext(continuation: Continuation<*>, context: CoroutineContext, value: Any?): UndispatchedCoroutine<*>? {
    // Returns null unless the continuation exposes caller frames and the context holds an element
    // under key UndispatchedMarkerKey.KEY.
    if (continuation !is CoroutineStackFrame) return null
    if (context[UndispatchedMarkerKey.KEY] == null) return null
    var frame: CoroutineStackFrame = continuation
    var coroutine: UndispatchedCoroutine<*>? = null
    // The starting frame itself is never checked, because the walk moves to the caller first. It
    // ends without a result at a DispatchedCoroutine frame or when callerFrame is null.
    while (frame !is kotlinx.coroutines.DispatchedCoroutine<*>) {
        frame = frame.callerFrame ?: break
        if (frame is UndispatchedCoroutine<*>) {
            coroutine = frame
            break
        }
    }
    coroutine?.saveThreadContext(context, value)
    return coroutine
}
