// Stand-in for Adjust's AsyncTaskExecutor: a background step whose result goes to onPostExecute on the main thread.
package com.adjust.sdk.scheduler;

import com.google.android.gms.common.api.internal.g1_2;

import java.util.concurrent.Executor;

public abstract class AsyncTaskExecutor {
    public abstract Object doInBackground(Object[] params);

    public void onPostExecute(Object result) {
    }

    public AsyncTaskExecutor execute(Executor executor, Object... params) {
        executor.execute(new g1_2(this, params, null, 0));
        return this;
    }
}
