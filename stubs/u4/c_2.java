// Stand-in for Play services' package manager wrapper: whether the caller is an instant app.
package u4;

import android.content.Context;

public final class c_2 {
    private final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public boolean f() {
        return b_2.i(context);
    }
}
