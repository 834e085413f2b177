// Stand-in for the measurement SDK's feature switch for the TCF client.
package com.google.android.gms.internal.measurement;

public final class zzqw {
    public static boolean on = true;

    public static boolean zza() {
        return on;
    }
}
