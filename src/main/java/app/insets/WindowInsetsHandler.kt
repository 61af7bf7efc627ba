/*
 * Stands behind several callback types, window-insets listeners and RxJava function interfaces,
 * choosing each method's behaviour from the integer mode and casting delegate to the type that
 * method needs. The secondary constructors fill both fields: a RealConnectionPool built on
 * TaskRunner.INSTANCE with 5 and 5L under mode 16, or an empty LinkedHashSet under mode 17. Casts
 * are unchecked, so callers must pair each mode with a matching delegate, or the first use throws
 * ClassCastException.
 */
package app.insets

import android.graphics.Rect
import java.util.Objects
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import okhttp3.internal.concurrent.TaskRunner
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import windowinsets.InsetsListener
import io.reactivex.internal.functions.ObjectHelper
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout
import com.qmuiteam.qmui.widget.QMUINotchConsumeLayout
import com.qmuiteam.qmui.widget.webview.QMUIWebView
import java.util.Collections
import java.util.Comparator
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import okhttp3.internal.connection.RealConnectionPool

/**
 * mode is mutable and read on every call, so changing it after construction switches the branch
 * every later call takes.
 */
class WindowInsetsHandler(@JvmField var mode: Int, @JvmField val delegate: Any?) : InsetsListener, OnApplyWindowInsetsListener, Function<Any?, Any?>, Consumer<Any?>, Predicate<Any?>, BiConsumer<Any?, Any?> {

