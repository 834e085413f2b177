// Stand-in for the measurement SDK's result receiver: a Bundle for the remote caller, null for none.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzdi {
    void zza(Bundle result) throws RemoteException;
}
