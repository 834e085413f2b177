/*
 * Runs three checks under Robolectric and prints what each did. First, a FutureCallback is wrapped
 * in DispatchTask 0 and added as a listener to two p_2 instances, one given a value and one an
 * exception. Second, a c6.l_2 is given work that lands in a list instead of running. Third,
 * DispatchTask 5 runs over a k1_2, started through its j field and awaited. main hands the test
 * class to Start.host, which runs it with JUnit and ends the process with 0 on success or 1 on any
 * failure.
 */
package app.dispatch;

import android.content.Context;

import com.dressy.closet.flutter.Start;
import com.google.common.util.concurrent.FutureCallback;

import e5.k1_2;
import e5.z1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Builds a few real tasks (a future callback, a sequential executor's worker, the analytics
 * start-up), runs them under Robolectric and prints what they did.
 */
public class DispatchExample {
    public static void main(String[] args) {
        Start.host(Tasks.class);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35)
    public static class Tasks {
        @Test
        public void run() throws Exception {
            FutureCallback<Object> callback = new FutureCallback<>() {
                public void onSuccess(Object value) {
                    System.out.println("task 0, future callback: onSuccess(" + value + ")");
                }

                public void onFailure(Throwable failure) {
                    System.out.println("task 0, future callback: onFailure(" + failure + ")");
                }
            };
            p_2 done = new p_2() {}, failed = new p_2() {};
            // Runnable::run runs a listener directly on the calling thread, so each print comes
            // from within the call that hands the listener over, with no queue in between.
            done.addListener(new DispatchTask(0, done, callback), Runnable::run);
            failed.addListener(new DispatchTask(0, failed, callback), Runnable::run);
            done.set(42);
            failed.setException(new IllegalStateException("no answer"));

            List<Runnable> backing = new ArrayList<>();
            // Work given to the executor only goes into backing through backing::add, so nothing
            // runs until a stored Runnable is run by hand below.
            c6.l_2 executor = new c6.l_2(backing::add);
            List<String> ran = new ArrayList<>();
            for (String name : new String[] {"first", "second", "third"}) {
                executor.execute(() -> ran.add(name));
            }
            System.out.println("task 2, sequential executor: before " + backing.get(0));
            backing.get(0).run();
            System.out.println("task 2, sequential executor: ran " + ran + ", after " + backing.get(0));

            Context app = RuntimeEnvironment.getApplication();
            k1_2 measurement = new k1_2(app);
            measurement.b = "1:1:android:ab";
            measurement.c = "am";
            FutureTask<?> startUp = new FutureTask<>(new DispatchTask(5, new z1(0, null), measurement), null);
            measurement.j.C(startUp);
            // Waits at most five seconds; a timeout or a failure inside the task throws here,
            // fails the test and makes Start.host exit with 1.
            startUp.get(5, TimeUnit.SECONDS);
            System.out.println("task 5, analytics start-up: started " + measurement.x + ", components "
                    + measurement.G.get() + "/" + measurement.E + ", app " + measurement.w.c + ", prefs "
                    + app.getSharedPreferences("com.google.android.gms.measurement.prefs", 0).getAll().keySet());
        }
    }
}
