// Stand-in for the measurement SDK's triggers receiver: TRIGGERS_AVAILABLE hands the queued triggers to the worker.
package com.google.android.gms.measurement.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import e5.k1_2;

public final class zzo extends BroadcastReceiver {
    private final k1_2 owner;

    public zzo(k1_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.zzl().C(owner.p::V);
    }
}
