// Stand-in for the measurement SDK's trigger entry: its key and time.
package com.google.android.gms.measurement.internal;

public final class zzmv {
    public final long b;
    public final int c;

    public zzmv(int key, long time) {
        b = time;
        c = key;
    }
}
