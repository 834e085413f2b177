// Stand-in for Guava's AbstractFuture: a holds the value, a c_2 once failed, or a CancellationException.
package app.dispatch;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class p_2 extends s5.a_2 implements ListenableFuture<Object> {
    private static final Object NULL = new Object();
    public volatile Object a;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean set(Object value) {
        return complete(value == null ? NULL : value);
    }

    public boolean setException(Throwable failure) {
        // A null failure is stored here, where Guava rejects it with a NullPointerException.
        return complete(new c_2(failure));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning is ignored here; Guava calls interruptTask when it is true.
        return complete(new CancellationException("Future was cancelled"));
    }

    private boolean complete(Object state) {
        List<Runnable> done;
        synchronized (this) {
            if (a != null) {
                return false;
            }
            a = state;
            notifyAll();
            done = new ArrayList<>(listeners);
            listeners.clear();
        }
        done.forEach(Runnable::run);
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // An executor that throws sends the exception to the caller here, while Guava catches and
        // logs it.
        Runnable call = () -> executor.execute(listener);
        synchronized (this) {
            if (a == null) {
                listeners.add(call);
                return;
            }
        }
        call.run();
    }

    @Override
    public boolean isDone() {
        return a != null;
    }

    @Override
    public boolean isCancelled() {
        return a instanceof CancellationException;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (a == null) {
            wait();
        }
        return value();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (a == null) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return value();
    }

    private Object value() throws ExecutionException {
        if (a instanceof c_2) {
            throw new ExecutionException(((c_2) a).a);
        }
        if (a instanceof CancellationException) {
            throw (CancellationException) a;
        }
        return a == NULL ? null : a;
    }
}
