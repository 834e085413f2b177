// Stand-in for the measurement service's manager: conditional user properties by app, and pending jobs.
package e5;

import android.content.pm.PackageManager;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzn;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class u3_2 extends c3.a_2 {
    public List<Runnable> p;
    /** The properties set, under "app id/name". */
    public final Map<String, Object> o = new HashMap<>();

    public u3_2(k1_2 owner) {
        super(owner);
    }

    public void T() {
        x();
    }

    public void V() {
        zzl().t();
        while (p != null && !p.isEmpty()) {
            p.remove(0).run();
        }
    }

    /** The app info of an installed app, else null. */
    public zzn G(String appId) {
        try {
            return new zzn(appId, null, a.a.getPackageManager().getPackageInfo(appId, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            zzj().k.c("App not installed", appId);
            return null;
        }
    }

    public void D(zzac property, zzn app) {
        o.put(app.a + "/" + property.c.b, property.c.zza());
    }

    public void l(zzac property, zzn app) {
        o.remove(app.a + "/" + property.c.b);
    }
}
