// Stand-in for kotlinx-coroutines' limited-parallelism dispatcher: at most n workers on b run its queued tasks.
package tb;

import app.dispatch.DispatchTask;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public class h extends CoroutineDispatcher {
    public static final AtomicIntegerFieldUpdater<h> g = AtomicIntegerFieldUpdater.newUpdater(h.class, "running");
    public final CoroutineDispatcher b;
    public final Object f = new Object();
    private final int parallelism;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private volatile int running;

    /**
     * A parallelism below 1 is accepted here, and then queued blocks never run; kotlinx's
     * limitedParallelism rejects it with IllegalArgumentException.
     */
    public h(CoroutineDispatcher b, int parallelism) {
        this.b = b;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        synchronized (f) {
            if (running >= parallelism) {
                return;
            }
            g.incrementAndGet(this);
        }
        Runnable task = n();
        if (task != null) {
            b.dispatch(this, new DispatchTask(28, task, this));
        }
    }

    public Runnable n() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) {
                return task;
            }
            synchronized (f) {
                g.decrementAndGet(this);
                if (queue.isEmpty()) {
                    return null;
                }
                g.incrementAndGet(this);
            }
        }
    }
}
