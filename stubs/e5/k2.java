// Stand-in for the measurement SDK's delayed job that reads the TCF prefs again after they change.
package e5;

public final class k2 extends m_2 {
    public k2(b2_2 frontend, k1_2 owner, int kind) {
        super(owner, frontend::U);
    }
}
