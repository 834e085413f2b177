// Stand-in for a stack-trace text helper; hands on to Log.getStackTraceString.
package y;

import android.util.Log;

public class a_2 {
    public static String a(Exception e) {
        return Log.getStackTraceString(e);
    }
}
