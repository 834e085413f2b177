// Stand-in for okio's sources: kind 1 reads an InputStream under a Timeout, kind 0 wraps a source
// in an AsyncTimeout.
package vc

import java.io.InputStream
import okio.AsyncTimeout
import okio.Buffer
import okio.ForwardingSource
import okio.Source
import okio.Timeout
import okio.source

class c_2(kind: Int, a: Any, b: Any) : Source by if (kind == 0) (a as AsyncTimeout).source(b as Source) else
    object : ForwardingSource((a as InputStream).source()) {
        override fun read(sink: Buffer, byteCount: Long): Long {
            (b as Timeout).throwIfReached()
            return super.read(sink, byteCount)
        }

        override fun timeout() = b as Timeout
    }
