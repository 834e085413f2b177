// Stand-in for the measurement SDK's conditional user property parcel: the app id and the property.
package com.google.android.gms.measurement.internal;

public final class zzac {
    public final String a;
    public final Property c;

    public zzac(String appId, String name, Object value) {
        a = appId;
        c = new Property(name, value);
    }

    public static final class Property {
        public final String b;
        private final Object value;

        Property(String name, Object value) {
            b = name;
            this.value = value;
        }

        public Object zza() {
            return value;
        }
    }
}
