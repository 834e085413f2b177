// Stand-in for okio's buffered source, holding okio's own.
package vc

import okio.Source
import okio.buffer

class a0_2(source: Source) {
    val source = source.buffer()
}
