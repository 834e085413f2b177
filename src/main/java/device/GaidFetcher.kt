package device

import android.os.Handler
import android.os.Looper
import appcore.AppGlobals
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.flutter.plugin.common.MethodChannel

/**
 * Gets the advertising id off the main thread, caches it, and replies on the main looper to its
 * call and to those that waited: "" when the id can't be had, so the next call tries again.
 */
class GaidFetcher : Thread() {
    var result: MethodChannel.Result? = null

    override fun run() {
        val id = try {
            AdvertisingIdClient.getAdvertisingIdInfo(AppGlobals.context).id ?: ""
        } catch (e: Exception) {
            ""
        }
        if (id.isNotEmpty()) {
            DeviceInfoCache.gaid = id
        }
        DeviceInfoCache.gaidFetching = false
        Handler(Looper.getMainLooper()).post {
            result?.success(id)
            DeviceInfoCache.gaidWaiting.forEach { it.success(id) }
            DeviceInfoCache.gaidWaiting.clear()
        }
    }
}
