// Stand-in for a cleaner's phantom reference: kept in the registry a until cleaned, with its cleanup action b.
package t7;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public class n_2 extends PhantomReference<Object> {
    public final Set<n_2> a;
    public final Runnable b;

    public n_2(Object referent, ReferenceQueue<Object> queue, Set<n_2> a, Runnable b) {
        super(referent, queue);
        this.a = a;
        this.b = b;
        a.add(this);
    }
}
