package com.dressy.closet.flutter;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Looper;
import android.provider.Settings;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.dart.DartExecutor.PendingReply;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.management.ManagementFactory;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the app: launches MainActivity under Robolectric, the host for this Android code, then
 * plays the Dart side with the calls given as arguments, CHANNEL:METHOD or CHANNEL:METHOD:JSON,
 * printing one line per reply.
 */
public class Start {
    private static final long REPLY_TIMEOUT_MS = 5000;

    public static void main(String[] args) {
        System.setProperty("start.calls", String.join("\n", args));
        host(App.class);
    }

    /** Runs a Robolectric-run class, the host for this Android code, and ends the process. */
    public static void host(Class<?> app) {
        Result result = new JUnitCore().run(app);
        for (Failure failure : result.getFailures()) {
            System.out.println("failed: " + failure.getException());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35)
    public static class App {
        @Test
        public void run() throws Exception {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // This machine's memory stands for the device's.
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            memory.totalMem = ((com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean())
                    .getTotalMemorySize();
            shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
            // An Android ID as a device makes on its first start: a random 64-bit number in hex.
            Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID,
                    String.format("%016x", new SecureRandom().nextLong()));
            DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
            long last = System.currentTimeMillis();
            for (String call : System.getProperty("start.calls").split("\n")) {
                if (call.isEmpty()) {
                    continue;
                }
                String[] parts = call.split(":", 3);
                Object arguments = parts.length > 2 ? fromJson(new JSONTokener(parts[2]).nextValue()) : null;
                String method = parts.length > 1 ? parts[1] : "";
                // The device's clock moves on by the real time since the previous call.
                long now = System.currentTimeMillis();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
                last = now;
                String name = parts[0] + ":" + method;
                PendingReply reply = dart.invokeMethod(parts[0], method, arguments);
                try {
                    await(reply);
                } catch (Crash crash) {
                    if (reply.getKind() != null) {
                        System.out.println(name + " -> " + describe(reply));
                    }
                    System.out.println("crashed: " + crash.getCause());
                    return;
                }
                System.out.println(name + " -> " + describe(reply));
            }
        }
    }

    /** The main looper threw: the app would die. */
    public static final class Crash extends RuntimeException {
        Crash(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Idles the main looper until the reply comes or the time runs out. When the looper throws, the
     * exception goes to the default uncaught-exception handler, as in the process, and a Crash is
     * thrown.
     */
    public static PendingReply await(PendingReply reply) throws InterruptedException {
        long end = System.currentTimeMillis() + REPLY_TIMEOUT_MS;
        while (true) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                if (handler != null) {
                    handler.uncaughtException(Thread.currentThread(), e);
                }
                throw new Crash(e);
            }
            if (reply.getKind() != null || System.currentTimeMillis() > end) {
                return reply;
            }
            Thread.sleep(10);
        }
    }

    static String describe(PendingReply reply) {
        if (reply.getKind() == null) {
            return "no reply";
        }
        switch (reply.getKind()) {
            case "success":
                Object json = JSONObject.wrap(reply.getValue());
                return "success " + (json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json));
            case "error":
                return "error " + reply.getErrorCode() + " " + reply.getErrorMessage();
            default:
                return reply.getKind();
        }
    }

    static Object fromJson(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(fromJson(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json == JSONObject.NULL ? null : json;
    }
}
