// Stand-in for the measurement SDK's DMA consent settings: the ad-user-data value and its source, stored as "source:values".
package e5;

import android.os.Bundle;

import java.util.EnumMap;

public final class o_2 {
    public final int a;
    public final String b;
    public final EnumMap<u1_2, t1_2> e;

    public o_2(EnumMap<u1_2, t1_2> values, int source, Boolean dmaRegion, String cpsDisplay) {
        a = source;
        e = values;
        b = source + ":" + v1_2.f(values);
    }

    public o_2(int source, Boolean dmaRegion, Boolean adUserData, String cpsDisplay) {
        this(v1_2.m(u1_2.AD_USER_DATA, adUserData), source, dmaRegion, cpsDisplay);
    }

    public static o_2 a(int source, Bundle params) {
        return new o_2(source, null, v1_2.g(params, "ad_user_data"), null);
    }

    public static o_2 b(String stored) {
        if (stored == null) {
            return new o_2(100, null, null, null);
        }
        int colon = stored.indexOf(':');
        return new o_2(v1_2.p(stored.substring(colon + 1)), Integer.parseInt(stored.substring(0, colon)), null, null);
    }

    public static Boolean c(Bundle params) {
        return v1_2.g(params, "ad_personalization");
    }
}
