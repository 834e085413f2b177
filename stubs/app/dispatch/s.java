// Stand-in for Guava's future callback.
package app.dispatch;

import com.google.common.util.concurrent.FutureCallback;

public interface s extends FutureCallback<Object> {
}
