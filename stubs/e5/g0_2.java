// Stand-in for the measurement SDK's local data store, a database among the app's files.
package e5;

public final class g0_2 extends c3.a_2 {
    public g0_2(k1_2 owner) {
        super(owner);
    }

    public void C() {
        a.a.deleteDatabase("google_app_measurement_local.db");
    }
}
