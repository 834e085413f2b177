// Stand-in for ML Kit's event-details builder.
package com.google.android.gms.internal.mlkit_vision_face;

public class zzku {
    zzkr type;

    public zzku zze(zzkr type) {
        this.type = type;
        return this;
    }
}
