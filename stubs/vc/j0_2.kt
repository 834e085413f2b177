// Stand-in for okio's Timeout: a new one has no deadline; d never fires.
package vc

import okio.Timeout

class j0_2 : Timeout() {
    companion object {
        @JvmField
        val d: Timeout = NONE
    }
}
