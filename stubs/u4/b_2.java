// Stand-in for Play services' instant-app check.
package u4;

import android.content.Context;

public final class b_2 {
    public static boolean i(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
