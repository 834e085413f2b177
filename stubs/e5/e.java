// Stand-in for the measurement SDK's settings: the app's manifest meta-data and the debug app.
package e5;

import android.content.pm.PackageManager;
import android.os.Bundle;

public final class e extends c3.a_2 {
    public String c;

    e(k1_2 owner) {
        super(owner);
    }

    public t1_2 B(String key) {
        return v1_2.c(D(key));
    }

    public Boolean D(String key) {
        Bundle metaData = J();
        return metaData != null && metaData.containsKey(key) ? metaData.getBoolean(key) : null;
    }

    public boolean E(String appId, v_2 flag) {
        return (Boolean) flag.a(appId);
    }

    /** True inside Play services itself, where the app's receiver and service are not needed. */
    public boolean I() {
        return "com.google.android.gms".equals(a.a.getPackageName());
    }

    public Bundle J() {
        try {
            return a.a.getPackageManager().getApplicationInfo(a.a.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            zzj().f.c("Failed to load metadata: Package name not found", e);
            return null;
        }
    }
}
