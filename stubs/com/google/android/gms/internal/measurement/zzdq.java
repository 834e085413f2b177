// Stand-in for the measurement SDK's init parameters: the origin and the consent and DMA values.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class zzdq {
    public final String zze;
    public final Bundle zzg;

    public zzdq(String origin, Bundle params) {
        zze = origin;
        zzg = params;
    }
}
