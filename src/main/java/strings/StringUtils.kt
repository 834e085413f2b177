package strings

object StringUtils {
    /** Null-safe endsWith: two nulls match, one null doesn't. */
    fun endsWith(str: String?, suffix: String?, ignoreCase: Boolean): Boolean {
        if (str == null || suffix == null) {
            return str == null && suffix == null
        }
        return str.endsWith(suffix, ignoreCase)
    }
}
