// Stand-in for FirebaseAuth's ID-token refresher: posts a refresh task for its app, and again after a failure.
package a6;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchTask;

import com.google.android.gms.common.logging.Logger;

public class g_2 {
    public static final Logger e = new Logger("TokenRefresher", "FirebaseAuth:");
    public final String app;
    public final long retryDelayMs;
    public int scheduled;

    public g_2(String app, long retryDelayMs) {
        this.app = app;
        this.retryDelayMs = retryDelayMs;
    }

    public void a(long delayMs) {
        scheduled++;
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(this, app), delayMs);
    }
}
