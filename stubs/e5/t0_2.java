// Stand-in for the measurement SDK's prefs: the values it keeps in its SharedPreferences file.
package e5;

import android.content.SharedPreferences;
import android.util.SparseArray;

public final class t0_2 extends c3.a_2 {
    public SharedPreferences c;
    public v0_2 f;
    public boolean s;
    public final w0 g = new w0(this, "first_open_time");
    public final w0 p = new w0(this, "start_up_done");
    public final w0 r = new w0(this, "session_id");
    public final w0 z = new w0(this, "default_event_parameters");
    public final e0.c_2 h = new e0.c_2(this, "app_instance_id");
    public final e0.c_2 n = new e0.c_2(this, "allow_personalized_ads");
    public final e0.c_2 w = new e0.c_2(this, "feature_rollouts");
    public final e0.c_2 x = new e0.c_2(this, "install_referrer");
    private final SparseArray<Long> triggers = new SparseArray<>();

    t0_2(k1_2 owner) {
        super(owner);
    }

    public SharedPreferences A() {
        return a.a.getSharedPreferences(a.a.getPackageName() + "_preferences", 0);
    }

    public SharedPreferences B() {
        x();
        return c;
    }

    public SparseArray<Long> C() {
        return triggers;
    }

    public v1_2 D() {
        return new v1_2(v1_2.p(B().getString("consent_settings", "")), B().getInt("consent_source", 100));
    }

    public boolean x(int source) {
        return v1_2.h(source, D().b);
    }

    /** A session lasts 30 minutes from its id, the time it started in seconds. */
    public boolean y(long now) {
        // The 1800-second limit is fixed in this stub, while Firebase Analytics defaults to 30
        // minutes and lets the app change the timeout through setSessionTimeoutDuration.
        return now / 1000 - r.a() > 1800;
    }

    public void z(boolean deferred) {
        B().edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }
}
