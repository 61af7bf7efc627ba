/*
 * Orders values for sorting: kind 0 hands output configurations to SurfaceSorter, and any other
 * kind calls the stored two-argument function.
 */
package androidx.camera.core.internal.compat.workaround

import androidx.camera.core.impl.SessionConfig
import java.util.Comparator

/**
 * Compares through [SurfaceSorter] when kind is 0, otherwise through a two-argument function returning a number.
 */
class SurfaceOrderComparator(val kind: Int, val delegate: Any?) :
    Comparator<Any?> {

    /**
     * Kind 0 expects a SurfaceSorter delegate. Otherwise the delegate must return a Number, which
     * is truncated, so 2.7 gives 2.
     */
    override fun compare(lhs: Any?, rhs: Any?): Int {
        // A non-function delegate or a non-Number result throws ClassCastException. A Long result
        // keeps only its low 32 bits, so 4294967297 compares as 1.
        when (this.kind) {
            0 -> return SurfaceSorter.compareOutputConfigs(
                this.delegate as SurfaceSorter?,
                lhs as SessionConfig.OutputConfig?,
                rhs as SessionConfig.OutputConfig?
            )
            else -> return ((this.delegate as (Any?, Any?) -> Any?).invoke(lhs, rhs) as Number).toInt()
        }
    }
}
