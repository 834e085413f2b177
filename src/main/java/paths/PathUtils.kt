package paths

import java.io.File

object PathUtils {
    /** Joins the parts as given, adding no separator and dropping one where two meet. */
    fun joinPath(vararg parts: String): String {
        val path = StringBuilder()
        for (part in parts) {
            if (path.endsWith(File.separator) && part.startsWith(File.separator)) {
                path.append(part, File.separator.length, part.length)
            } else {
                path.append(part)
            }
        }
        return path.toString()
    }
}
