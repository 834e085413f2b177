// Stand-in for the measurement SDK's service connection: hands the bound service to the client on the worker.
package e5;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.dispatch.DispatchTask;

public final class b3_2 implements ServiceConnection {
    public final u2_2 c;

    public b3_2(u2_2 client) {
        c = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder == null) {
            c.zzj().f.b("Service connected with null binder");
            return;
        }
        c.zzl().C(() -> {
            // Null for a remote binder, unlike the SDK, which wraps one in a proxy.
            c.d_3 = (e0_2) binder.queryLocalInterface(e0_2.class.getName());
            while (c.d_3 != null && !c.q.isEmpty()) {
                c.q.remove(0).run();
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        c.zzl().C(new DispatchTask(14, name, this));
    }
}
