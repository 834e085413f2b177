// Stand-in for a job that posts each item to its executor and records the items it has done.
package h6;

import app.dispatch.DispatchTask;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class q {
    public final List<j6.d0_2> done = new CopyOnWriteArrayList<>();
    private final Executor executor;

    public q(Executor executor) {
        this.executor = executor;
    }

    public void b(j6.d0_2 item) {
        executor.execute(new DispatchTask(19, item, this));
    }

    public static void a(q job, j6.d0_2 item) {
        job.done.add(item);
    }
}
