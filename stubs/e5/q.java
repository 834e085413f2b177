// Stand-in for the measurement SDK's app component, the first made and initialised at start-up.
package e5;

public final class q extends c3.a_2 {
    public q(k1_2 owner) {
        super(owner);
    }

    public void v() {
        y();
    }
}
