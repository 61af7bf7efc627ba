/*
 * The file-level suppression lets this object read the internal UndispatchedMarker and expose it
 * as a Java static field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines

/** kotlinx's UndispatchedMarker (private to its file) as a context key, reached from its own package. */
object UndispatchedMarkerKey {
    @JvmField
    val KEY: kotlin.coroutines.CoroutineContext.Key<*> = UndispatchedMarker
}
