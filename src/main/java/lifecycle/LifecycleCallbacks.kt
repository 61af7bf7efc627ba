/*
 * Adds each activity when it is created and removes it when it is destroyed, so the list is in
 * creation order. The other lifecycle callbacks do nothing.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Feeds [ActivityRegistry] with the activities as they are created and destroyed. */
class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Reading value creates the list on first use.
        ActivityRegistry.activities.value.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removes the first matching entry, and does nothing for an activity that was never added.
        ActivityRegistry.activities.value.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
