/*
 * Runs one of many unrelated pieces of deferred work, chosen by the integer taskType fixed at
 * construction, as a single Runnable that any executor can take. run() casts the two public
 * operand fields, context and payload, to whatever types the selected branch needs, so the
 * constructor used must pair the type with matching objects or run() fails with
 * ClassCastException. The branches cover future callbacks, auth token refresh, a sequential worker
 * queue, measurement start-up and consent handling, service connection and timeout handling,
 * executor loops, ML Kit task completion and an FFmpegKit completion hook. Types 2 and 28
 * overwrite payload while they run, and toString reads payload and context for types 0 and 2.
 */
package app.dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.adjust.sdk.scheduler.AsyncTaskExecutor;
import com.adjust.sdk.scheduler.SingleThreadCachedScheduler;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.google.android.gms.common.api.internal.g1_2;
import com.google.android.gms.internal.measurement.zzby;
import com.google.android.gms.internal.measurement.zzdi;
import com.google.android.gms.internal.measurement.zzdq;
import com.google.android.gms.internal.measurement.zznw;
import com.google.android.gms.internal.measurement.zzon;
import com.google.android.gms.internal.measurement.zzpy;
import com.google.android.gms.internal.measurement.zzqj;
import com.google.android.gms.internal.measurement.zzqw;
import com.google.android.gms.internal.mlkit_common.zzsc;
import com.google.android.gms.internal.mlkit_vision_face.zzkr;
import com.google.android.gms.internal.mlkit_vision_face.zzkt;
import com.google.android.gms.internal.mlkit_vision_face.zzku;
import com.google.android.gms.internal.mlkit_vision_face.zzoc;
import com.google.android.gms.internal.mlkit_vision_face.zzof;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzhs;
import com.google.android.gms.measurement.internal.zzmv;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import e5.b2_2;
import e5.b3_2;
import e5.b4_2;
import e5.e0_2;
import e5.f1;
import e5.f3_2;
import e5.g0_2;
import e5.h0_2;
import e5.h2_2;
import e5.j1_2;
import e5.k1_2;
import e5.k2;
import e5.m0_2;
import e5.n0_2;
import e5.o0_2;
import e5.r2_2;
import e5.s1_2;
import e5.t0_2;
import e5.t1_2;
import e5.u1_2;
import e5.u2_2;
import e5.u3_2;
import e5.v0_2;
import e5.v1_2;
import e5.w0;
import e5.x0_2;
import e5.x1_2;
import e5.y0_2;
import e5.y1_2;
import e5.z1;

import java.lang.ref.ReferenceQueue;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import ob.z0_2;

/**
 * Runnable whose work is selected by the task type given at construction.
 */
public final class DispatchTask implements Runnable {
    /**
     * Second operand of the task; its type depends on taskType, for example a FutureCallback for
     * type 0, the sequential worker for type 2 and an Integer timeout for the default branch. It
     * is public and non-final, so code holding the task can replace it before run().
     */
    public Object context;
    /**
     * First operand of the task, usually the object being acted on. Types 2 and 28 reuse it as the
     * slot for the runnable that is running or will run next, so its value changes during run()
     * and, for type 2, is null again between runnables.
     */
    public Object payload;
    /**
     * Selects the branch in run() and toString(). Values 0 to 28 each have their own case in
     * run(); any other value, negative ones included, reaches the default FFmpegKit completion
     * branch.
     */
    public final int taskType;

