/*
 * Holds a lazily created LinkedList of activities, built on the first read of value.
 */
package lifecycle

import android.app.Activity
import java.util.LinkedList

/** The activities that are alive, oldest first, kept by [LifecycleCallbacks]. */
object ActivityRegistry {
    val activities = lazy { LinkedList<Activity>() }
}
