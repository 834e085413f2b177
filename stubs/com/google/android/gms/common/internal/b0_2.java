// Stand-in for Play services' precondition helpers; hands on to the real Preconditions.
package com.google.android.gms.common.internal;

public class b0_2 {
    public static String f(String value) {
        return Preconditions.checkNotEmpty(value);
    }

    public static void k(boolean state) {
        Preconditions.checkState(state);
    }

    public static String i(String appId) {
        return Preconditions.checkNotEmpty(appId);
    }

    public static void l(boolean state, Object message) {
        Preconditions.checkState(state, message);
    }
}
