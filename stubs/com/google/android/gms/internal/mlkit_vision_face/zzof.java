// Stand-in for ML Kit's logged event, built from the event-details builder.
package com.google.android.gms.internal.mlkit_vision_face;

public class zzof {
    public final zzkr type;

    private zzof(zzkr type) {
        this.type = type;
    }

    public static zzof zzf(zzku builder) {
        return new zzof(builder.type);
    }
}
