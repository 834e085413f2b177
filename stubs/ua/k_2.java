// Stand-in for kotlin's empty coroutine context constant.
package ua;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class k_2 {
    public static final CoroutineContext a = EmptyCoroutineContext.INSTANCE;
}
