/*
 * Runs DispatchTask's measurement branches under Robolectric: each test builds a task from a
 * numeric type, a payload and a context object, then runs it inline with run or on the measurement
 * executor with on. A fresh k1_2, the fake service and the sent list belong to each test instance,
 * so no state passes between tests. on turns a failure into its cause's message, which lets tests
 * assert on error strings, while logged and prefs check side effects in the "FA" log and the
 * measurement preferences. Tests that need a started measurement call start first.
 */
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

import org.junit.Test;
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
    /**
     * The fake service records each call in sent; s joins its arguments without separators, so id
     * 7, "home", "Main" plus the package gives "7homeMain" + pkg, and it throws RemoteException
     * while fail is set.
     */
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
    /**
     * JUnit creates a new instance for each test method, so every test starts with its own
     * unstarted measurement object.
     */
    k1_2 k = measurement("1:1:android:ab");

    /**
     * Sets b to the given app id, so startUpWithoutUploadThenNewAppId can replace k with one whose
     * id differs from the stored one.
     */
    k1_2 measurement(String appId) {
        k1_2 m = new k1_2(app);
        m.b = appId;
        m.c = "am";
        return m;
    }

    /**
     * Runs synchronously on the test thread, so any exception escapes straight into the test.
     */
    static void run(int type, Object payload, Object context) {
        new DispatchTask(type, payload, context).run();
    }

    /**
     * Wraps the task in a FutureTask with a null result, hands it to k.j.C and waits up to five
     * seconds. A failure returns the cause's message, success returns null, and a timeout throws
     * out of the test.
     */
    String on(int type, Object payload, Object context) throws Exception {
        FutureTask<?> f = new FutureTask<>(new DispatchTask(type, payload, context), null);
        k.j.C(f);
        try {
            f.get(5, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            return e.getCause().getMessage();
        }
        return null;
    }

    boolean logged(String message) {
        // Matches on the prefix, so a message with appended detail such as an exception text still
        // counts.
        return ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.startsWith(message));
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
    }

    /**
     * With canUpload it grants INTERNET and ACCESS_NETWORK_STATE and registers the measurement
     * receiver and service for pkg. Without it, none of these exist, which the missing-permission
     * test relies on.
     */
    void start(boolean canUpload) throws Exception {
        if (canUpload) {
            shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
            ActivityInfo r = new ActivityInfo();
            ServiceInfo s = new ServiceInfo();
            r.packageName = s.packageName = pkg;
            r.name = "com.google.android.gms.measurement.AppMeasurementReceiver";
            s.name = "com.google.android.gms.measurement.AppMeasurementService";
            shadowOf(app.getPackageManager()).addOrUpdateReceiver(r);
            shadowOf(app.getPackageManager()).addOrUpdateService(s);
        }
        // Type 5 with k as the context must finish without an exception, or start fails the test.
        assertNull(on(5, new z1(0, null), k));
    }

    @Test
    public void delayedJob() throws Exception {
        int[] runs = {0};
        m_2 job = new m_2(k, () -> runs[0]++);
        job.c = 5;
        // One inline dispatch and one executor dispatch together must run the runnable exactly
        // once and leave c at 0.
        run(3, k, job);
        on(3, k, job);
        assertTrue(runs[0] == 1 && job.c == 0);
    }

    @Test
    public void installReferrer() throws Exception {
        x0_2 connection = new x0_2(pkg, k.p.n);
        Bundle[] asked = {null};
        // The binder lambda records the request bundle and answers null, and the dispatch fails
        // with this message.
        assertEquals("Unexpected call on client side", on(4, (zzby) b -> {
            asked[0] = b;
            return null;
        }, connection));
        assertEquals(pkg, asked[0].getString("package_name"));
        assertTrue(logged("Install Referrer Service returned a null response"));
        // The result of on is ignored here, and only the log line carrying the RemoteException
        // text is checked.
        on(4, (zzby) b -> { throw new RemoteException("gone"); }, connection);
        assertTrue(logged("Exception occurred while retrieving the Install Referrer: gone"));
    }

    @Test
    public void startUp() throws Exception {
        start(true);
        assertTrue(k.x && prefs().getBoolean("has_been_opened", false) && prefs().getBoolean("start_up_done", false)
                && !prefs().getBoolean("deferred_analytics_collection", true));
        assertEquals(k.E, k.G.get());
        assertEquals(k.H, prefs().getLong("first_open_time", 0));
        assertEquals(k.b, prefs().getString("admob_app_id", null));
        assertEquals(List.of(pkg, "manual_install", k.b), List.of(k.w.c, k.w.f, k.w.m));
        // A second type 5 dispatch on the same object fails instead of starting again.
        assertEquals("Can't initialize twice", on(5, new z1(0, null), k));
    }

    @Test
    public void startUpWithoutUploadThenNewAppId() throws Exception {
        start(false);
        assertTrue(logged("App is missing INTERNET permission") && !prefs().contains("admob_app_id"));
        k = measurement("1:2:android:cd");
        // Stores a stale app id with collection enabled before the second start, so the id change
        // must be detected and measurement_enabled must stay true.
        prefs().edit().putString("admob_app_id", "1:1:android:ab").putBoolean("measurement_enabled", true).apply();
        start(true);
        assertTrue(logged("Rechecking which service to use due to a GMP App Id change"));
        assertTrue(prefs().getBoolean("measurement_enabled", false) && k.H == prefs().getLong("first_open_time", 0));
    }

    @Test
    public void serviceSide() throws Exception {
        u3_2 m = new u3_2(k);
        m.y();
        zzhs s = new zzhs(m);
        run(6, new zzac(pkg, "p", 1), s);
        run(6, new zzac("no.such.app", "p", 1), s);
        // Only the installed package's entry is recorded, keyed "package/p", and the unknown
        // package adds nothing.
        assertEquals(Map.of(pkg + "/p", 1), m.o);
        run(6, new zzac(pkg, "p", null), s);
        on(15, m, (Runnable) () -> m.o.put("r", 1));
        // After the null-valued entry and the type 15 dispatch, o holds only the runnable's entry
        // and p is empty.
        assertTrue(m.o.equals(Map.of("r", 1)) && m.p.isEmpty());
    }

    @Test
    public void triggers() throws Exception {
        start(false);
        k.h_2.C().put(1, 500L);
        on(7, k.p, List.of(new zzmv(1, 400), new zzmv(2, 100)));
        // Existing trigger 1 at 500 stays over the proposed 400, and trigger 2 is added at 100.
        assertEquals("{1=500, 2=100}", k.h_2.C().toString());
    }

    @Test
    public void instanceIdChange() throws Exception {
        start(false);
        run(8, k.p, "a");
        k.h_2.h.i("x");
        run(8, k.p, "a");
        assertEquals("x", k.h_2.h.h());
        run(8, k.p, "b");
        // Repeating id "a" keeps the h value "x", while switching to "b" stores it in w.p and
        // clears h.
        assertTrue(k.w.p.equals("b") && k.h_2.h.h() == null);
    }

    @Test
    public void sessionId() throws Exception {
        start(true);
        Bundle[] got = {null};
        zzdi r = b -> got[0] = b;
        run(9, r, k.p);
        assertEquals(k.h_2.r.a(), got[0].getLong("r"));
        prefs().edit().putString("consent_settings", "-0").apply();
        run(9, r, k.p);
        // Once the stored consent setting changes, the receiver gets a null bundle and the denial
        // is logged.
        assertTrue(got[0] == null && logged("Analytics storage consent denied"));
    }

    @Test
    public void consentPrecedence() throws Exception {
        start(false);
        k.u.d_3 = service;
        on(10, new o_2(30, null, true, null), k.p);
        on(10, new o_2(40, null, false, null), k.p);
        assertEquals("30:--1", prefs().getString("dma_consent_settings", null));
        // Source 30 is stored and source 40 is rejected, so only one call reaches the fake
        // service.
        assertEquals(List.of(pkg), sent);
        assertTrue(logged("Lower precedence consent source ignored, proposed source: 40"));
    }

    @Test
    public void collectionSetting() throws Exception {
        start(false);
        run(11, false, k.p);
        assertFalse(prefs().getBoolean("measurement_enabled", true));
    }

    @Test
    public void eventInterceptor() throws Exception {
        AppMeasurementDynamiteService s = new AppMeasurementDynamiteService(k);
        IBinder b = new Messenger(new Handler(Looper.getMainLooper())).getBinder();
        a3.g_2 first = new a3.g_2(b);
        on(12, first, s);
        assertNull(on(12, first, s));
        assertEquals("EventInterceptor already set.", on(12, new a3.g_2(b), s));
        // A Messenger binder passes g_2's descriptor check. Repeating the same interceptor
        // succeeds, a different one is rejected, and the first stays installed.
        assertSame(first, k.p.d);
    }

    @Test
    public void currentScreen() throws Exception {
        u2_2 u = new u2_2(k);
        run(13, null, u);
        assertTrue(logged("Failed to send current screen to service"));
        u.d_3 = service;
        run(13, new r2_2("home", "Main", 7), u);
        run(13, null, u);
        // A null payload is sent as id 0 with null names, after the r2_2 screen.
        assertEquals(List.of("7homeMain" + pkg, "0nullnull" + pkg), sent);
        assertTrue(u.h > 0);
        u.h = 0;
        fail = true;
        run(13, null, u);
        // h is reset first, so when the service throws, the test can see that the failed send
        // leaves h at 0.
        assertTrue(u.h == 0 && logged("Failed to send current screen to the service"));
    }

    @Test
    public void serviceDisconnected() throws Exception {
        u2_2 u = new u2_2(k);
        u.d_3 = service;
        b3_2 connection = new b3_2(u);
        on(14, new ComponentName(pkg, "S"), connection);
        on(14, new ComponentName(pkg, "S"), connection);
        // Two disconnect dispatches clear d_3, log the component, and leave one bound connection
        // recorded.
        assertTrue(u.d_3 == null && logged("Disconnected from device MeasurementService: ComponentInfo{" + pkg + "/S}"));
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
    }
}
