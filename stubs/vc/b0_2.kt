// Stand-in for okio's buffered sink, holding okio's own.
package vc

import okio.buffer

class b0_2(sink: h0_2) {
    val sink = sink.buffer()
}
