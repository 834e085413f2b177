// Stand-in for the measurement SDK's install-referrer helper: the Play Store's referrer service and the stored referrer.
package e5;

import android.content.Intent;
import android.text.TextUtils;

public final class y0_2 {
    public final k1_2 b;

    public y0_2(k1_2 owner) {
        b = owner;
    }

    public boolean c() {
        Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setPackage("com.android.vending");
        return !b.a.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }

    public boolean d() {
        return !TextUtils.isEmpty(b.h_2.x.h());
    }
}
