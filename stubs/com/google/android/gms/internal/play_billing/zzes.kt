// Stand-in for the Play Billing library's request-metadata message, encoded as zzim; zzer builds it.
package com.google.android.gms.internal.play_billing

class zzes(@JvmField val fields: Map<Int, Any>) {
    fun zzQ() = encode(fields)

    companion object {
        @JvmStatic
        fun zza() = zzer()
    }
}
