// Stand-in for the measurement SDK's background jobs by kind (0: hands the queued triggers to the worker).
package e5;

public final class j1_2 implements Runnable {
    public b2_2 b;
    private final int kind;

    public j1_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            b.zzl().C(b::V);
        }
    }
}
