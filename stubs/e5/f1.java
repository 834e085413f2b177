// Stand-in for the measurement SDK's scheduler: one worker thread that runs posted jobs in order.
package e5;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class f1 extends c3.a_2 {
    private Thread w;
    private final ExecutorService e = Executors.newSingleThreadExecutor(r -> {
        w = new Thread(r, "Measurement Worker");
        w.setDaemon(true);
        return w;
    });

    f1(k1_2 owner) {
        super(owner);
    }

    @Override
    public void t() {
        if (Thread.currentThread() != w) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void C(Runnable job) {
        x();
        e.execute(job);
    }
}
