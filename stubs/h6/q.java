// Stand-in for a job (library unknown) that records the items it has done.
package h6;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class q {
    public final List<j6.d0_2> done = new CopyOnWriteArrayList<>();

    public static void a(q job, j6.d0_2 item) {
        job.done.add(item);
    }
}
