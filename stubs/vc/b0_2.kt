// Stand-in for okio's buffered sink, holding okio's own.
package vc

import okio.Sink
import okio.buffer

class b0_2(sink: Sink) {
    val sink = sink.buffer()
}
