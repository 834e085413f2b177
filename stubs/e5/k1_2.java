// Stand-in for the measurement SDK's root: the app context, its components and the start-up state.
package e5;

import android.content.Context;

import java.time.Clock;
import java.util.concurrent.atomic.AtomicInteger;

public final class k1_2 extends s1_2 {
    public final Context a;
    public String b;
    public String c;
    public String s;
    public final Clock n = Clock.systemUTC();
    public final AtomicInteger G = new AtomicInteger();
    public int E;
    public final long H = n.millis();
    public final m0_2 i = new m0_2(this);
    public final e g = new e(this);
    public final t0_2 h_2 = new t0_2(this);
    public final b4_2 l = new b4_2(this);
    public final b2_2 p = new b2_2(this);
    public final f3_2 k = new f3_2(this);
    public g0_2 t;
    public u2_2 u;
    public q v;
    public h0_2 w;
    public boolean x;

    public k1_2(Context context) {
        a = context;
        j = new f1(this);
        i.y();
        j.y();
        g.y();
        p.y();
        k.y();
    }

    public static void b(c3.a_2 component) {
        d(component);
    }

    public static void c(c3.a_2 component) {
        d(component);
    }

    public static void d(c3.a_2 component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        component.x();
    }

    /** 0: enabled; 1: deactivated via the manifest; 3: disabled by the app; 4: disabled via the manifest. */
    public int h() {
        if (Boolean.TRUE.equals(g.D("firebase_analytics_collection_deactivated"))) {
            return 1;
        }
        if (!h_2.B().getBoolean("measurement_enabled", true)) {
            return 3;
        }
        return Boolean.FALSE.equals(g.D("firebase_analytics_collection_enabled")) ? 4 : 0;
    }

    public boolean e() {
        return h() == 0;
    }

    public boolean f() {
        return l.v0("android.permission.INTERNET") && l.v0("android.permission.ACCESS_NETWORK_STATE")
                && (u4.c_2.a(a).f() || g.I() || b4_2.a0(a) && b4_2.s0(a));
    }

    public h0_2 k() {
        d(w);
        return w;
    }

    public g0_2 l() {
        d(t);
        return t;
    }

    public u2_2 n() {
        d(u);
        return u;
    }

    public void o() {
        j.t();
    }
}
