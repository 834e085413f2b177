package device

import android.content.Context
import android.telephony.TelephonyManager
import appcore.AppGlobals
import io.flutter.plugin.common.MethodChannel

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

    /** Calls made while a fetch runs; the fetcher answers them on the main looper. */
    val gaidWaiting = mutableListOf<MethodChannel.Result>()

    /** The SIM's country code; null or "" with no SIM or when it can't be read. */
    fun simCountry(): String? = try {
        (AppGlobals.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
    } catch (e: Exception) {
        null
    }
}
