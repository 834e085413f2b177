// Stand-in for FirebaseAuth's listener of several jobs picked by kind (3: a failed token refresh schedules a retry).
package a6;

import app.dispatch.DispatchTask;

import com.google.android.gms.tasks.OnFailureListener;

public class m_2 implements OnFailureListener {
    private final DispatchTask task;
    private final int kind;

    public m_2(DispatchTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception failure) {
        if (kind == 3) {
            g_2 refresher = (g_2) task.context;
            g_2.e.e("Failed to refresh token; scheduling refresh", failure);
            refresher.a(refresher.retryDelayMs);
        }
    }
}
