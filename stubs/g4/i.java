// Stand-in for a pending request of the messaging IPC client.
package g4;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

public class i {
    public final int a;
    public final Bundle data;
    public final TaskCompletionSource<Bundle> result = new TaskCompletionSource<>();

    public i(int a, Bundle data) {
        this.a = a;
        this.data = data;
    }

    public void b(Exception failure) {
        result.trySetException(failure);
    }
}
