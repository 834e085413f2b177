// Stand-in for the measurement SDK's start-up parameters.
package e5;

import com.google.android.gms.internal.measurement.zzdq;

public final class z1 {
    public final long f;
    public final zzdq g;

    public z1(long time, zzdq params) {
        f = time;
        g = params;
    }
}
