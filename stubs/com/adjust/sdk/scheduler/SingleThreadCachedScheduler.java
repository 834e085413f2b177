// Stand-in for Adjust's scheduler: one drain at a time runs the submitted runnables in order on its pool.
package com.adjust.sdk.scheduler;

import android.util.Log;

import app.dispatch.DispatchTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class SingleThreadCachedScheduler {
    public final List<Runnable> queue = new ArrayList<>();
    public boolean isTeardown;
    public boolean isThreadProcessing;
    private final Executor pool;

    public SingleThreadCachedScheduler(Executor pool) {
        this.pool = pool;
    }

    public void submit(Runnable r) {
        synchronized (queue) {
            if (isTeardown) {
                return;
            }
            if (isThreadProcessing) {
                queue.add(r);
                return;
            }
            isThreadProcessing = true;
        }
        pool.execute(new DispatchTask(22, r, this));
    }

    public void tryExecuteRunnable(Runnable r) {
        if (isTeardown) {
            return;
        }
        try {
            r.run();
        } catch (Throwable t) {
            Log.e("Adjust", "Execution failed: " + t.getMessage(), t);
        }
    }
}
