package crashlog

import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.util.Date

/**
 * Given a log file, installs itself as the default uncaught-exception handler: each crash is appended
 * to the file, then handed on to the handler that was there before.
 */
class CrashLogWriter(private val config: String, private val logPath: String = "") :
    Thread.UncaughtExceptionHandler {
    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    init {
        if (logPath.isNotEmpty()) {
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
    }

    override fun uncaughtException(thread: Thread, error: Throwable) {
        write(thread, error)
        previous?.uncaughtException(thread, error)
    }

    /** Appends the time, the thread, the config and the crash with its stack trace; never throws. */
    fun write(thread: Thread, error: Throwable) {
        try {
            File(logPath).parentFile?.mkdirs()
            PrintWriter(FileWriter(logPath, true)).use { out ->
                out.println("time: " + Date())
                out.println("thread: " + thread.name)
                out.println("config: " + config)
                error.printStackTrace(out)
                out.println()
            }
        } catch (ignore: Throwable) {
        }
    }
}
