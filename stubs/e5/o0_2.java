// Stand-in for the measurement SDK's log channel: messages at one level under the tag FA.
package e5;

import android.util.Log;

public final class o0_2 {
    private final int level;

    o0_2(int level) {
        this.level = level;
    }

    public void b(String message) {
        d(message, null, null);
    }

    public void c(String message, Object arg) {
        d(message, arg, null);
    }

    public void d(String message, Object arg1, Object arg2) {
        Log.println(level, "FA", message + (arg1 == null ? "" : ": " + arg1) + (arg2 == null ? "" : ", " + arg2));
    }
}
