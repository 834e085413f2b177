// Stand-in for Guava's ListenableFuture.
package app.dispatch;

import com.google.common.util.concurrent.ListenableFuture;

public interface v_2 extends ListenableFuture<Object> {
}
