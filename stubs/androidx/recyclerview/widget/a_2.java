// Stand-in for an outlined logging helper: logs msg and trace at error level under tag.
package androidx.recyclerview.widget;

import android.util.Log;

public class a_2 {
    public static void w(String msg, String trace, String tag) {
        Log.e(tag, msg + trace);
    }
}
