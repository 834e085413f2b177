// Stand-in for the measurement SDK's feature switch for reading the manifest consent defaults as tri-state values.
package com.google.android.gms.internal.measurement;

public final class zznw {
    public static boolean on = true;

    public static boolean zza() {
        return on;
    }
}
