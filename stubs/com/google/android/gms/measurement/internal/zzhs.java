// Stand-in for the measurement service's binder: what the app calls, handed to its manager.
package com.google.android.gms.measurement.internal;

import e5.u3_2;

public final class zzhs {
    public final u3_2 a;

    public zzhs(u3_2 manager) {
        a = manager;
    }
}
