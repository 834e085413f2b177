// Stand-in for okio's buffered source, holding okio's own.
package vc

import okio.buffer

class a0_2(source: f0_2) {
    val source = source.buffer()
}
