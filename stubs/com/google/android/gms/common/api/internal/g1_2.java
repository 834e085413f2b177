// Stand-in for a Runnable of several jobs picked by kind (0: the background step of an AsyncTaskExecutor; 9: the stored default event parameters sent to the measurement service).
package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import app.dispatch.DispatchTask;

import com.adjust.sdk.scheduler.AsyncTaskExecutor;
import com.google.android.gms.measurement.internal.zzn;

public class g1_2 implements Runnable {
    public final Object d;
    public final Object e;
    public final Object f;
    public final int kind;

    public g1_2(Object d, Object e, Object f, int kind) {
        this.d = d;
        this.e = e;
        this.f = f;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Object result = ((AsyncTaskExecutor) d).doInBackground((Object[]) e);
                new Handler(Looper.getMainLooper()).post(new DispatchTask(21, result, this));
                return;
            case 9:
                try {
                    ((e5.u2_2) d).d_3.u((zzn) e, (Bundle) f);
                } catch (RemoteException ex) {
                    ((e5.u2_2) d).zzj().f.c("Failed to send default event parameters to the service", ex);
                }
                return;
        }
    }
}
