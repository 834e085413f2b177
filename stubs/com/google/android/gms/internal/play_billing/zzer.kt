// Stand-in for the Play Billing library's request-metadata builder: 1 library version, 2 (24),
// 3 package name, 4 name, 5 version code.
package com.google.android.gms.internal.play_billing

class zzer {
    private val fields = HashMap<Int, Any>()

    fun zza(versionCode: String) = apply { fields[5] = versionCode }

    fun zzb(packageName: String) = apply { fields[3] = packageName }

    fun zzc(name: String) = apply { fields[4] = name }

    fun zzd(libraryVersion: String) = apply { fields[1] = libraryVersion }

    fun zze(value: Int) = apply { fields[2] = value }

    fun zzi(): Any = zzes(HashMap(fields))
}
