// Stand-in for the install-referrer service interface.
package com.google.android.gms.internal.measurement;

public interface zzby {
    /** The referrer details for the request (package_name), or null. */
    android.os.Bundle zza(android.os.Bundle request) throws android.os.RemoteException;
}
