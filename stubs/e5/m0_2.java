// Stand-in for the measurement SDK's logger: one channel per level, all under the tag FA.
package e5;

import android.util.Log;

public final class m0_2 extends c3.a_2 {
    public final o0_2 f = new o0_2(Log.ERROR);
    public final o0_2 g = new o0_2(Log.ERROR);
    public final o0_2 i = new o0_2(Log.WARN);
    public final o0_2 k = new o0_2(Log.WARN);
    public final o0_2 l = new o0_2(Log.INFO);
    public final o0_2 m = new o0_2(Log.DEBUG);
    public final o0_2 n = new o0_2(Log.VERBOSE);

    m0_2(k1_2 owner) {
        super(owner);
    }

    public static n0_2 x(String appId) {
        return new n0_2(appId);
    }
}
