// Stand-in for the measurement SDK's feature switch for getSessionId.
package com.google.android.gms.internal.measurement;

public final class zzqj {
    public static boolean on = true;

    public static boolean zza() {
        return on;
    }
}
