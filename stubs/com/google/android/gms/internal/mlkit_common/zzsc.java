// Stand-in for an ML Kit hook run after each unpin; it does nothing here.
package com.google.android.gms.internal.mlkit_common;

public class zzsc {
    public static void zza() {
    }
}
