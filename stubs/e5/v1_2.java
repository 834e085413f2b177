// Stand-in for the measurement SDK's consent settings: a value per type and their source (lower wins; 100 when unset).
package e5;

import android.os.Bundle;

import java.util.EnumMap;

public final class v1_2 {
    public final EnumMap<u1_2, t1_2> a;
    public final int b;

    public v1_2(EnumMap<u1_2, t1_2> values, int source) {
        a = values;
        b = source;
    }

    public v1_2(Boolean adStorage, Boolean analyticsStorage, int source) {
        this(m(u1_2.AD_STORAGE, adStorage), source);
        a.put(u1_2.ANALYTICS_STORAGE, c(analyticsStorage));
    }

    public static v1_2 d(int source, Bundle params) {
        return new v1_2(g(params, "ad_storage"), g(params, "analytics_storage"), source);
    }

    public static boolean h(int source, int storedSource) {
        return source <= storedSource;
    }

    public boolean i(u1_2 type) {
        return a.get(type) != t1_2.DENIED;
    }

    public boolean q() {
        for (t1_2 value : a.values()) {
            if (value != null && value != t1_2.UNINITIALIZED) {
                return true;
            }
        }
        return false;
    }

    static t1_2 c(Boolean value) {
        return value == null ? t1_2.UNINITIALIZED : value ? t1_2.GRANTED : t1_2.DENIED;
    }

    static Boolean g(Bundle params, String key) {
        String value = params.getString(key);
        return "granted".equals(value) ? Boolean.TRUE : "denied".equals(value) ? Boolean.FALSE : null;
    }

    static EnumMap<u1_2, t1_2> m(u1_2 type, Boolean value) {
        EnumMap<u1_2, t1_2> values = new EnumMap<>(u1_2.class);
        values.put(type, c(value));
        return values;
    }

    /** The stored form: one character per consent type, '-' unset, '0' denied, '1' granted. */
    static String f(EnumMap<u1_2, t1_2> values) {
        StringBuilder s = new StringBuilder();
        for (u1_2 type : u1_2.values()) {
            s.append("-01".charAt(values.getOrDefault(type, t1_2.UNINITIALIZED).ordinal()));
        }
        return s.toString();
    }

    static EnumMap<u1_2, t1_2> p(String stored) {
        EnumMap<u1_2, t1_2> values = new EnumMap<>(u1_2.class);
        for (int i = 0; i < stored.length(); i++) {
            values.put(u1_2.values()[i], t1_2.values()["-01".indexOf(stored.charAt(i))]);
        }
        return values;
    }
}
