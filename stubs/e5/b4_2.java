// Stand-in for the measurement SDK's utils: random id, name checks, permissions, the app's measurement receiver and service.
package e5;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzdi;

import java.util.concurrent.atomic.AtomicLong;

public final class b4_2 extends c3.a_2 {
    public final AtomicLong d_3 = new AtomicLong();

    b4_2(k1_2 owner) {
        super(owner);
    }

    public void O(zzdi receiver, Long value) {
        Bundle bundle = new Bundle();
        bundle.putLong("r", value);
        try {
            receiver.zza(bundle);
        } catch (RemoteException e) {
            zzj().k.c("Error returning long value to wrapper", e);
        }
    }

    public boolean q0(String kind, String name) {
        if (name != null && name.matches("[a-zA-Z][a-zA-Z0-9_]{0,39}")) {
            return true;
        }
        zzj().f.d("Invalid name. Type, name", kind, name);
        return false;
    }

    public boolean u0(String packageName, String debugApp) {
        return packageName != null && packageName.equals(debugApp);
    }

    public boolean v0(String permission) {
        return a.a.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 1 when the platform's ad-services triggers are available (Android 13 and later). */
    public long z0() {
        return Build.VERSION.SDK_INT >= 33 ? 1 : 0;
    }

    public static boolean a0(Context context) {
        return enabled(context, "com.google.android.gms.measurement.AppMeasurementReceiver", true);
    }

    public static boolean s0(Context context) {
        return enabled(context, "com.google.android.gms.measurement.AppMeasurementService", false);
    }

    private static boolean enabled(Context context, String name, boolean receiver) {
        PackageManager pm = context.getPackageManager();
        ComponentName component = new ComponentName(context, name);
        try {
            return (receiver ? pm.getReceiverInfo(component, 0) : pm.getServiceInfo(component, 0)).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the ids changed since they were stored: the GMP app id if one was stored, else the AdMob id. */
    public static boolean g0(String gmpAppId, String storedGmpAppId, String adMobAppId, String storedAdMobAppId) {
        if (!TextUtils.isEmpty(storedGmpAppId)) {
            return !storedGmpAppId.equals(gmpAppId);
        }
        return !TextUtils.isEmpty(storedAdMobAppId) && (!TextUtils.isEmpty(gmpAppId) || !storedAdMobAppId.equals(adMobAppId));
    }
}
