// Stand-in for a blocking one-off setup with the app context (Play services' security-provider install): needs Google Play services installed.
package f5;

import android.content.Context;

public class a_2 {
    public static void b(Context context) throws Exception {
        context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
    }
}
