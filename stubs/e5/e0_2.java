// Stand-in for the measurement service's interface (a Play services analytics service): what the app sends it.
package e5;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

public interface e0_2 {
    void s(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;

    /** App info, with the stored default event parameters or null. */
    void u(zzn app, Bundle params) throws RemoteException;

    String g(zzn app) throws RemoteException;
}
