// Stand-in for Glide's executor thread factory: c names the uncaught-throwable strategy, d_3 forbids network use.
package l0;

import app.dispatch.DispatchTask;

import java.util.concurrent.ThreadFactory;

public class c_2 implements ThreadFactory {
    public final String c;
    public final boolean d_3;

    public c_2(String c, boolean d_3) {
        this.c = c;
        this.d_3 = d_3;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(new DispatchTask(20, r, this), "glide-source-thread");
    }
}
