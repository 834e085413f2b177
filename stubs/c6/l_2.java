// Stand-in for Guava's SequentialExecutor: runs its tasks one at a time, in order, on a backing executor.
package c6;

import app.dispatch.DispatchTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class l_2 implements Executor {
    public static final Logger f = Logger.getLogger(l_2.class.getName());
    public final ArrayDeque<Runnable> b = new ArrayDeque<>();
    public int c = 1;
    public long d;
    private final Executor executor;
    private final DispatchTask worker = new DispatchTask(this);

    public l_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        long runs;
        synchronized (b) {
            b.add(task);
            if (c != 1 && c != 2) {
                return;
            }
            runs = d;
            c = 2;
        }
        // If the backing executor throws, the task stays queued and c stays 2 here, while Guava
        // takes the task back out and rethrows.
        executor.execute(worker);
        synchronized (b) {
            if (d == runs && c == 2) {
                c = 3;
            }
        }
    }
}
