// Stand-in for kotlinx-coroutines' delayed resume: the waiting continuation suspends in a real CancellableContinuation, B resumes it.
package ob;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public class m_2 {
    private final CancellableContinuationImpl<Unit> a;

    public m_2(Continuation<? super Unit> waiting) {
        a = new CancellableContinuationImpl<>(waiting, 1);
        a.initCancellability();
        a.getResult();
    }

    public void B(z0_2 dispatcher) {
        a.resumeUndispatched(dispatcher.a, Unit.INSTANCE);
    }
}
