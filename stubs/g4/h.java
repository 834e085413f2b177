// Stand-in for the messaging IPC client's connection to the messaging service: queued and pending requests.
package g4;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.SparseArray;

import app.dispatch.DispatchTask;

import com.google.firebase.messaging.u_2;

import java.util.ArrayDeque;
import java.util.concurrent.ScheduledExecutorService;

public class h implements ServiceConnection {
    public int a = 1;
    public a3.g_2 c;
    public final ArrayDeque<i> d = new ArrayDeque<>();
    public final SparseArray<i> e = new SparseArray<>();
    public final Owner f;
    private final Context context;

    public h(Context context, ScheduledExecutorService executor) {
        this.context = context;
        this.f = new Owner(executor);
    }

    public synchronized void b(i request) {
        d.add(request);
        if (a == 2) {
            f.c.execute(new f(this, 0));
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        f.c.execute(new DispatchTask(17, this, binder));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        a(2, "Service disconnected");
    }

    public synchronized void a(int code, String msg) {
        if (a != 0) {
            context.unbindService(this);
        }
        a = 0;
        c = null;
        u_2 failure = new u_2(msg, null);
        for (i request : d) {
            request.b(failure);
        }
        d.clear();
        for (int k = 0; k < e.size(); k++) {
            e.valueAt(k).b(failure);
        }
        e.clear();
    }

    public synchronized void c() {
        if (a == 2 && d.isEmpty() && e.size() == 0) {
            a = 0;
            c = null;
            context.unbindService(this);
        }
    }

    public static final class Owner {
        public final ScheduledExecutorService c;

        Owner(ScheduledExecutorService c) {
            this.c = c;
        }
    }
}
