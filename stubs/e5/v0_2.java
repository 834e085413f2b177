// Stand-in for the measurement SDK's prefs-backed health monitor: its prefs and its time window.
package e5;

public final class v0_2 {
    public final t0_2 a;
    public final long b;

    public v0_2(t0_2 prefs, long window) {
        a = prefs;
        b = window;
    }
}
