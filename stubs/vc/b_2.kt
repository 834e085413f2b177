// Stand-in for okio's sinks: kind 1 writes to an OutputStream under a Timeout, kind 0 wraps a sink
// in an AsyncTimeout.
package vc

import java.io.OutputStream
import okio.AsyncTimeout
import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import okio.Timeout
import okio.sink

class b_2(kind: Int, a: Any, b: Any) : Sink by if (kind == 0) (a as AsyncTimeout).sink(b as Sink) else
    object : ForwardingSink((a as OutputStream).sink()) {
        override fun write(source: Buffer, byteCount: Long) {
            (b as Timeout).throwIfReached()
            super.write(source, byteCount)
        }

        override fun timeout() = b as Timeout
    }
