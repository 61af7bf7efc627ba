/*
 * Small standalone helpers with no shared state. They null-check a receiver and a lambda before
 * counting or iterating, do arithmetic on unsigned ints and on range ends, apply a function to one
 * element of a char sequence or unsigned array, append a Long to a string, and put a fresh list
 * into a map. Two loaders return fixed iterators over the Android coroutine exception pre-handler
 * and main dispatcher factory, wrapping construction failures the way service loading reports
 * them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.util2

import java.util.ServiceConfigurationError
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.android.AndroidDispatcherFactory
import kotlinx.coroutines.android.AndroidExceptionPreHandler
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * Intrinsics throws a NullPointerException naming receiverName or predicateName when the argument
 * is null. Otherwise it counts the chars for which predicate is true, so "a1b2" with isDigit gives
 * 2.
 */
fun CharSequence.countChars(receiverName: String, predicate: (Char) -> Boolean, predicateName: String): Int {
    Intrinsics.checkNotNullParameter(this, receiverName)
    Intrinsics.checkNotNullParameter(predicate, predicateName)
    return this.count(predicate)
}

/**
 * Unsigned addition wraps modulo 2^32, and a negative count converts to a large UInt: 5u with -1
 * becomes 5u plus 4294967295u, which gives 4u.
 */
inline fun UInt.addToUInt(iterationCount: Int): UInt {
    return this + iterationCount.toUInt()
}

/**
 * Returns a shifted end value, not a new range: (0..9) with 3 gives 12. Int overflow wraps.
 */
inline fun IntRange.addToRangeEnd(iterationCount: Int): Int {
    return this.endInclusive + iterationCount
}

/**
 * An out-of-range index throws from the indexed get before transform runs. The same holds for the
 * unsigned-array variants below.
 */
inline fun CharSequence.mapCharAt(index: Int, transform: (Char) -> Any?): Any? {
    return transform(this[index])
}

inline fun UByteArray.mapUByteAt(index: Int, transform: (UByte) -> Any?): Any? {
    return transform(this[index])
}

inline fun UIntArray.mapUIntAt(index: Int, transform: (UInt) -> Any?): Any? {
    return transform(this[index])
}

inline fun ULongArray.mapULongAt(index: Int, transform: (ULong) -> Any?): Any? {
    return transform(this[index])
}

inline fun UShortArray.mapUShortAt(index: Int, transform: (UShort) -> Any?): Any? {
    return transform(this[index])
}

/**
 * "id" with 42 gives "id42".
 */
inline fun String.appendLong(elem: Long): String {
    val builder = StringBuilder(this)
    builder.append(elem)
    return builder.toString()
}

/**
 * Any existing value for name is replaced. The returned list is the instance stored in the map, so
 * elements added through it appear in the map.
 */
inline fun <K> LinkedHashMap<K, in ArrayList<String>>.putNewListIn(name: K): ArrayList<String> {
    val result = ArrayList<String>()
    this.put(name, result)
    return result
}

/**
 * Behaves like putNewListIn but accepts any MutableMap.
 */
inline fun <K> MutableMap<K, in ArrayList<String>>.putNewListInMap(name: K): ArrayList<String> {
    val result = ArrayList<String>()
    this.put(name, result)
    return result
}

/**
 * Any failure while constructing the handler is rethrown as ServiceConfigurationError with the
 * original as cause. The iterator comes from a fixed-size list and yields exactly one element.
 */
fun loadExceptionHandlers(): Iterator<CoroutineExceptionHandler> {
    try {
        val array = arrayOf<CoroutineExceptionHandler>(AndroidExceptionPreHandler())
        return array.asList().iterator()
    } catch (t: Throwable) {
        throw ServiceConfigurationError(t.message, t)
    }
}

/**
 * Both arguments are null-checked, and the receiver's own iterator is returned as is.
 */
fun Iterable<Any?>.iterateIterable(receiverName: String, transform: (Any?) -> Any?, transformName: String): Iterator<Any?> {
    Intrinsics.checkNotNullParameter(this, receiverName)
    Intrinsics.checkNotNullParameter(transform, transformName)
    return this.iterator()
}

fun Sequence<Any?>.iterateSequence(receiverName: String, transform: (Any?) -> Any?, transformName: String): Iterator<Any?> {
    Intrinsics.checkNotNullParameter(this, receiverName)
    Intrinsics.checkNotNullParameter(transform, transformName)
    return this.iterator()
}

/**
 * Yields first through last inclusive, and nothing when first is greater than last.
 */
inline fun IntRangeIterator(first: Int, last: Int): IntIterator {
    return (first..last).iterator()
}

/**
 * Any non-null element throws ClassCastException; null passes silently.
 */
inline fun CoroutineContext.Element?.requireNullElement() {
    if (this != null) {
        throw ClassCastException()
    }
}

/**
 * Uses the same construction and error wrapping as loadExceptionHandlers, yielding one
 * AndroidDispatcherFactory.
 */
fun loadInternalDispatcherFactories(): Iterator<MainDispatcherFactory> {
    try {
        val array = arrayOf<MainDispatcherFactory>(AndroidDispatcherFactory())
        return array.asList().iterator()
    } catch (t: Throwable) {
        throw ServiceConfigurationError(t.message, t)
    }
}
