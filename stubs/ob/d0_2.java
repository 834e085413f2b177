// Stand-in for kotlinx-coroutines' failure reporting; hands on to handleCoroutineException.
package ob;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class d0_2 {
    public static void s(CoroutineContext context, Throwable failure) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, failure);
    }
}
