// Stand-in for the measurement SDK's service client: binds the measurement service, runs jobs on it, queued until connected.
package e5;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class u2_2 extends c3.a_2 {
    public e0_2 d_3;
    /** When the service was last used. */
    public long h;
    final List<Runnable> q = new ArrayList<>();
    private final b3_2 connection = new b3_2(this);

    public u2_2(k1_2 owner) {
        super(owner);
    }

    public void C(Runnable job) {
        t();
        if (d_3 != null) {
            job.run();
        } else {
            q.add(job);
            F();
        }
    }

    public void D(AtomicReference<String> appInstanceId) {
        C(() -> {
            try {
                appInstanceId.set(d_3.g(M(false)));
            } catch (RemoteException e) {
                zzj().f.c("Failed to get app instance id", e);
            }
        });
    }

    public void E(boolean withParams) {
        C(() -> {
            try {
                d_3.u(M(withParams), null);
            } catch (RemoteException e) {
                zzj().f.c("Failed to send consent settings to the service", e);
            }
        });
    }

    public void F() {
        t();
        if (d_3 == null) {
            Intent intent = new Intent("com.google.android.gms.measurement.START").setPackage("com.google.android.gms");
            a.a.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    public void G() {
        t();
        d_3 = null;
        try {
            a.a.unbindService(connection);
        } catch (IllegalArgumentException e) {
            // Not bound.
        }
    }

    public void L() {
        h = System.currentTimeMillis();
    }

    public zzn M(boolean withParams) {
        h0_2 identity = a.k();
        return new zzn(identity.c, identity.B(), identity.d);
    }
}
