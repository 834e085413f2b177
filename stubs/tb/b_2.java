// Stand-in for kotlinx-coroutines' dispatch helpers; hands on to the real CoroutineDispatcher.
package tb;

import kotlinx.coroutines.CoroutineDispatcher;

public class b_2 {
    public static boolean l(CoroutineDispatcher dispatcher, h context) {
        return dispatcher.isDispatchNeeded(context);
    }

    public static void k(CoroutineDispatcher dispatcher, h context, Runnable worker) {
        dispatcher.dispatch(context, worker);
    }
}
