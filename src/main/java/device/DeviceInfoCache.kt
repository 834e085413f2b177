package device

import android.content.Context
import android.telephony.TelephonyManager
import appcore.AppGlobals

/** Device facts cached for the process. */
object DeviceInfoCache {
    var country: String? = null
    var localeCountry: String? = null
    var language: String? = null

    /** The advertising id; "" until one has been fetched. */
    @Volatile
    var gaid: String = ""

    @Volatile
    var gaidFetching: Boolean = false

    /** The SIM's country code; null or "" with no SIM or when it can't be read. */
    fun simCountry(): String? = try {
        (AppGlobals.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
    } catch (e: Exception) {
        null
    }
}
