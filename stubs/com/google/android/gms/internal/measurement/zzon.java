// Stand-in for the measurement SDK's feature switch for DMA consent handling.
package com.google.android.gms.internal.measurement;

public final class zzon {
    public static boolean on = true;

    public static boolean zza() {
        return on;
    }
}
