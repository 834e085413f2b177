// Stand-in for a kotlinx-coroutines dispatcher handle, wrapping the real dispatcher.
package ob;

import kotlinx.coroutines.CoroutineDispatcher;

public class z0_2 {
    public final CoroutineDispatcher a;

    public z0_2(CoroutineDispatcher a) {
        this.a = a;
    }
}
