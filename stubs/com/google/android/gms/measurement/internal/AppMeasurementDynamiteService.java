// Stand-in for the measurement SDK's dynamite service: the measurement root it serves.
package com.google.android.gms.measurement.internal;

import e5.k1_2;

public final class AppMeasurementDynamiteService {
    public final k1_2 a;

    public AppMeasurementDynamiteService(k1_2 owner) {
        a = owner;
    }
}
