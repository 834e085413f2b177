package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.pm.*;
import android.os.*;

import com.google.android.gms.internal.measurement.*;
import com.google.android.gms.measurement.internal.*;

import e5.*;

import java.util.*;
import java.util.concurrent.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DispatchMeasurementTest {
    final Application app = RuntimeEnvironment.getApplication();
    final String pkg = app.getPackageName();
    final List<Object> sent = new ArrayList<>();
    boolean fail;
    final e0_2 service = new e0_2() {
        public void s(long id, String name, String cls, String p) throws RemoteException {
            if (fail) throw new RemoteException("down");
            sent.add(id + name + cls + p);
        }

        public void u(zzn a, Bundle params) {
            sent.add(a.a);
        }

        public String g(zzn a) {
            return a.a;
        }
    };
    k1_2 k;

    @Before
    public void setUp() {
        zzqj.on = true;
        k = new k1_2(app);
        k.b = "1:1:android:ab";
        k.c = "am";
    }

    void on(int type, Object payload, Object context) throws Exception {
        FutureTask<?> f = new FutureTask<>(new DispatchTask(type, payload, context), null);
        k.j.C(f);
        f.get(5, TimeUnit.SECONDS);
    }

    String fails(int type, Object payload, Object context) throws Exception {
        try {
            on(type, payload, context);
        } catch (ExecutionException e) {
            return e.getCause().getMessage();
        }
        return null;
    }

    boolean logged(String message) {
        return ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.startsWith(message));
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
    }

    void start(boolean canUpload) throws Exception {
        if (canUpload) {
            shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
            ActivityInfo receiver = new ActivityInfo();
            ServiceInfo s = new ServiceInfo();
            receiver.packageName = s.packageName = pkg;
            receiver.name = "com.google.android.gms.measurement.AppMeasurementReceiver";
            s.name = "com.google.android.gms.measurement.AppMeasurementService";
            shadowOf(app.getPackageManager()).addOrUpdateReceiver(receiver);
            shadowOf(app.getPackageManager()).addOrUpdateService(s);
        }
        on(5, new z1(0, null), k);
    }

    @Test
    public void delayedJobRunsOncePerScheduling() throws Exception {
        int[] runs = {0};
        m_2 job = new m_2(k, () -> runs[0]++);
        job.c = 5;
        new DispatchTask(3, k, job).run();
        on(3, k, job);
        assertEquals(1, runs[0]);
        assertEquals(0, job.c);
    }

    @Test
    public void installReferrerRequest() throws Exception {
        x0_2 connection = new x0_2(pkg, k.p.n);
        Bundle[] asked = {null};
        assertEquals("Unexpected call on client side", fails(4, (zzby) b -> {
            asked[0] = b;
            return null;
        }, connection));
        assertEquals(pkg, asked[0].getString("package_name"));
        assertTrue(logged("Install Referrer Service returned a null response"));
        assertEquals("Unexpected call on client side", fails(4, (zzby) b -> { throw new RemoteException("gone"); }, connection));
        assertTrue(logged("Exception occurred while retrieving the Install Referrer: gone"));
    }

    @Test
    public void startUp() throws Exception {
        start(true);
        assertTrue(k.x && prefs().getBoolean("has_been_opened", false));
        assertEquals(k.E, k.G.get());
        assertEquals(k.H, prefs().getLong("first_open_time", 0));
        assertEquals("", prefs().getString("gmp_app_id", null));
        assertEquals(k.b, prefs().getString("admob_app_id", null));
        assertFalse(prefs().getBoolean("deferred_analytics_collection", true));
        assertTrue(prefs().getBoolean("start_up_done", false) && k.h_2.r.a() > 0);
        assertEquals(pkg, k.w.c);
        assertEquals("manual_install", k.w.f);
        assertEquals(k.b, k.w.m);
        assertEquals("Can't initialize twice", fails(5, new z1(0, null), k));
    }

    @Test
    public void startUpWithoutUploadOrWithNewAppId() throws Exception {
        start(false);
        assertTrue(logged("App is missing INTERNET permission") && logged("Uploading is not possible"));
        assertNull(prefs().getString("admob_app_id", null));
        k = new k1_2(app);
        k.b = "1:2:android:cd";
        k.c = "am";
        prefs().edit().putString("admob_app_id", "1:1:android:ab").putBoolean("measurement_enabled", true).putLong("first_open_time", 1).apply();
        start(true);
        assertTrue(logged("Rechecking which service to use due to a GMP App Id change"));
        assertEquals(k.H, prefs().getLong("first_open_time", 0));
        assertTrue(prefs().getBoolean("measurement_enabled", false));
        assertEquals(k.b, prefs().getString("admob_app_id", null));
    }
}