    /**
     * Stores the operands without checks. The order differs from the (type, payload, context)
     * constructor, with context first and type last, and the boolean argument is not stored.
     */
    public DispatchTask(Object context, boolean z, Object payload, int type) {
        this.taskType = type;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final void run() {
        // Each case ends in its own return or throw, so no branch falls through into the next.
        switch (taskType) {
            case 0: {
                // Type 0 reports the outcome of the future in payload to the FutureCallback in
                // context, calling at most one of onFailure and onSuccess per run.
                ListenableFuture<?> future = (ListenableFuture<?>) this.payload;
                boolean isFuture = future instanceof s5.a_2;
                FutureCallback<Object> callback = (FutureCallback<Object>) context;
                if (isFuture) {
                    p_2 abstractFuture = (p_2) future;
                    Throwable cause = null;
                    Object futureValue;
                    // Fast path: when the future is an s5.a_2 whose p_2 view is also an h, and its
                    // field a holds a c_2, the cause stored in that c_2 is reported at once
                    // without calling Q. A null cause falls through to the normal path below.
                    if ((abstractFuture instanceof h) && (futureValue = abstractFuture.a) instanceof c_2) {
                        cause = ((c_2) futureValue).a;
                    }
                    if (cause != null) {
                        callback.onFailure(cause);
                        return;
                    }
                }
                Object value;
                try {
                    // Q obtains the completed value. An ExecutionException is unwrapped so the
                    // callback sees the original cause, while any other throwable, runtime ones
                    // included, is passed on unchanged.
                    value = com.bumptech.glide.c_2.Q(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable t) {
                    callback.onFailure(t);
                    return;
                }
                // Sits outside the try block, so an exception thrown by onSuccess itself leaves
                // run() instead of being sent to onFailure.
                callback.onSuccess(value);
                return;
            }
            case 1: {
                // Type 1 looks up FirebaseAuth for the app named by payload. Only when a current
                // user is held in field f does it start h(user, true) and attach an a6.m_2 failure
                // listener built from this task; with no user nothing is requested or logged.
                String appName = (String) payload;
                FirebaseAuth instance = FirebaseAuth.getInstance(t5.g_2.f(appName));
                FirebaseUser user = instance.f;
                if (user != null) {
                    Task task = instance.h(user, true);
                    a6.g_2.e.e("Token refreshing started");
                    task.addOnFailureListener(new a6.m_2(this, 3));
                }
                return;
            }
            case 2: {
                // Type 2 drains the sequential worker's queue. RuntimeExceptions from single
                // runnables are caught inside drainSequentialQueue, so only Errors reach this
                // handler.
                c6.l_2 worker = (c6.l_2) this.context;
                try {
                    drainSequentialQueue();
                    return;
                } catch (Error e) {
                    // Under the worker's lock, state c is reset to 1 before the Error is rethrown.
                    // Left at 4, a later drainSequentialQueue call on this worker would see 4 and
                    // return without running anything, and toString would keep reporting RUNNING.
                    synchronized (worker.b) {
                        worker.c = 1;
                        throw e;
                    }
                }
            }
            case 3: {
                // Type 3 first calls zzd() on the owner in payload, then takes one of two paths
                // depending on e5.a0_2.a().
                s1_2 owner = (s1_2) this.payload;
                owner.zzd();
                if (e5.a0_2.a()) {
                    // When e5.a0_2.a() is true, this same task object is passed to owner.zzl().C,
                    // so it can run again later with the same operands instead of acting now.
                    owner.zzl().C(this);
                } else {
                    // Reads the pending value c and clears it, then calls c() only if it was set:
                    // for example c = 1500 becomes 0 and c() runs, while c = 0 stays 0 and nothing
                    // is called.
                    boolean wasScheduled = ((e5.m_2) context).c != 0L;
                    ((e5.m_2) context).c = 0L;
                    if (wasScheduled) {
                        ((e5.m_2) this.context).c();
                    }
                }
                return;
            }
            case 4: {
                // Type 4 asks the zzby service in payload about the package named by the x0_2
                // context's field a, passing it as the package_name entry of a Bundle.
                x0_2 context = (x0_2) this.context;
                y0_2 installReferrer = context.b;
                k1_2 measurement = installReferrer.b;
                f1 scheduler = measurement.j;
                k1_2.d(scheduler);
                scheduler.t();
                zzby referrerService = (zzby) this.payload;
                m0_2 logger = measurement.i;
                Bundle bundle = new Bundle();
                bundle.putString("package_name", context.a);
                try {
                    // A null reply and any exception from zza are only logged, the latter with its
                    // message, so neither stops the steps that follow.
                    if (referrerService.zza(bundle) == null) {
                        k1_2.d(logger);
                        logger.f.b("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    k1_2.d(logger);
                    String message = e.getMessage();
                    logger.f.c("Exception occurred while retrieving the Install Referrer", message);
                }
                k1_2.d(scheduler);
                scheduler.t();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 5: {
                // Type 5 runs the start-up of the k1_2 object in context with the z1 parameters in
                // payload. The order matters: components are created and stored first, then utils,
                // prefs and the identity are initialised, and only after that are consent, stored
                // ids and uploads handled.
                k1_2 measurement = (k1_2) context;
                f1 scheduler = measurement.j;
                k1_2.d(scheduler);
                scheduler.t();
                // Creates four components in a fixed order and stores them on measurement in
                // fields v, w, t and u; later steps read measurement.w and measurement.u, so these
                // assignments must come first.
                e5.q appComponent = new e5.q(measurement);
                appComponent.v();
                measurement.v = appComponent;
                z1 initParams = (z1) this.payload;
                long paramValue = initParams.f;
                h0_2 identity = new h0_2(measurement);
                // The identity starts with o cleared, p null and h taken from the init parameters'
                // field f before y() is called.
                identity.o = 0L;
                identity.p = null;
                identity.h = paramValue;
                identity.y();
                measurement.w = identity;
                g0_2 dataComponent = new g0_2(measurement);
                dataComponent.y();
                measurement.t = dataComponent;
                u2_2 serviceClient = new u2_2(measurement);
                serviceClient.y();
                measurement.u = serviceClient;
                b4_2 utils = measurement.l;
                // Each of utils, prefs and the identity is guarded by its flag b, so a second
                // start-up throws IllegalStateException. After each succeeds the shared counter G
                // is incremented and b is set, which the component count check further down relies
                // on.
                if (utils.b) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.t();
                // Draws a random id from SecureRandom and retries once when it is zero; if the
                // second draw is also zero only a message is logged and zero is still stored in
                // d_3.
                Random random = new SecureRandom();
                long nextLong = random.nextLong();
                if (nextLong == 0L) {
                    nextLong = random.nextLong();
                    if (nextLong == 0L) {
                        utils.zzj().i.b("Utils falling back to Random for random id");
                    }
                }
                utils.d_3.set(nextLong);
                ((k1_2) utils.a).G.incrementAndGet();
                utils.b = true;
                t0_2 prefs = measurement.h_2;
                if (prefs.b) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // Opens the measurement's private SharedPreferences file.
                SharedPreferences sharedPreferences = ((k1_2) prefs.a).a.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
                prefs.c = sharedPreferences;
                // has_been_opened is read before it is written, so prefs.s is false only on the
                // first start-up against this preferences file; apply() writes the true value
                // asynchronously.
                prefs.s = sharedPreferences.getBoolean("has_been_opened", false);
                if (!prefs.s) {
                    SharedPreferences.Editor editor = prefs.c.edit();
                    editor.putBoolean("has_been_opened", true);
                    editor.apply();
                }
                // Negative configured values are clamped to zero before v0_2 is built: for example
                // -5 becomes 0, while 3600 stays 3600.
                long max = Math.max(0L, ((Long) e5.v_2.d.a(null)).longValue());
                prefs.f = new v0_2(prefs, max);
                ((k1_2) prefs.a).G.incrementAndGet();
                prefs.b = true;
                h0_2 appIdentity = measurement.w;
                if (appIdentity.b) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                k1_2 identityOwner = (k1_2) appIdentity.a;
                Context packageContext = identityOwner.a;
                String resourcePackage = identityOwner.s;
                String packageName = packageContext.getPackageName();
                PackageManager packageManager = packageContext.getPackageManager();
                // Fallback values that remain when the PackageManager is null or a lookup below
                // fails.
                String installerName = "unknown";
                String versionName = "Unknown";
                int versionCode = Integer.MIN_VALUE;
                if (packageManager == null) {
                    m0_2 identityLogger = appIdentity.zzj();
                    n0_2 loggedAppId = m0_2.x(packageName);
                    identityLogger.f.c("PackageManager is null, app identity information might be inaccurate. appId", loggedAppId);
                } else {
                    try {
                        installerName = packageManager.getInstallerPackageName(packageName);
                    } catch (IllegalArgumentException e) {
                        m0_2 identityLogger = appIdentity.zzj();
                        n0_2 loggedAppId = m0_2.x(packageName);
                        identityLogger.f.c("Error retrieving app installer package name. appId", loggedAppId);
                    }
                    // Normalises the installer: null becomes manual_install, com.android.vending
                    // becomes an empty string, and other names are kept. If the lookup threw, the
                    // value stays unknown because the assignment never happened.
                    if (installerName == null) {
                        installerName = "manual_install";
                    } else if ("com.android.vending".equals(installerName)) {
                        installerName = "";
                    }
                    String appName = "Unknown";
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(packageContext.getPackageName(), 0);
                        if (packageInfo != null) {
                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            // A null or empty label falls back to Unknown. appName only feeds the
                            // error log below, and when getPackageInfo throws it has not been
                            // reassigned, so that log reports Unknown.
                            appName = !TextUtils.isEmpty(applicationLabel) ? applicationLabel.toString() : "Unknown";
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        m0_2 identityLogger = appIdentity.zzj();
                        n0_2 loggedAppId = m0_2.x(packageName);
                        identityLogger.f.d("Error retrieving package info. appId, appName", loggedAppId, appName);
                    }
                }
                appIdentity.c = packageName;
                appIdentity.f = installerName;
                appIdentity.d = versionName;
                appIdentity.e = versionCode;
                appIdentity.g = 0L;
                String providedAppId = identityOwner.b;
                // The id in field b becomes the initial m only when it is non-empty and field c
                // equals am.
                boolean useProvidedAppId = !TextUtils.isEmpty(providedAppId) && "am".equals(identityOwner.c);
                // Only state 0 counts as enabled. States 1 to 8 each log their own reason at one
                // of three levels, and any other value logs both a disabled message and an
                // invalid-state error.
                int collectionState = identityOwner.h();
                switch (collectionState) {
                    case 0:
                        appIdentity.zzj().n.b("App measurement collection enabled");
                        break;
                    case 1:
                        appIdentity.zzj().l.b("App measurement deactivated via the manifest");
                        break;
                    case 2:
                        appIdentity.zzj().n.b("App measurement deactivated via the init parameters");
                        break;
                    case 3:
                        appIdentity.zzj().l.b("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                        break;
                    case 4:
                        appIdentity.zzj().l.b("App measurement disabled via the manifest");
                        break;
                    case 5:
                        appIdentity.zzj().n.b("App measurement disabled via the init parameters");
                        break;
                    case 6:
                        appIdentity.zzj().k.b("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                        break;
                    case 7:
                        appIdentity.zzj().l.b("App measurement disabled via the global data collection setting");
                        break;
                    case 8:
                        appIdentity.zzj().l.b("App measurement disabled due to denied storage consent");
                        break;
                    default:
                        appIdentity.zzj().l.b("App measurement disabled");
                        appIdentity.zzj().g.b("Invalid scion state in identity");
                        break;
                }
                boolean collectionEnabled = collectionState == 0;
                appIdentity.l = "";
                appIdentity.m = "";
                if (useProvidedAppId) {
                    appIdentity.m = providedAppId;
                }
                try {
                    Resources resources = packageContext.getResources();
                    // The resource is looked up in resourcePackage when it is set, otherwise in
                    // the package from x1_2.b; an identifier of 0 or a NotFoundException gives
                    // null, which ends up as an empty l.
                    int identifier = resources.getIdentifier("google_app_id", "string",
                            !TextUtils.isEmpty(resourcePackage) ? resourcePackage : x1_2.b(packageContext));
                    String googleAppId;
                    if (identifier != 0) {
                        try {
                            googleAppId = resources.getString(identifier);
                        } catch (Resources.NotFoundException e) {
                            googleAppId = null;
                        }
                    } else {
                        googleAppId = null;
                    }
                    appIdentity.l = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
                    // admob_app_id is read only when google_app_id was found, and it then replaces
                    // m even when the lookup gives null. The id from field b therefore survives
                    // only when no google_app_id resource exists.
                    if (!TextUtils.isEmpty(googleAppId)) {
                        Resources adResources = packageContext.getResources();
                        int adIdentifier = adResources.getIdentifier("admob_app_id", "string",
                                TextUtils.isEmpty(resourcePackage) ? x1_2.b(packageContext) : resourcePackage);
                        String adMobAppId;
                        if (adIdentifier != 0) {
                            try {
                                adMobAppId = adResources.getString(adIdentifier);
                            } catch (Resources.NotFoundException e) {
                                adMobAppId = null;
                            }
                        } else {
                            adMobAppId = null;
                        }
                        appIdentity.m = adMobAppId;
                    }
                    if (collectionEnabled) {
                        // The logged id is l, or m when l is empty.
                        appIdentity.zzj().n.d("App measurement enabled for app package, google app id", appIdentity.c, TextUtils.isEmpty(appIdentity.l) ? appIdentity.m : appIdentity.l);
                    }
                } catch (IllegalStateException e) {
                    m0_2 identityLogger = appIdentity.zzj();
                    n0_2 loggedAppId = m0_2.x(packageName);
                    identityLogger.f.d("Fetching Google App Id failed with exception. appId", loggedAppId, e);
                }
                appIdentity.i = null;
                e5.e identitySettings = identityOwner.g;
                // The safelist is found through an integer resource id stored in the manifest
                // metadata under analytics.safelisted_events; missing metadata, a missing key or a
                // missing string array all leave the list null.
                com.google.android.gms.common.internal.b0_2.f("analytics.safelisted_events");
                BaseBundle metadata = identitySettings.J();
                Integer safelistResId;
                if (metadata == null) {
                    identitySettings.zzj().f.b("Failed to load metadata: Metadata bundle is null");
                    safelistResId = null;
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    safelistResId = metadata.getInt("analytics.safelisted_events");
                } else {
                    safelistResId = null;
                }
                List safelistedEvents;
                if (safelistResId != null) {
                    try {
                        String[] stringArray = ((k1_2) identitySettings.a).a.getResources().getStringArray(safelistResId);
                        if (stringArray != null) {
                            safelistedEvents = Arrays.asList(stringArray);
                        } else {
                            safelistedEvents = null;
                        }
                    } catch (Resources.NotFoundException e) {
                        identitySettings.zzj().f.c("Failed to load string array from metadata: resource not found", e);
                        safelistedEvents = null;
                    }
                } else {
                    safelistedEvents = null;
                }
                // The list is kept only when every entry is a valid event name.
                boolean validSafelist = true;
                if (safelistedEvents != null) {
                    // An empty list is ignored, and the check stops at the first entry q0 rejects,
                    // which discards the whole list: with three names where the second fails, the
                    // third is never checked and i stays null. A null list keeps validSafelist
                    // true and simply stores null.
                    if (safelistedEvents.isEmpty()) {
                        appIdentity.zzj().k.b("Safelisted event list is empty. Ignoring");
                        validSafelist = false;
                    } else {
                        Iterator iterator = safelistedEvents.iterator();
                        while (iterator.hasNext()) {
                            String eventName = (String) iterator.next();
                            if (!appIdentity.s().q0("safelisted event", eventName)) {
                                validSafelist = false;
                                break;
                            }
                        }
                    }
                }
                if (validSafelist) {
                    appIdentity.i = safelistedEvents;
                }
                // k comes from u4.b_2.i only when a PackageManager exists; otherwise it is 0.
                if (packageManager != null) {
                    appIdentity.k = u4.b_2.i(packageContext) ? 1 : 0;
                } else {
                    appIdentity.k = 0;
                }
                identityOwner.G.incrementAndGet();
                appIdentity.b = true;
                m0_2 logger = measurement.i;
                k1_2.d(logger);
                o0_2 infoLog = logger.l;
                infoLog.c("App measurement initialized, version", 87000L);
                k1_2.d(logger);
                infoLog.b("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String debugPackage = identity.A();
                // The debug hints are logged only when measurement.b is empty; utils.u0 decides
                // whether the message says faster debug logging is on for debugPackage or explains
                // how to turn it on.
                boolean empty = TextUtils.isEmpty(measurement.b);
                e5.e settings = measurement.g;
                if (empty) {
                    if (utils.u0(debugPackage, settings.c)) {
                        k1_2.d(logger);
                        infoLog.b("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                    } else {
                        k1_2.d(logger);
                        infoLog.b("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + debugPackage);
                    }
                }
                k1_2.d(logger);
                logger.m.b("Debug-level message logging enabled");
                // Compares the expected component count E with counter G, which each component
                // start-up increments; a mismatch such as E = 10 and G = 9 is only logged and
                // start-up continues.
                int expectedComponents = measurement.E;
                AtomicInteger initializedComponents = measurement.G;
                if (expectedComponents != initializedComponents.get()) {
                    k1_2.d(logger);
                    logger.f.d("Not all components initialized", expectedComponents, initializedComponents.get());
                }
                measurement.x = true;
                zzdq initData = initParams.g;
                k1_2.d(scheduler);
                scheduler.t();
                // The TRIGGERS_AVAILABLE receiver is registered as exported only when zzpy.zza(),
                // flag E0 and utils.z0() == 1 all hold; the same three checks gate the background
                // thread started near the end of this branch.
                if (zzpy.zza() && settings.E(null, e5.v_2.E0)) {
                    k1_2.b(utils);
                    utils.t();
                    if (utils.z0() == 1L) {
                        utils.t();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        k1_2 receiverOwner = (k1_2) utils.a;
                        zzo receiver = new zzo(receiverOwner);
                        ContextCompat.registerReceiver(receiverOwner.a, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
                        utils.zzj().m.b("Registered app receiver");
                    }
                }
                // storedConsent is the consent held in prefs and consentSource is its source
                // number. The zznw.zza() and X0 check picks tri-state t1_2 defaults or nullable
                // Boolean defaults, but both arms apply the same priority order.
                k1_2.b(prefs);
                v1_2 storedConsent = prefs.D();
                boolean useConsentStates = zznw.zza();
                u1_2 analyticsStorage = u1_2.ANALYTICS_STORAGE;
                t1_2 uninitialized = t1_2.UNINITIALIZED;
                long startTime = measurement.H;
                b2_2 frontend = measurement.p;
                int consentSource = storedConsent.b;
                v1_2 consent;
                if (useConsentStates && settings.E(null, e5.v_2.X0)) {
                    t1_2 adStorageDefault = settings.B("google_analytics_default_allow_ad_storage");
                    t1_2 analyticsStorageDefault = settings.B("google_analytics_default_allow_analytics_storage");
                    // First priority: manifest defaults, when at least one is set and prefs.x(-10)
                    // accepts source -10, become the new consent with source -10.
                    if ((adStorageDefault != uninitialized || analyticsStorageDefault != uninitialized) && prefs.x(-10)) {
                        EnumMap defaults = new EnumMap<>(u1_2.class);
                        defaults.put(u1_2.AD_STORAGE, adStorageDefault);
                        defaults.put(analyticsStorage, analyticsStorageDefault);
                        consent = new v1_2(defaults, -10);
                    } else if (!TextUtils.isEmpty(measurement.k().B())
                            && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 40)) {
                        k1_2.c(frontend);
                        frontend.H(new v1_2(null, null, -10), startTime, false);
                        consent = null;
                    } else if (TextUtils.isEmpty(measurement.k().B()) && initData != null && initData.zzg != null && prefs.x(30)) {
                        consent = v1_2.d(30, initData.zzg);
                        if (!consent.q()) {
                            consent = null;
                        }
                    } else {
                        consent = null;
                    }
                } else {
                    Boolean adStorageDefault = settings.D("google_analytics_default_allow_ad_storage");
                    Boolean analyticsStorageDefault = settings.D("google_analytics_default_allow_analytics_storage");
                    if ((adStorageDefault != null || analyticsStorageDefault != null) && prefs.x(-10)) {
                        consent = new v1_2(adStorageDefault, analyticsStorageDefault, -10);
                    } else if (!TextUtils.isEmpty(measurement.k().B())
                            && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 40)) {
                        k1_2.c(frontend);
                        frontend.H(new v1_2(null, null, -10), startTime, false);
                        consent = null;
                    } else if (TextUtils.isEmpty(measurement.k().B()) && initData != null && initData.zzg != null && prefs.x(30)) {
                        consent = v1_2.d(30, initData.zzg);
                        if (!consent.q()) {
                            consent = null;
                        }
                    } else {
                        consent = null;
                    }
                }
                // A new consent is applied through H with flag a1 as the third argument; without
                // one, the stored consent is used. G receives whichever of the two it is.
                if (consent != null) {
                    k1_2.c(frontend);
                    frontend.H(consent, startTime, settings.E(null, e5.v_2.a1));
                } else {
                    consent = storedConsent;
                }
                k1_2.c(frontend);
                frontend.G(consent);
                // dmaSource is the source of the stored dma_consent_settings. v1_2.h(new, stored),
                // the same check case 10 uses to accept or ignore a source, decides whether the
                // manifest ad_user_data default at source -10 may be applied.
                if (zzon.zza() && settings.E(null, e5.v_2.K0)) {
                    prefs.t();
                    int dmaSource = e5.o_2.b(prefs.B().getString("dma_consent_settings", null)).a;
                    boolean defaultApplied = false;
                    if (zznw.zza() && settings.E(null, e5.v_2.X0)) {
                        t1_2 adUserData = settings.B("google_analytics_default_allow_ad_user_data");
                        if (adUserData != uninitialized && v1_2.h(-10, dmaSource)) {
                            k1_2.c(frontend);
                            EnumMap defaults = new EnumMap<>(u1_2.class);
                            defaults.put(u1_2.AD_USER_DATA, adUserData);
                            frontend.F(new e5.o_2(defaults, -10, null, null), settings.E(null, e5.v_2.a1));
                            defaultApplied = true;
                        }
                    } else {
                        Boolean adUserData = settings.D("google_analytics_default_allow_ad_user_data");
                        if (adUserData != null && v1_2.h(-10, dmaSource)) {
                            k1_2.c(frontend);
                            frontend.F(new e5.o_2(-10, null, adUserData, null), settings.E(null, e5.v_2.a1));
                            defaultApplied = true;
                        }
                    }
                    // Without a manifest default, a non-empty k().B() with stored source 0 or 30
                    // gets empty settings at -10; with an empty k().B(), the init data's settings
                    // at source 30 are applied when h allows it.
                    if (!defaultApplied) {
                        if (!TextUtils.isEmpty(measurement.k().B()) && (dmaSource == 0 || dmaSource == 30)) {
                            k1_2.c(frontend);
                            frontend.F(new e5.o_2(-10, null, null, null), settings.E(null, e5.v_2.a1));
                        } else {
                            if (TextUtils.isEmpty(measurement.k().B()) && initData != null && initData.zzg != null && v1_2.h(30, dmaSource)) {
                                e5.o_2 dmaSettings = e5.o_2.a(30, initData.zzg);
                                // Applied only when at least one setting is initialized.
                                Iterator iterator = dmaSettings.e.values().iterator();
                                while (iterator.hasNext()) {
                                    if (iterator.next() != uninitialized) {
                                        k1_2.c(frontend);
                                        frontend.F(dmaSettings, settings.E(null, e5.v_2.a1));
                                        break;
                                    }
                                }
                            }
                            // The allow_personalized_ads user property is set from the init data
                            // only when prefs.n.h() is null and the init data yields a value.
                            if (TextUtils.isEmpty(measurement.k().B()) && initData != null && initData.zzg != null && prefs.n.h() == null) {
                                Boolean personalizedAds = e5.o_2.c(initData.zzg);
                                if (personalizedAds != null) {
                                    k1_2.c(frontend);
                                    frontend.P(initData.zze, "allow_personalized_ads", personalizedAds.toString(), false);
                                }
                            }
                        }
                    }
                }
                // TCF handling runs unless the manifest explicitly sets
                // google_analytics_tcf_data_enabled to false; a missing value counts as enabled.
                if (zzqw.zza() && settings.E(null, e5.v_2.U0)) {
                    Boolean tcfEnabled = settings.D("google_analytics_tcf_data_enabled");
                    if (tcfEnabled == null || tcfEnabled.booleanValue()) {
                        k1_2.d(logger);
                        logger.m.b("TCF client enabled.");
                        k1_2.c(frontend);
                        frontend.t();
                        frontend.zzj().m.b("Register tcfPrefChangeListener.");
                        // The k2 and the listener are created once per frontend, on first use, but
                        // registration on the preferences from r().A() happens on every run of
                        // this branch.
                        if (frontend.q == null) {
                            frontend.r = new k2(frontend, (k1_2) frontend.a, 0);
                            h2_2 listener = new h2_2();
                            listener.a = frontend;
                            frontend.q = listener;
                        }
                        frontend.r().A().registerOnSharedPreferenceChangeListener(frontend.q);
                        k1_2.c(frontend);
                        frontend.U();
                    }
                }
                // First open time is written only while it is still 0, so later start-ups keep the
                // first value; startTime is measurement.H.
                w0 firstOpenTime = prefs.g;
                if (firstOpenTime.a() == 0L) {
                    k1_2.d(logger);
                    logger.n.c("Persisting first open", startTime);
                    firstOpenTime.b(startTime);
                }
                k1_2.c(frontend);
                y0_2 installReferrer = frontend.n;
                // Clears the x preference of the referrer's prefs only when both c() and d() of
                // the install referrer return true.
                if (installReferrer.c() && installReferrer.d()) {
                    t0_2 referrerPrefs = installReferrer.b.h_2;
                    k1_2.b(referrerPrefs);
                    referrerPrefs.x.i(null);
                }
                // When f() is false nothing is uploaded, and problems are logged only when e() is
                // true: missing permissions, an unregistered receiver or service (checked only
                // when neither u4.c_2 f() nor settings.I() holds), and a final message that
                // uploading is not possible.
                if (!measurement.f()) {
                    if (measurement.e()) {
                        k1_2.b(utils);
                        if (!utils.v0("android.permission.INTERNET")) {
                            k1_2.d(logger);
                            logger.f.b("App is missing INTERNET permission");
                        }
                        if (!utils.v0("android.permission.ACCESS_NETWORK_STATE")) {
                            k1_2.d(logger);
                            logger.f.b("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context measurementContext = measurement.a;
                        if (!u4.c_2.a(measurementContext).f() && !settings.I()) {
                            if (!b4_2.a0(measurementContext)) {
                                k1_2.d(logger);
                                logger.f.b("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!b4_2.s0(measurementContext)) {
                                k1_2.d(logger);
                                logger.f.b("AppMeasurementService not registered/enabled");
                            }
                        }
                        k1_2.d(logger);
                        logger.f.b("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    // An app id counts as present when k().B() is non-empty or, failing that, the
                    // identity's m is non-empty.
                    boolean noGmpAppId = TextUtils.isEmpty(measurement.k().B());
                    e0.c_2 resettablePref = prefs.h;
                    boolean hasAppId = !noGmpAppId;
                    if (noGmpAppId) {
                        h0_2 currentIdentity = measurement.k();
                        currentIdentity.x();
                        hasAppId = !TextUtils.isEmpty(currentIdentity.m);
                    }
                    if (hasAppId) {
                        measurement.o();
                        String gmpAppId = measurement.k().B();
                        prefs.t();
                        String storedGmpAppId = prefs.B().getString("gmp_app_id", null);
                        h0_2 currentIdentity = measurement.k();
                        currentIdentity.x();
                        String adMobAppId = currentIdentity.m;
                        prefs.t();
                        // When b4_2.g0 reports a change between the current and stored gmp and
                        // admob ids, all prefs are cleared except measurement_enabled, which is
                        // read first and written back: a stored false is restored as false, while
                        // an absent key stays absent. Dependent state is then reset and first open
                        // time set to startTime.
                        if (b4_2.g0(gmpAppId, storedGmpAppId, adMobAppId, prefs.B().getString("admob_app_id", null))) {
                            k1_2.d(logger);
                            logger.l.b("Rechecking which service to use due to a GMP App Id change");
                            prefs.t();
                            prefs.t();
                            Boolean measurementEnabled;
                            if (prefs.B().contains("measurement_enabled")) {
                                measurementEnabled = prefs.B().getBoolean("measurement_enabled", true);
                            } else {
                                measurementEnabled = null;
                            }
                            SharedPreferences.Editor editor = prefs.B().edit();
                            editor.clear();
                            editor.apply();
                            if (measurementEnabled != null) {
                                prefs.t();
                                SharedPreferences.Editor restoreEditor = prefs.B().edit();
                                restoreEditor.putBoolean("measurement_enabled", measurementEnabled);
                                restoreEditor.apply();
                            }
                            measurement.l().C();
                            measurement.u.G();
                            measurement.u.F();
                            firstOpenTime.b(startTime);
                            resettablePref.i(null);
                        }
                        // The current ids are stored whether or not a change was found, so the
                        // next start-up compares against them.
                        String newGmpAppId = measurement.k().B();
                        prefs.t();
                        SharedPreferences.Editor editor = prefs.B().edit();
                        editor.putString("gmp_app_id", newGmpAppId);
                        editor.apply();
                        h0_2 latestIdentity = measurement.k();
                        latestIdentity.x();
                        String newAdMobAppId = latestIdentity.m;
                        prefs.t();
                        SharedPreferences.Editor adMobEditor = prefs.B().edit();
                        adMobEditor.putString("admob_app_id", newAdMobAppId);
                        adMobEditor.apply();
                    }
                    // The resettable preference is cleared unless the stored consent grants
                    // analytics storage, and L then receives its value after any clearing.
                    if (!prefs.D().i(analyticsStorage)) {
                        resettablePref.i(null);
                    }
                    k1_2.c(frontend);
                    frontend.L(resettablePref.h());
                    k1_2.b(utils);
                    boolean remoteConfigPresent = false;
                    // Probes for the remote config class with the app's class loader; when it is
                    // absent and the rollouts preference still holds a value, that value is logged
                    // and cleared.
                    try {
                        ((k1_2) utils.a).a.getClassLoader()
                                .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        remoteConfigPresent = true;
                    } catch (ClassNotFoundException e) {
                        // Remote config is not part of the app.
                    }
                    if (!remoteConfigPresent) {
                        e0.c_2 rolloutsPref = prefs.w;
                        if (!TextUtils.isEmpty(rolloutsPref.h())) {
                            k1_2.d(logger);
                            logger.i.b("Remote config removed with active feature rollouts");
                            rolloutsPref.i(null);
                        }
                    }
                    boolean hasAnyAppId = !TextUtils.isEmpty(measurement.k().B());
                    if (!hasAnyAppId) {
                        h0_2 checkedIdentity = measurement.k();
                        checkedIdentity.x();
                        hasAnyAppId = !TextUtils.isEmpty(checkedIdentity.m);
                    }
                    if (hasAnyAppId) {
                        boolean enabled = measurement.e();
                        SharedPreferences storedPreferences = prefs.c;
                        // deferred_analytics_collection is written as the negation of e() only
                        // when the file does not hold it yet and the manifest does not deactivate
                        // collection, so an existing value is left as it is here.
                        if (storedPreferences == null || !storedPreferences.contains("deferred_analytics_collection")) {
                            Boolean deactivated = settings.D("firebase_analytics_collection_deactivated");
                            if (!(deactivated != null && deactivated.booleanValue())) {
                                prefs.z(!enabled);
                            }
                        }
                        if (enabled) {
                            k1_2.c(frontend);
                            frontend.R();
                        }
                        // After the optional R(), the worker component's e.p() runs, D gets a
                        // fresh AtomicReference, and a g1_2 built with the client, app info from
                        // M(false), the stored parameter bundle and 9 is passed to activeClient.C.
                        f3_2 workerComponent = measurement.k;
                        k1_2.c(workerComponent);
                        workerComponent.e.p();
                        measurement.n().D(new AtomicReference<>());
                        u2_2 activeClient = measurement.n();
                        Bundle storedParams = prefs.z.w();
                        activeClient.t();
                        activeClient.x();
                        zzn appInfo = activeClient.M(false);
                        activeClient.C(new g1_2(activeClient, appInfo, storedParams, 9));
                    }
                }
                // Starts a new thread running j1_2(0) bound to the frontend, under the same three
                // conditions as the receiver registration above.
                if (zzpy.zza() && settings.E(null, e5.v_2.E0)) {
                    k1_2.b(utils);
                    utils.t();
                    if (utils.z0() == 1L) {
                        k1_2.c(frontend);
                        j1_2 backgroundTask = new j1_2(0);
                        backgroundTask.b = frontend;
                        new Thread(backgroundTask).start();
                    }
                }
                // p is set true as the last step, after every other start-up step in this branch
                // has run.
                prefs.p.a(true);
                return;
            }
            case 6: {
                // Type 6 handles the zzac property in payload: a null value from c.zza() routes it
                // to manager.l and any other value to manager.D, in both cases only when G finds
                // app info for its app id.
                zzhs service = (zzhs) context;
                service.a.T();
                zzac property = (zzac) payload;
                Object propertyValue = property.c.zza();
                u3_2 manager = service.a;
                if (propertyValue == null) {
                    String appId = property.a;
                    com.google.android.gms.common.internal.b0_2.i(appId);
                    zzn appInfo = manager.G(appId);
                    if (appInfo != null) {
                        manager.l(property, appInfo);
                    }
                } else {
                    String appId = property.a;
                    com.google.android.gms.common.internal.b0_2.i(appId);
                    zzn appInfo = manager.G(appId);
                    if (appInfo != null) {
                        manager.D(property, appInfo);
                    }
                }
                return;
            }
            case 7: {
                // Type 7 does its work only on API level 30 (R) and above; on older versions the
                // list in context is ignored.
                b2_2 frontend = (b2_2) payload;
                frontend.t();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    SparseArray<Long> recorded = frontend.r().C();
                    for (zzmv entry : (List<zzmv>) context) {
                        // An entry is queued when its key c was never recorded or the recorded
                        // value is below its b. With recorded {5: 100}, entries (c 5, b 120) and
                        // (c 7, any b) are added while (c 5, b 90) is skipped; V() runs once after
                        // the loop.
                        if (!recorded.contains(entry.c) || recorded.get(entry.c).longValue() < entry.b) {
                            frontend.W().add(entry);
                        }
                    }
                    frontend.V();
                }
                return;
            }
            case 8: {
                // Type 8 stores the string from context in the identity's p and calls C() only
                // when an earlier non-null value differed: null to x does not call it, x to y
                // does, and x to x does not.
                c3.a_2 component = (b2_2) payload;
                h0_2 identity = ((k1_2) component.a).k();
                String previous = identity.p;
                String newValue = (String) context;
                boolean changed = previous != null && !previous.equals(newValue);
                identity.p = newValue;
                if (changed) {
                    ((k1_2) component.a).k().C();
                }
                return;
            }
            case 9: {
                // Type 9 answers the zzdi receiver in payload with a session id, or with null when
                // none is available.
                b2_2 frontend = (b2_2) context;
                c3.a_2 component = frontend.w();
                Long sessionId;
                // A session id is returned only when zzqj.zza() and flag w0 hold, analytics
                // storage is granted, prefs.y(now) is false and the stored r value is non-zero;
                // every other combination yields null.
                if (zzqj.zza()) {
                    k1_2 measurement = (k1_2) component.a;
                    if (measurement.g.E(null, e5.v_2.w0)) {
                        if (!component.r().D().i(u1_2.ANALYTICS_STORAGE)) {
                            component.zzj().k.b("Analytics storage consent denied; will not get session id");
                            sessionId = null;
                        } else {
                            t0_2 prefs = component.r();
                            measurement.n.getClass();
                            if (!prefs.y(System.currentTimeMillis()) && component.r().r.a() != 0L) {
                                sessionId = component.r().r.a();
                            } else {
                                sessionId = null;
                            }
                        }
                    } else {
                        component.zzj().k.b("getSessionId has been disabled.");
                        sessionId = null;
                    }
                } else {
                    component.zzj().k.b("getSessionId has been disabled.");
                    sessionId = null;
                }
                k1_2 owner = (k1_2) frontend.a;
                zzdi receiver = (zzdi) payload;
                // A found id goes through utils.O; otherwise null is sent directly, and a
                // RemoteException from that call is logged instead of thrown.
                if (sessionId != null) {
                    b4_2 utils = owner.l;
                    k1_2.b(utils);
                    utils.O(receiver, sessionId);
                    return;
                }
                try {
                    receiver.zza(null);
                    return;
                } catch (RemoteException e) {
                    m0_2 logger = owner.i;
                    k1_2.d(logger);
                    logger.f.c("getSessionId failed with exception", e);
                    return;
                }
            }
            case 10: {
                // Type 10 replaces the stored dma_consent_settings with the e5.o_2 in payload only
                // when v1_2.h accepts its source over the stored one, then calls n().E(false); a
                // rejected update only logs the proposed source.
                c3.a_2 component = (b2_2) context;
                t0_2 prefs = component.r();
                prefs.t();
                prefs.t();
                e5.o_2 stored = e5.o_2.b(prefs.B().getString("dma_consent_settings", null));
                e5.o_2 proposed = (e5.o_2) payload;
                int storedSource = stored.a;
                int proposedSource = proposed.a;
                if (v1_2.h(proposedSource, storedSource)) {
                    SharedPreferences.Editor editor = prefs.B().edit();
                    editor.putString("dma_consent_settings", proposed.b);
                    editor.apply();
                    ((k1_2) component.a).n().E(false);
                    return;
                }
                m0_2 logger = component.zzj();
                logger.l.c("Lower precedence consent source ignored, proposed source", proposedSource);
                return;
            }
            case 11:
                ((b2_2) context).K((Boolean) payload, true);
                return;
            case 12: {
                // Type 12 installs the a3.g_2 in payload as the frontend's d. When a different
                // interceptor is already set, b0_2.l receives false with the EventInterceptor
                // message; passing the interceptor already set skips that check.
                b2_2 frontend = ((AppMeasurementDynamiteService) context).a.p;
                k1_2.c(frontend);
                a3.g_2 interceptor = (a3.g_2) payload;
                frontend.t();
                frontend.x();
                y1_2 current = frontend.d;
                if (interceptor != current) {
                    com.google.android.gms.common.internal.b0_2.l(current == null, "EventInterceptor already set.");
                }
                frontend.d = interceptor;
                return;
            }
            case 13: {
                // Type 13 sends the screen in payload to the connected service and only logs when
                // d_3 is null. A null screen is sent as 0 and two nulls, and L() runs only after a
                // send that did not throw.
                u2_2 serviceClient = (u2_2) context;
                e0_2 service = serviceClient.d_3;
                if (service == null) {
                    serviceClient.zzj().f.b("Failed to send current screen to service");
                    return;
                }
                try {
                    r2_2 screen = (r2_2) payload;
                    if (screen == null) {
                        service.s(0L, null, null, ((k1_2) serviceClient.a).a.getPackageName());
                    } else {
                        service.s(screen.c, screen.a, screen.b, ((k1_2) serviceClient.a).a.getPackageName());
                    }
                    serviceClient.L();
                    return;
                } catch (RemoteException e) {
                    serviceClient.zzj().f.c("Failed to send current screen to the service", e);
                    return;
                }
            }
            case 14: {
                // Type 14 handles a disconnect reported with the ComponentName in payload: only
                // while d_3 is still held is it cleared, logged and F() called, so a second report
                // finds d_3 null and does nothing.
                u2_2 serviceClient = ((b3_2) context).c;
                serviceClient.t();
                if (serviceClient.d_3 != null) {
                    serviceClient.d_3 = null;
                    serviceClient.zzj().n.c("Disconnected from device MeasurementService", (ComponentName) payload);
                    serviceClient.t();
                    serviceClient.F();
                    return;
                }
                return;
            }
            case 15: {
                // Type 15 appends the runnable in context to the manager's list p, creating the
                // list on first use, then calls V(); T() and zzl().t() run before the list is
                // touched.
                u3_2 manager = (u3_2) payload;
                manager.T();
                manager.zzl().t();
                if (manager.p == null) {
                    manager.p = new ArrayList<>();
                }
                manager.p.add((Runnable) context);
                manager.V();
                return;
            }
            case 16: {
                // Type 16 runs f5.a_2.b on the Context in payload and completes the
                // TaskCompletionSource in context with null, or with the exception when any
                // Exception is thrown.
                Context appContext = (Context) payload;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) context;
                try {
                    f5.a_2.b(appContext);
                    taskCompletionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            }
            case 17: {
                // Type 17 handles a new binder for the g4.h client under the client's lock. A null
                // binder or a RemoteException while wrapping it calls a(0, message); otherwise the
                // wrapper is stored in c, state a becomes 2, and g4.f(client, 0) is handed to the
                // executor from f.c.
                g4.h client = (g4.h) payload;
                synchronized (client) {
                    IBinder binder = (IBinder) context;
                    if (binder != null) {
                        try {
                            client.c = new a3.g_2(binder);
                            client.a = 2;
                            client.f.c.execute(new g4.f(client, 0));
                            return;
                        } catch (RemoteException e) {
                            client.a(0, e.getMessage());
                            return;
                        }
                    }
                    client.a(0, "Null service connection");
                }
                return;
            }
            case 18: {
                // Type 18 times out the request whose id comes from the g4.i in context. Lookup
                // and removal happen under the client lock, so a request already answered and
                // removed, for example id 7 finished before the timeout, is no longer in e and
                // nothing happens.
                g4.h client = (g4.h) payload;
                int requestId = ((g4.i) context).a;
                synchronized (client) {
                    g4.i request = (g4.i) client.e.get(requestId);
                    if (request != null) {
                        Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                        client.e.remove(requestId);
                        request.b(new com.google.firebase.messaging.u_2("Timed out waiting for response", null));
                        client.c();
                    }
                }
                return;
            }
            case 19:
                h6.q.a((h6.q) context, (j6.d0_2) payload);
                return;
            case 20: {
                // Type 20 runs the Runnable in payload for a Glide executor. When factory.d_3 is
                // set, the current thread's StrictMode policy is replaced by one that kills the
                // process on network access, and that policy stays on the thread after this run.
                l0.c_2 factory = (l0.c_2) context;
                if (factory.d_3) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) payload).run();
                    return;
                } catch (Throwable t) {
                    // Every throwable from the request is absorbed here. It is logged only when
                    // the tag is loggable at level ERROR.
                    factory.c.getClass();
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                        return;
                    }
                    return;
                }
            }
            // Type 21 delivers payload as the result to onPostExecute of the AsyncTaskExecutor
            // held in field d of the g1_2 context.
            case 21:
                ((AsyncTaskExecutor) ((g1_2) context).d).onPostExecute(payload);
                return;
            case 22: {
                // Type 22 runs the runnable in payload, then keeps taking the first entry of
                // scheduler.queue until the queue is empty or teardown is set. Each removal
                // happens under the queue lock and each run outside it, so other threads can add
                // work while a runnable executes.
                SingleThreadCachedScheduler scheduler = (SingleThreadCachedScheduler) context;
                Runnable runnable = (Runnable) payload;
                scheduler.tryExecuteRunnable(runnable);
                while (true) {
                    synchronized (scheduler.queue) {
                        if (scheduler.isTeardown) {
                            return;
                        }
                        // isThreadProcessing is cleared under the same lock as the emptiness
                        // check; on teardown the loop returns without changing the flag.
                        if (scheduler.queue.isEmpty()) {
                            scheduler.isThreadProcessing = false;
                            return;
                        } else {
                            runnable = scheduler.queue.get(0);
                            scheduler.queue.remove(0);
                        }
                    }
                    scheduler.tryExecuteRunnable(runnable);
                }
            }
            case 23:
                ((ob.m_2) context).B((z0_2) payload);
                return;
            case 24: {
                // Type 24 waits on the ReferenceQueue in payload until the Set in context is
                // empty. Each dequeued t7.n_2 is removed from its own set a, and only a reference
                // that was still there is cleared.
                ReferenceQueue referenceQueue = (ReferenceQueue) payload;
                // The emptiness check runs only between waits, so the loop does not end while
                // remove() is blocked.
                while (!((Set) context).isEmpty()) {
                    try {
                        t7.n_2 reference = (t7.n_2) referenceQueue.remove();
                        if (!reference.a.remove(reference)) {
                            continue;
                        }
                        reference.clear();
                        reference.b.getClass();
                    } catch (InterruptedException e) {
                        // Keep waiting while references remain.
                    }
                }
                return;
            }
            case 25: {
                // Type 25 completes the TaskCompletionSource in context with the callable's
                // result. A p7.a_2 from the callable is passed on unchanged, and any other
                // Exception is wrapped in a p7.a_2 with code 13 and a generic message; Errors are
                // not caught.
                Callable callable = (Callable) payload;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) context;
                Object result;
                try {
                    result = callable.call();
                } catch (p7.a_2 e) {
                    taskCompletionSource.setException(e);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(new p7.a_2(13, "Internal error has occurred when executing ML Kit tasks", e));
                    return;
                }
                taskCompletionSource.setResult(result);
                return;
            }
            case 26: {
                // Type 26 releases one use of the detector: counter b is decremented and b0_2.k is
                // given whether it stayed non-negative. Only the call that brings it to 0 closes
                // the detector: from 2 the count becomes 1 and nothing closes, from 1 it becomes 0
                // and the close runs.
                z7.f detector = (z7.f) payload;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) context;
                int remaining = detector.b.decrementAndGet();
                com.google.android.gms.common.internal.b0_2.k(remaining >= 0);
                if (remaining == 0) {
                    synchronized (detector) {
                        // Under the detector lock, g.zzb() runs, static j is set true and a close
                        // event tagged thick or thin by h_2 is logged; c is set false after the
                        // lock is released.
                        detector.g.zzb();
                        z7.f.j.set(true);
                        zzoc eventLogger = detector.e;
                        zzku eventBuilder = new zzku();
                        eventBuilder.zze(detector.h_2 ? zzkr.TYPE_THICK : zzkr.TYPE_THIN);
                        eventLogger.zzd(zzof.zzf(eventBuilder), zzkt.ON_DEVICE_FACE_CLOSE);
                    }
                    detector.c.set(false);
                }
                // zzsc.zza() and the null result follow on every call that got past the check,
                // whether or not the detector was closed.
                zzsc.zza();
                taskCompletionSource.setResult(null);
                return;
            }
            case 27: {
                e0.c_2 executor = (e0.c_2) payload;
                // Type 27 runs the task with executor.e_3 holding the current thread; b0_2.k is
                // given true only when no thread was held before.
                com.google.android.gms.common.internal.b0_2.k(executor.e_3.getAndSet(Thread.currentThread()) == null);
                Runnable task = (Runnable) context;
                try {
                    task.run();
                } catch (Throwable runError) {
                    // On failure, e_3 is still cleared and j() called; if that cleanup throws too,
                    // its throwable is attached to the task's error through addSuppressed, called
                    // reflectively, and the task's error is rethrown.
                    try {
                        executor.e_3.set(null);
                        executor.j();
                    } catch (Throwable cleanupError) {
                        try {
                            Object[] suppressedArgs = {cleanupError};
                            Class[] parameterTypes = {Throwable.class};
                            Throwable.class.getDeclaredMethod("addSuppressed", parameterTypes).invoke(runError, suppressedArgs);
                        } catch (Exception ignored) {
                        }
                    }
                    throw runError;
                }
                // On success the same cleanup runs, and any throwable from it propagates directly.
                executor.e_3.set(null);
                executor.j();
                return;
            }
            case 28: {
                try {
                    // Type 28 is a worker loop for the tb.h dispatcher in context: it runs
                    // payload, asks n() for the next task and stops when n() returns null. A
                    // throwable from a task goes to ob.d0_2.s and does not end the loop.
                    int runCount = 0;
                    while (true) {
                        try {
                            ((Runnable) payload).run();
                        } catch (Throwable t) {
                            ob.d0_2.s(ua.k_2.a, t);
                        }
                        Runnable next = ((tb.h) context).n();
                        if (next == null) {
                            return;
                        }
                        // payload holds the next task before the hand-back check, so a task handed
                        // back below resumes with it.
                        this.payload = next;
                        // After 16 tasks, hand this worker back to the dispatcher if it allows it.
                        if (++runCount >= 16) {
                            tb.h dispatcher = (tb.h) context;
                            // If l refuses, runCount keeps growing past 16 and the check repeats
                            // after every later task, at 17, 18 and so on.
                            if (tb.b_2.l(dispatcher.b, dispatcher)) {
                                tb.b_2.k(dispatcher.b, dispatcher, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable t) {
                    // A throwable escaping the loop itself, such as one from n() or from the
                    // handler, decrements the dispatcher's g counter under lock f before it is
                    // rethrown.
                    tb.h dispatcher = (tb.h) context;
                    synchronized (dispatcher.f) {
                        tb.h.g.decrementAndGet(dispatcher);
                    }
                    throw t;
                }
            }
            default: {
                // context holds the timeout passed to FFmpegKitConfig.i with the session.
                int timeout = (Integer) context;
                v.g_2 session = (v.g_2) payload;
                FFmpegKitConfig.i(session, timeout);
                // After the session is processed, the global callback in FFmpegKitConfig.l is
                // called when set; an exception from it is logged under the ffmpeg-kit tag instead
                // of thrown.
                w.b_2 callback = FFmpegKitConfig.l;
                if (callback != null) {
                    try {
                        callback.a.a(session);
                    } catch (Exception e) {
                        androidx.recyclerview.widget.a_2.w("Exception thrown inside global complete callback.",
                                y.a_2.a(e), "ffmpeg-kit");
                    }
                }
                return;
            }
        }
    }

    /**
     * The task type is fixed to 1, and appName becomes the payload after the b0_2.f call.
     */
    public DispatchTask(a6.g_2 auth, String appName) {
        this.taskType = 1;
        this.context = auth;
        com.google.android.gms.common.internal.b0_2.f(appName);
        this.payload = appName;
    }

    /**
     * Builds a type 4 task with the zzby service as payload and the first x0_2 as context; the
     * third argument is not stored.
     */
    public DispatchTask(x0_2 context, zzby referrerService, x0_2 context2) {
        this.taskType = 4;
        this.payload = referrerService;
        this.context = context;
    }

    /**
     * General form for any type; the argument order is type, payload, context, unlike the first
     * constructor.
     */
    public DispatchTask(int type, Object payload, Object context) {
        this.taskType = type;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Builds a type 2 worker task; payload starts null, so toString reports the worker state until
     * a runnable is running.
     */
    public DispatchTask(c6.l_2 worker) {
        this.taskType = 2;
        this.context = worker;
    }

    /**
     * Leaves both operands null; they are public and must be set before run() for any branch that
     * dereferences them.
     */
    public DispatchTask(int type) {
        this.taskType = type;
    }

    /**
     * Runs the worker's queued runnables one by one on the calling thread until the queue in
     * worker.b is empty. Under the lock on b it claims the worker once, incrementing d and setting
     * c to 4; each runnable is polled under the lock and run outside it.
     */
    public void drainSequentialQueue() {
        boolean workerStarted = false;
        boolean interrupted = false;
        try {
            while (true) {
                synchronized (((c6.l_2) this.context).b) {
                    if (!workerStarted) {
                        c6.l_2 worker = (c6.l_2) this.context;
                        // State 4, which toString shows as RUNNING, makes this call return without
                        // polling anything.
                        if (worker.c == 4) {
                            return;
                        }
                        worker.d += 1L;
                        worker.c = 4;
                        workerStarted = true;
                    }
                    this.payload = ((c6.l_2) this.context).b.poll();
                    // An empty poll resets the state to 1, shown as IDLE, inside the same locked
                    // block as the poll.
                    if (this.payload == null) {
                        ((c6.l_2) this.context).c = 1;
                        return;
                    }
                }
                // Thread.interrupted() clears any interrupt before each runnable, so one task's
                // interrupt does not carry into the next; the accumulated flag is restored in the
                // outer finally.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // RuntimeExceptions are logged at SEVERE together with the runnable and the
                    // loop goes on; Errors propagate to case 2 in run().
                    c6.l_2.f.log(Level.SEVERE, "Exception while executing runnable " + this.payload, e);
                } finally {
                    // payload is cleared after each run so toString reports the state instead of a
                    // finished runnable.
                    this.payload = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public String toString() {
        switch (taskType) {
            case 0: {
                // For type 0, builds the text with an f4.i named after this class and a jc.c_2
                // holder linked after helper.d, whose b is set to the callback in context.
                f4.i helper = new f4.i(DispatchTask.class.getSimpleName());
                jc.c_2 valueHolder = new jc.c_2(5, false);
                ((jc.c_2) helper.d).c = valueHolder;
                helper.d = valueHolder;
                valueHolder.b = (FutureCallback<?>) context;
                return helper.toString();
            }
            case 2: {
                // A running runnable is reported by itself. Otherwise state 1 maps to IDLE, 2 to
                // QUEUING, 3 to QUEUED, 4 to RUNNING and any other value to null, so state 3 gives
                // SequentialExecutorWorker{state=QUEUED}.
                Runnable runnable = (Runnable) payload;
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                int state = ((c6.l_2) context).c;
                return "SequentialExecutorWorker{state="
                        + (state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE")
                        + "}";
            }
            // Every other type uses the default Object text.
            default:
                return super.toString();
        }
    }
}
