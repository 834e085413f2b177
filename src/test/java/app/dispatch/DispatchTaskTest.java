/*
 * Tests DispatchTask's remaining branches: future callbacks, token refresh, queue-draining
 * executors, Play services tasks, messenger connections, coroutine resume, reference cleanup,
 * detector closing and media sessions. The test class serves as both FutureCallback and
 * Continuation, so every delivered value, throwable or resume result is appended to got in order.
 * tcs runs a task whose context is a new TaskCompletionSource and returns it, and err reads the
 * message of the exception that task failed with.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.*;

import com.adjust.sdk.scheduler.*;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.FutureCallback;
import com.google.firebase.auth.*;

import java.lang.ref.ReferenceQueue;
import java.util.*;
import java.util.concurrent.*;

import kotlin.Unit;
import kotlin.coroutines.*;
import kotlinx.coroutines.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest implements FutureCallback<Object>, Continuation<Unit> {
    final List<Object> got = new ArrayList<>();

    public void onSuccess(Object v) { got.add(v); }
    public void onFailure(Throwable t) { got.add(t); }
    public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
    public void resumeWith(Object r) { got.add(r); }

    /**
     * Pairs p_2 with the h marker so the trusted path is exercised next to the plain failed
     * future; both must deliver the same exception.
     */
    static class Trusted extends p_2 implements h {}

    static void run(int type, Object payload, Object context) {
        new DispatchTask(type, payload, context).run();
    }

    static <T> TaskCompletionSource<T> tcs(int type, Object payload) {
        var t = new TaskCompletionSource<T>();
        run(type, payload, t);
        return t;
    }

    static String err(TaskCompletionSource<?> t) {
        return t.getTask().getException().getMessage();
    }

    @Test
    public void futureCallback() {
        p_2 f = new p_2() {}, failed = new p_2() {}, trusted = new Trusted();
        var t = new DispatchTask(0, f, this);
        f.set("v");
        t.run();
        var e = new Exception();
        failed.setException(e);
        trusted.setException(e);
        run(0, failed, this);
        run(0, trusted, this);
        // The value set before running arrives first, followed by the same exception once from
        // each failed future.
        assertEquals(List.of("v", e, e), got);
        // toString wraps the callback's own string.
        assertEquals("DispatchTask{" + this + "}", t.toString());
    }

    @Test
    public void tokenRefresh() {
        var auth = FirebaseAuth.getInstance(t5.g_2.initializeApp("a"));
        var u = new FirebaseUser("u");
        var r = new a6.g_2("a", 1000);
        new DispatchTask(r, "a").run();
        auth.f = u;
        new DispatchTask(r, "a").run();
        u.disabled = true;
        new DispatchTask(r, "a").run();
        shadowOf(Looper.getMainLooper()).idle();
        // Three dispatches cover no current user, an active user and a disabled user; after idling
        // the main looper, user refreshes plus scheduled retries total exactly 2.
        assertEquals(2, u.refreshes + r.scheduled);
    }

    @Test
    public void sequentialDrain() {
        var pool = new ArrayList<Runnable>();
        var x = new c6.l_2(pool::add);
        Runnable a = () -> got.add(pool.get(0).toString());
        x.execute(a);
        x.execute(() -> got.add(2));
        var w = "SequentialExecutorWorker{";
        // Two execute calls put one worker into pool, and its string shows the QUEUED state before
        // it runs.
        assertEquals(w + "state=QUEUED}", pool.get(0).toString());
        pool.get(0).run();
        assertEquals(List.of(w + "running=" + a + "}", 2), got);
        assertEquals(w + "state=IDLE}" + 1, pool.get(0).toString() + x.d);
        got.clear();
        x = new c6.l_2(r -> {});
        x.execute(() -> { throw new RuntimeException(); });
        x.execute(() -> got.add(1));
        x.execute(() -> { throw new AssertionError(); });
        x.execute(() -> got.add(4));
        var t = new DispatchTask(x);
        assertThrows(AssertionError.class, t::run);
        // The AssertionError escapes the drain, the RuntimeException does not, only one task has
        // run, and one task is still queued with c at 1.
        assertTrue(got.size() == 1 && x.c == 1 && x.b.size() == 1);
        x.c = 4;
        t.run();
        assertEquals(1, x.b.size());
    }

    @Test
    public void setupTask() {
        var p = new PackageInfo();
        // The failure names the missing Play services package, and the test installs a package
        // under that name so the next attempt succeeds.
        assertEquals("com.google.android.gms", p.packageName = err(tcs(16, getApplication())));
        shadowOf(getApplication().getPackageManager()).installPackage(p);
        assertTrue(tcs(16, getApplication()).getTask().isSuccessful());
    }

    @Test
    public void serviceConnection() {
        g4.h c = new g4.h(getApplication(), Executors.newSingleThreadScheduledExecutor()), d = new g4.h(getApplication(), null);
        var r = new g4.i(1, null);
        d.b(r);
        run(17, c, new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        c.f.c.shutdownNow();
        run(17, d, null);
        // A Messenger binder moves c to state 2 with c.c set, while a null binder leaves d at 0
        // and fails its queued request.
        assertTrue(c.a == 2 && c.c != null && d.a == 0);
        assertEquals("Null service connection", err(r.result));
    }

    @Test
    public void requestTimeout() {
        var c = new g4.h(getApplication(), null);
        var r = new g4.i(1, null);
        c.a = 2;
        c.e.put(1, r);
        run(18, c, r);
        assertEquals("Timed out waiting for response", err(r.result));
        // A timeout fails the pending request, removes it from e and returns the connection to
        // state 0.
        assertTrue(c.e.size() == 0 && c.a == 0);
    }

    @Test
    public void jobItem() {
        var q = new h6.q();
        var item = new j6.d0_2();
        run(19, item, q);
        assertEquals(List.of(item), q.done);
    }

    @Test
    public void glideThread() {
        // The Error thrown by the runnable does not escape run.
        run(20, (Runnable) () -> { throw new Error(); }, new l0.c_2("LOG", true));
        var p = StrictMode.getThreadPolicy().toString();
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        // The policy is reset to LAX before the assertion, so the strict policy read from the
        // thread cannot leak into later tests on the same thread.
        assertEquals(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build().toString(), p);
    }

    @Test
    public void postExecute() {
        run(21, "r", new com.google.android.gms.common.api.internal.g1_2(new AsyncTaskExecutor() {
            public Object doInBackground(Object[] p) { return null; }
            public void onPostExecute(Object r) { got.add(r); }
        }, null, null, 0));
        assertEquals(List.of("r"), got);
    }

    @Test
    public void schedulerDrain() {
        var pool = new ArrayList<Runnable>();
        var x = new SingleThreadCachedScheduler(pool::add);
        x.submit(() -> got.add(1));
        x.submit(() -> got.add(2));
        x.isTeardown = true;
        pool.get(0).run();
        // While isTeardown is set, the worker runs nothing and leaves the processing flag set with
        // one task queued.
        assertTrue(got.isEmpty() && x.isThreadProcessing && x.queue.size() == 1);
        x.isTeardown = false;
        pool.get(0).run();
        // After teardown is cleared, the same worker runs both tasks in submission order and
        // clears the flag.
        assertEquals(List.of(1, 2), got);
        assertFalse(x.isThreadProcessing);
    }

    @Test
    public void delayedResume() {
        run(23, new ob.z0_2(Dispatchers.getUnconfined()), new ob.m_2(this));
        // The unconfined dispatcher resumes synchronously, so Unit is already in got.
        assertEquals(List.of(Unit.INSTANCE), got);
    }

    @Test
    public void cleaner() {
        var set = ConcurrentHashMap.<t7.n_2>newKeySet();
        var q = new ReferenceQueue<Object>();
        new t7.n_2(new Object(), q, set, () -> {}).enqueue();
        run(24, q, set);
        // Draining the queue removes the enqueued reference from the set.
        assertTrue(set.isEmpty());
    }

    @Test
    public void mlKitTask() {
        var e = new p7.a_2(5, "m", null);
        assertEquals("r", tcs(25, (Callable<?>) () -> "r").getTask().getResult());
        assertSame(e, tcs(25, (Callable<?>) () -> { throw e; }).getTask().getException());
        p7.a_2 w = (p7.a_2) tcs(25, (Callable<?>) () -> { throw new Exception("x"); }).getTask().getException();
        // p7.a_2 failures pass through unchanged, while other exceptions are wrapped with code 13
        // and the original as cause.
        assertEquals(13 + "x", w.a + w.getCause().getMessage());
    }

    @Test
    public void detectorClose() {
        // j is static, so it is reset to keep results independent of test order.
        z7.f.j.set(false);
        var d = new z7.f(true);
        d.pin();
        d.pin();
        assertTrue(tcs(26, d).getTask().isComplete() && d.g.open);
        assertTrue(tcs(26, d).getTask().isComplete() && z7.f.j.get());
        assertFalse(d.g.open || d.c.get() || d.e.events.isEmpty());
        // With two pins, the first close leaves g open, the second sets j and closes g, and a
        // third throws.
        assertThrows(IllegalStateException.class, () -> tcs(26, d));
    }

    @Test
    public void oneAtATime() {
        var x = new e0.c_2(Runnable::run);
        x.execute(() -> got.add(x.e_3.get() == Thread.currentThread()));
        assertThrows(ArithmeticException.class, () -> x.execute(() -> got.add(1 / 0)));
        // e_3 holds the running thread during a task and is cleared even when the task's
        // ArithmeticException propagates.
        assertNull(x.e_3.get());
        assertEquals(List.of(true), got);
    }

    @Test
    public void limitedWorker() {
        var base = new ArrayList<Runnable>();
        var x = new tb.h(new CoroutineDispatcher() {
            public void dispatch(CoroutineContext c, Runnable r) { base.add(r); }
        }, 1);
        for (int i = 0; i < 20; i++) {
            x.dispatch(x, () -> got.add(0));
        }
        base.get(0).run();
        // With parallelism 1, a single worker runs 16 of the 20 tasks and re-dispatches itself, so
        // both base entries are the same object.
        assertTrue(got.size() == 16 && base.get(0) == base.get(1));
        base.get(1).run();
        // The second run finishes the remaining 4, since 20 = 16 + 4, and the counter g returns to
        // 0.
        assertTrue(got.size() == 20 && tb.h.g.get(x) == 0);
    }

    @Test
    public void mediaSession() {
        var s = new v.g_2("none");
        FFmpegKitConfig.l = new w.b_2(got::add);
        run(29, s, 5000);
        // The static FFmpegKitConfig.l is cleared at once so the recording callback cannot reach
        // other tests.
        FFmpegKitConfig.l = null;
        assertEquals(List.of(s), got);
        assertEquals("FAILED", s.state);
    }
}
