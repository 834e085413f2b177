// Stand-in for okio's socket watchdog: when the timeout fires, it closes the socket.
package vc

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import okio.AsyncTimeout

class g0_2(private val socket: Socket) : AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException =
        SocketTimeoutException("timeout").apply { initCause(cause) }

    override fun timedOut() = socket.close()
}
