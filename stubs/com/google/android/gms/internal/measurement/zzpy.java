// Stand-in for the measurement SDK's feature switch for the triggers receiver and the background trigger thread.
package com.google.android.gms.internal.measurement;

public final class zzpy {
    public static boolean on = true;

    public static boolean zza() {
        return on;
    }
}
