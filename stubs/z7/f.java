// Stand-in for ML Kit's face-detector model resource: pin count b, loaded flag c, event logger e, native detector g.
package z7;

import com.google.android.gms.internal.mlkit_vision_face.zzoc;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class f {
    public static final AtomicBoolean j = new AtomicBoolean();
    public final AtomicInteger b = new AtomicInteger();
    public final AtomicBoolean c = new AtomicBoolean();
    public final zzoc e = new zzoc();
    public final Detector g = new Detector();
    public final boolean h_2;

    public f(boolean thick) {
        h_2 = thick;
    }

    public void pin() {
        b.incrementAndGet();
        c.set(true);
        g.open = true;
    }

    public static final class Detector {
        public boolean open;

        public void zzb() {
            open = false;
        }
    }
}
