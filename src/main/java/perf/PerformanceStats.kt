package perf

/** The device level and the memory it is worked out from, kept for the process. */
object PerformanceStats {
    /** -1 until a level has been worked out. */
    var performanceLevel: Int = -1

    /** Total memory in MiB; 0 or less is unknown. */
    var totalMemoryMb: Long = 0
}
