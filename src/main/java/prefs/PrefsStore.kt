/*
 * Each call reads AppGlobals.context, so it must be set first; putString uses apply, which writes
 * to disk in the background.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import appcore.AppGlobals

/** The app's one private preferences file. */
object PrefsStore {
    fun prefs(): SharedPreferences =
        AppGlobals.context.getSharedPreferences("device_info", Context.MODE_PRIVATE)

    fun putString(key: String, value: String) {
        prefs().edit().putString(key, value).apply()
    }
}
