// Stand-in for the measurement SDK's app identity (package, installer, version, app ids), filled in by the start-up task.
package e5;

import java.util.List;

public final class h0_2 extends c3.a_2 {
    public String c;
    public String d;
    public int e;
    public String f;
    public long g;
    public long h;
    public List i;
    public int k;
    public String l;
    public String m;
    public long o;
    public String p;

    public h0_2(k1_2 owner) {
        super(owner);
    }

    /** Its initialisation runs inline in the start-up task, which then counts it. */
    @Override
    public void y() {
    }

    public b4_2 s() {
        k1_2.b(a.l);
        return a.l;
    }

    public String A() {
        x();
        return c;
    }

    public String B() {
        x();
        return l;
    }

    /** A new Firebase instance id resets the app instance id. */
    public void C() {
        r().h.i(null);
    }
}
