package cpuinfo

import java.io.Closeable

/** What has been probed of the CPU in this process. */
object CpuInfoCache {
    var cpuCoreCached: Boolean = false
    var cpuCoreCount: Int = 0
    var archCached: Boolean = false
    var arch: String? = null

    /** null until a probe has found no valid name. */
    var cpuNameFallback: String? = null

    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignore: Throwable) {
        }
    }

    /**
     * A chip name such as "sdm845": not blank, not "unknown", with both letters and digits, so a
     * bare number or a vendor name like "qcom" falls through to the next probe.
     */
    fun isValidCpuName(name: String?): Boolean {
        if (name.isNullOrBlank() || name.equals("unknown", ignoreCase = true)) {
            return false
        }
        return name.any { it.isDigit() } && name.any { it.isLetter() }
    }
}
