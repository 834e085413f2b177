// Stand-in for kotlinx-coroutines' delayed resume: resumes the waiting continuation through a real CancellableContinuation.
package ob;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public class m_2 {
    private final CancellableContinuationImpl<Unit> a;

    public m_2(Continuation<? super Unit> waiting) {
        a = new CancellableContinuationImpl<>(waiting, 1);
        a.initCancellability();
    }

    public void B(z0_2 dispatcher) {
        a.resumeUndispatched(dispatcher.a, Unit.INSTANCE);
    }
}
