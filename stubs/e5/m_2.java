// Stand-in for the measurement SDK's delayed job: its action runs on the worker once per scheduling (c: when scheduled, or 0).
package e5;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchTask;

public class m_2 {
    public long c;
    private final s1_2 owner;
    private final Runnable action;

    public m_2(s1_2 owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    public void b(long delayMillis) {
        c = System.currentTimeMillis();
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(3, owner, this), delayMillis);
    }

    public void c() {
        action.run();
    }

    public void p() {
        c = 0;
    }
}
