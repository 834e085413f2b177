// Stand-in for the measurement SDK's app-info parcel: the app's package, GMP app id and version.
package com.google.android.gms.measurement.internal;

public final class zzn {
    public final String a;
    public final String b;
    public final String c;

    public zzn(String packageName, String gmpAppId, String version) {
        a = packageName;
        b = gmpAppId;
        c = version;
    }
}
