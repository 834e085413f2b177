// Stand-in for the measurement SDK's front end: consent, user properties, session, TCF values, triggers, event interceptor.
package e5;

import android.content.SharedPreferences;
import android.util.SparseArray;

import app.dispatch.DispatchTask;

import com.google.android.gms.measurement.internal.zzmv;

import java.util.ArrayList;
import java.util.List;

public final class b2_2 extends c3.a_2 {
    public y1_2 d;
    public final y0_2 n;
    public SharedPreferences.OnSharedPreferenceChangeListener q;
    public m_2 r;
    /** The consent in force and the cached app instance id. */
    public v1_2 e;
    public String o;
    private final List<zzmv> triggers = new ArrayList<>();

    b2_2(k1_2 owner) {
        super(owner);
        n = new y0_2(owner);
    }

    public c3.a_2 w() {
        k1_2.c(a.k);
        return a.k;
    }

    /** Stores the DMA settings on the worker, if their source takes precedence. */
    public void F(o_2 settings, boolean now) {
        zzl().C(new DispatchTask(10, settings, this));
    }

    public void G(v1_2 consent) {
        e = consent;
        zzj().n.c("Setting consent, source", consent.b);
    }

    public void H(v1_2 consent, long time, boolean now) {
        if (r().x(consent.b)) {
            r().B().edit().putString("consent_settings", v1_2.f(consent.a)).putInt("consent_source", consent.b).apply();
        } else {
            zzj().l.c("Lower precedence consent source ignored, proposed source", consent.b);
        }
    }

    public void K(Boolean enabled, boolean now) {
        SharedPreferences.Editor editor = r().B().edit();
        (enabled == null ? editor.remove("measurement_enabled") : editor.putBoolean("measurement_enabled", enabled)).apply();
    }

    public void L(String appInstanceId) {
        o = appInstanceId;
    }

    public void P(String origin, String name, Object value, boolean fromApp) {
        r().B().edit().putString(name, String.valueOf(value)).apply();
    }

    /** Starts a session when none is running. */
    public void R() {
        long now = System.currentTimeMillis();
        if (r().y(now)) {
            r().r.b(now / 1000);
        }
    }

    public void U() {
        r().B().edit().putString("stored_tcf_param", r().A().getString("IABTCF_TCString", null)).apply();
    }

    /** Records the queued triggers' times by key. */
    public void V() {
        SparseArray<Long> recorded = r().C();
        for (zzmv trigger : triggers) {
            recorded.put(trigger.c, trigger.b);
        }
        triggers.clear();
    }

    public List<zzmv> W() {
        return triggers;
    }
}
