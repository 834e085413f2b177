package crashguard

import crashlog.CrashLogWriter

/** The crash protector: set up once per process. */
object CrashGuard {
    @Volatile
    var started: Boolean = false

    var writer: CrashLogWriter? = null
}
