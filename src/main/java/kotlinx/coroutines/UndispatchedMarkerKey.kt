@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines

/** kotlinx's UndispatchedMarker (private to its file) under its R8 name, reached from its own package. */
object f2_2 {
    @JvmField
    val a: kotlin.coroutines.CoroutineContext.Key<*> = UndispatchedMarker
}
