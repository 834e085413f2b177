// Stand-in for the measurement SDK's session tracker: its timeout job ends the session.
package e5;

public final class f3_2 extends c3.a_2 {
    public final m_2 e = new m_2(a, () -> r().r.b(0));

    f3_2(k1_2 owner) {
        super(owner);
    }
}
