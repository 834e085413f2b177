// Stand-in for the measurement SDK's resource helper: the package its resources are looked up in.
package e5;

import android.content.Context;

public final class x1_2 {
    public static String b(Context context) {
        return context.getPackageName();
    }
}
