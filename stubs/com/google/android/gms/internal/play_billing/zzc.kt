// Stand-in for the Play Billing library's logger.
package com.google.android.gms.internal.play_billing

import android.util.Log

object zzc {
    @JvmStatic
    fun zzn(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
