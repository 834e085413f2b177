// Stand-in for a runner that lets one task at a time run on its executor (also a string preference entry).
package e0;

import app.dispatch.DispatchTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class c_2 {
    public final AtomicReference<Thread> e_3 = new AtomicReference<>();
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private final Executor executor;
    private boolean busy;
    private e5.t0_2 prefs;
    private String key;

    public c_2(Executor executor) {
        this.executor = executor;
    }

    public c_2(e5.t0_2 prefs, String key) {
        this((Executor) null);
        this.prefs = prefs;
        this.key = key;
    }

    public String h() {
        return prefs.B().getString(key, null);
    }

    public void i(String value) {
        prefs.B().edit().putString(key, value).apply();
    }

    public synchronized void execute(Runnable task) {
        queue.add(task);
        if (!busy) {
            j();
        }
    }

    public synchronized void j() {
        Runnable next = queue.poll();
        busy = next != null;
        if (busy) {
            executor.execute(new DispatchTask(27, this, next));
        }
    }
}