    /**
     * Builds the pool in the caller's time unit, then goes through the pool constructor to get
     * mode 16.
     */
    constructor(timeUnit: TimeUnit) : this(RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, timeUnit))

    /**
     * Mode 16 matches no explicit when branch, so it takes the else path in applyInsets, test and
     * apply.
     */
    constructor(delegate: RealConnectionPool) : this(16, delegate)

    // Mode 17 holds a set; any other mode becomes mode 16 with a delegate timed in minutes.
    constructor(mode: Int) : this(
        if (mode != 17) 16 else mode,
        if (mode != 17) RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES) else LinkedHashSet<Any?>()
    )

    /**
     * Mode 0 handles a collapsing top bar; every other mode treats delegate as a QMUIWebView.
     */
    @Suppress("UNCHECKED_CAST")
    override fun applyInsets(view: View, insets: Insets) {
        when (mode) {
            0 -> {
                val collapsingTopBarLayout = delegate as QMUICollapsingTopBarLayout
                // When the view does not fit system windows, null is what gets stored instead of
                // the incoming values.
                var newInsets: Insets? = insets
                if (!ViewCompat.getFitsSystemWindows(view)) {
                    newInsets = null
                }
                // Relayout is requested only when the stored insets differ from the incoming ones.
                // mLastInsets belongs to QMUI's own package, so it is read and set by reflection.
                val lastInsets = QMUICollapsingTopBarLayout::class.java.getDeclaredField("mLastInsets").apply { isAccessible = true }
                if (lastInsets.get(collapsingTopBarLayout) != insets) {
                    lastInsets.set(collapsingTopBarLayout, newInsets)
                    collapsingTopBarLayout.requestLayout()
                }
            }
            else -> {
                val qmuiwebview = delegate as QMUIWebView
                // Insets reach the web view only while it dispatches its safe-area inset.
                if (qmuiwebview.isNeedDispatchSafeAreaInset) {
                    // Pixel insets are divided by density and truncated; e.g. a 100 px top inset
                    // at density 3.0 gives 33.33, sent as 33.
                    val density = qmuiwebview.context.resources.displayMetrics.density
                    // The private setter is found by name with a single Rect parameter; if it is
                    // absent the lookup throws NoSuchMethodException.
                    QMUIWebView::class.java.getDeclaredMethod("setStyleDisplayCutoutSafeArea", Rect::class.java).apply { isAccessible = true }.invoke(
                        qmuiwebview,
                        Rect(
                            (0.0f + insets.left / density).toInt(),
                            (0.0f + insets.top / density).toInt(),
                            (0.0f + insets.right / density).toInt(),
                            (0.0f + insets.bottom / density).toInt()
                        )
                    )
                }
            }
        }
    }

    /**
     * Notifies the notch layout and returns the same insets object, so this listener consumes
     * nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        (delegate as QMUINotchConsumeLayout).notifyInsetMaybeChanged()
        return windowInsets
    }

    /**
     * Used as an RxJava Predicate, an item passes only when it equals delegate, so the filter
     * keeps one value.
     */
    override fun test(`object`: Any): Boolean {
        return when (mode) {
            12 -> {
                Objects.requireNonNull(delegate)
                throw NullPointerException()
            }
            else -> {
                // Modes other than 12 compare with ObjectHelper.equals.
                ObjectHelper.equals(`object`, delegate)
            }
        }
    }

    /**
     * As a BiConsumer, stores value under the key delegate computes from it; a repeated key
     * replaces the earlier entry, and a null value throws before delegate runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(map: Any?, value: Any?) {
        (map as MutableMap<Any?, Any?>).put((delegate as Function<Any?, Any?>).apply(value!!), value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(`object`: Any): Any {
        return when (mode) {
            3, 4, 5, 6, 7, 8, 9, 10 -> apply(`object` as Array<Any?>)!!
            else -> {
                val list = `object` as MutableList<Any?>
                Collections.sort(list, delegate as Comparator<Any?>?)
                list
            }
        }
    }

    /**
     * As a Consumer, ignores the item and runs delegate as an Action on each call.
     */
    override fun accept(`object`: Any?) {
        (delegate as Action).run()
    }

    @Suppress("UNCHECKED_CAST")
    @JvmName("apply2")
    fun apply(targets: Array<Any?>): Any? {
        // Each mode needs an exact array length: mode minus one for modes 3 to 9, and 9 for any
        // other; e.g. mode 5 needs 4 elements, and 3 elements throws IllegalArgumentException.
        val size = targets.size
        when (mode) {
            3 -> {
                if (size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got $size")
                }
                // The BiFunction's result is discarded and the first element is returned; a null
                // in either slot throws before the call.
                val biFunction = delegate as BiFunction<Any?, Any?, Any?>
                val first = targets[0]
                val second = targets[1]
                biFunction.apply(first!!, second!!)
                return first
            }
            4 -> {
                if (size != 3) {
                    throw IllegalArgumentException("Array of size 3 expected but got $size")
                }
                Objects.requireNonNull(delegate)
                throw NullPointerException()
            }
            5 -> {
                if (size != 4) {
                    throw IllegalArgumentException("Array of size 4 expected but got $size")
                }
                Objects.requireNonNull(delegate)
                throw NullPointerException()
            }
            6 -> {
                if (size != 5) {
                    throw IllegalArgumentException("Array of size 5 expected but got $size")
                }
                Objects.requireNonNull(delegate)
                throw NullPointerException()
            }
            7 -> {
                if (size != 6) {
                    throw IllegalArgumentException("Array of size 6 expected but got $size")
                }
                Objects.requireNonNull(delegate)
                throw NullPointerException()
            }
            8 -> {
                if (size != 7) {
                    throw IllegalArgumentException("Array of size 7 expected but got $size")
                }
                Objects.requireNonNull(delegate)
                throw NullPointerException()
            }
            9 -> {
                if (size != 8) {
                    throw IllegalArgumentException("Array of size 8 expected but got $size")
                }
                Objects.requireNonNull(delegate)
                throw NullPointerException()
            }
            else -> {
                if (size != 9) {
                    throw IllegalArgumentException("Array of size 9 expected but got $size")
                }
                Objects.requireNonNull(delegate)
                throw NullPointerException()
            }
        }
    }
}
