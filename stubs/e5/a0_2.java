// Stand-in for the measurement SDK's thread check: whether this is the main thread.
package e5;

import android.os.Looper;

public final class a0_2 {
    public static boolean a() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
