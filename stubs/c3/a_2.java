// Stand-in for the measurement SDK's component base: owner, logger, prefs, worker and init-once rule (E created, G initialised).
package c3;

import e5.f1;
import e5.k1_2;
import e5.m0_2;
import e5.t0_2;

public abstract class a_2 {
    public final k1_2 a;
    public boolean b;

    protected a_2(k1_2 owner) {
        a = owner;
        owner.E++;
    }

    public m0_2 zzj() {
        return a.i;
    }

    public t0_2 r() {
        k1_2.b(a.h_2);
        return a.h_2;
    }

    public f1 zzl() {
        return a.zzl();
    }

    public void t() {
        zzl().t();
    }

    public void x() {
        if (!b) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public void y() {
        if (b) {
            throw new IllegalStateException("Can't initialize twice");
        }
        a.G.incrementAndGet();
        b = true;
    }
}
