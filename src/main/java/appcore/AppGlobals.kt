package appcore

import android.app.Activity
import android.content.Context
import java.lang.ref.WeakReference

/** Process-wide handles, set by MainActivity at start-up. */
object AppGlobals {
    /** The application context. */
    lateinit var context: Context

    /** The current MainActivity. */
    var activityRef: WeakReference<Activity>? = null
}
