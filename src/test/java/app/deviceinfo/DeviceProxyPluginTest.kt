/*
 * Calls each method on the device_proxy_plugin channel through the Flutter engine of a real
 * MainActivity under Robolectric, waiting on the main looper with Start.await. Device state is set
 * through Robolectric shadows and settings. The caches in DeviceInfoCache, CpuInfoCache,
 * PerformanceStats and CrashGuard live for the whole process, so setUp resets them before building
 * the activity. tearDown puts back the default locale, time zone and uncaught-exception handler
 * that tests replace.
 */
package app.deviceinfo

import android.app.ActivityManager
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import appcore.AppGlobals
import com.dressy.closet.flutter.MainActivity
import com.dressy.closet.flutter.Start
import cpuinfo.CpuInfoCache
import crashguard.CrashGuard
import device.DeviceInfoCache
import io.flutter.embedding.engine.dart.DartExecutor.PendingReply
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import perf.PerformanceStats
import prefs.PrefsStore
import java.io.File
import java.time.Duration
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DeviceProxyPluginTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var activity: MainActivity
    private val locale = Locale.getDefault()
    private val timeZone = TimeZone.getDefault()
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun setUp() {
        DeviceInfoCache.country = null
        DeviceInfoCache.localeCountry = null
        DeviceInfoCache.language = null
        DeviceInfoCache.gaid = ""
        CpuInfoCache.cpuCoreCached = false
        CpuInfoCache.archCached = false
        CpuInfoCache.arch = null
        CpuInfoCache.cpuNameFallback = null
        PerformanceStats.performanceLevel = -1
        PerformanceStats.totalMemoryMb = 0
        CrashGuard.started = false
        // Built after the resets so onCreate sets AppGlobals afresh for this test.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        TimeZone.setDefault(timeZone)
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    /**
     * Returns the reply even if none came within Start.await's wait; a throw on the main looper
     * comes out as Start.Crash.
     */
    private fun call(method: String, arguments: Any? = null): PendingReply =
        Start.await(activity.flutterEngine.dartExecutor.invokeMethod("device_proxy_plugin", method, arguments))

    private fun value(method: String, arguments: Any? = null): Any? {
        val reply = call(method, arguments)
        assertEquals("success", reply.kind)
        return reply.value
    }

    private val telephony get() = shadowOf(AppGlobals.context.getSystemService(TelephonyManager::class.java))

    @Test
    fun platformVersionIsTheRelease() {
        assertEquals(Build.VERSION.RELEASE, value("get_device_platform_version"))
    }

    @Test
    fun countryComesFromSimThenNetworkThenLocaleAndIsCached() {
        telephony.setSimCountryIso("fr")
        assertEquals("fr", value("get_device_sim_cou"))
        assertEquals("fr", value("get_device_country"))
        telephony.setSimCountryIso("de")
        // The first answer is cached, so a new SIM country isn't seen until
        // DeviceInfoCache.country is cleared.
        assertEquals("fr", value("get_device_country"))
        DeviceInfoCache.country = null
        telephony.setSimCountryIso("")
        telephony.setNetworkCountryIso("it")
        // An empty SIM country falls through to the network's, and an empty network country to the
        // default locale's, here JP.
        assertEquals("it", value("get_device_country"))
        DeviceInfoCache.country = null
        telephony.setNetworkCountryIso("")
        Locale.setDefault(Locale.JAPAN)
        assertEquals("JP", value("get_device_country"))
    }

    @Test
    fun levelFollowsTotalMemoryAndIsSaved() {
        val activityManager = shadowOf(AppGlobals.context.getSystemService(ActivityManager::class.java))
        // Each pair straddles a boundary: 1800 MiB gives 1 and 1844 gives 2, 6144 gives 3 and 6145
        // gives 4; shl 20 turns MiB into bytes.
        val levels = listOf(1800L, 1844L, 6144L, 6145L).map { mb ->
            PerformanceStats.performanceLevel = -1
            PerformanceStats.totalMemoryMb = 0
            // Cleared each round so a level saved by the previous round isn't read back.
            PrefsStore.prefs().edit().clear().commit()
            activityManager.setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = mb shl 20 })
            value("get_device_level")
        }
        assertEquals(listOf(1, 2, 3, 4), levels)
        assertEquals(4, PrefsStore.prefs().getInt("performance_level", 0))
        PerformanceStats.performanceLevel = -1
        PerformanceStats.totalMemoryMb = 1024
        // Even with totalMemoryMb at 1024 the level comes back 4, the value saved under
        // performance_level.
        assertEquals(4, value("get_device_level"))
    }

    @Test
    fun localeCountryAndLanguageAreCachedOnceRead() {
        Locale.setDefault(Locale.FRANCE)
        assertEquals("FR", value("get_locale_country"))
        assertEquals("fr", value("get_device_lang"))
        Locale.setDefault(Locale.GERMANY)
        // Both are read once and kept; changing the default locale afterwards changes neither.
        assertEquals("FR", value("get_locale_country"))
        assertEquals("fr", value("get_device_lang"))
    }

    @Test
    fun cpuCountIsProbedSavedThenReadFromPrefs() {
        val cores = Runtime.getRuntime().availableProcessors()
        assertEquals(cores, value("get_device_cpu_num"))
        assertEquals(cores, PrefsStore.prefs().getInt("CpuCoreC", -1))
        CpuInfoCache.cpuCoreCached = false
        PrefsStore.prefs().edit().putInt("CpuCoreC", cores + 5).commit()
        // Once the cached flag is cleared, the count saved under CpuCoreC wins over a fresh probe,
        // since cores + 5 can't come from the machine.
        assertEquals(cores + 5, value("get_device_cpu_num"))
    }

    @Test
    fun cpuArchIsProbedSavedThenReadFromPrefs() {
        val osArch = System.getProperty("os.arch").lowercase(Locale.getDefault())
        // os.arch is lowercased, and an i686 value is reported as x86.
        val arch = if (osArch.contains("i686")) "x86" else osArch
        assertEquals(arch, value("get_device_cpu_arch"))
        assertEquals(arch, PrefsStore.prefs().getString("CpuAr", ""))
        CpuInfoCache.archCached = false
        PrefsStore.putString("CpuAr", "armv7")
        assertEquals("armv7", value("get_device_cpu_arch"))
        assertFalse(CpuInfoCache.archCached)
    }

    @Test
    fun cpuNameTakesAValidSavedNameThenTheFallbackThenTheHardware() {
        ShadowBuild.setHardware("sdm845")
        // The hardware name is returned and saved upper-cased.
        assertEquals("SDM845", value("get_device_cpu_name"))
        assertEquals("SDM845", PrefsStore.prefs().getString("cpuname", null))
        PrefsStore.putString("cpuname", "qcom")
        CpuInfoCache.cpuNameFallback = "kirin"
        // A saved name that fails isValidCpuName, here qcom, gives way to cpuNameFallback.
        assertEquals("kirin", value("get_device_cpu_name"))
        assertTrue(CpuInfoCache.isValidCpuName("mt6765"))
        listOf(null, " ", "unknown", "4", "qcom").forEach { assertFalse(CpuInfoCache.isValidCpuName(it)) }
    }

    @Test
    fun androidIdTimeZoneAndElapsedRealtimeAreTheDevices() {
        Settings.Secure.putString(AppGlobals.context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        assertEquals("a1b2c3", value("get_device_and_id"))
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        assertEquals("Asia/Tokyo", value("get_device_local_timezone"))
        // SystemClock.sleep moves Robolectric's clock on, so the reply must match elapsedRealtime
        // read after it.
        SystemClock.sleep(1500)
        assertEquals(SystemClock.elapsedRealtime(), value("get_elapsed_realtime"))
    }

    @Test
    fun gaidIsFetchedOnceThenAnsweredFromTheCache() {
        // A call made while the first one's fetch runs is answered by that fetch.
        val first = activity.flutterEngine.dartExecutor.invokeMethod("device_proxy_plugin", "get_device_gaid", null)
        val gaid = value("get_device_gaid") as String
        assertTrue(gaid.isNotEmpty())
        assertEquals(gaid, Start.await(first).value)
        assertEquals(gaid, DeviceInfoCache.gaid)
        // By the third call the id is held in DeviceInfoCache and the fetching flag is back off.
        assertFalse(DeviceInfoCache.gaidFetching)
        assertEquals(gaid, value("get_device_gaid"))
    }

    @Test
    fun moveTaskToBackNeedsTheActivity() {
        assertEquals(true, value("move_task_to_back"))
        assertTrue(shadowOf(activity).isTaskMovedToBack)
        // With no activity reference the call answers false rather than failing.
        AppGlobals.activityRef = null
        assertEquals(false, value("move_task_to_back"))
    }

    @Test
    fun crashProtectorLogsTheNextFatalError() {
        // A non-String logPath, or an argument that isn't a map, answers false and leaves the
        // guard off.
        assertEquals(false, value("set_crash_protector_config", mapOf("logPath" to 1, "config" to "x")))
        assertEquals(false, value("set_crash_protector_config", "x"))
        assertFalse(CrashGuard.started)
        // The path ends in a separator, and the log is expected as crash_info.log inside it.
        val dir = folder.root.path + File.separator
        assertEquals(true, value("set_crash_protector_config", mapOf("logPath" to dir, "config" to "cfg")))
        assertTrue(CrashGuard.started)
        // The fatal error throws on the main looper; Start.await passes it to the default handler,
        // which by now writes the log, then throws Start.Crash.
        assertThrows(Start.Crash::class.java) { call("throw_debug_fatal_error", "boom") }
        val log = File(dir, "crash_info.log").readText()
        // The crash is a RuntimeException whose message is the argument prefixed with FLUTTER_APP,
        // and the log carries the config given.
        assertTrue(log.contains("RuntimeException: FLUTTER_APP: boom"))
        assertTrue(log.contains("config: cfg"))
    }

    @Test
    fun fatalErrorWithoutMessageSaysManual() {
        val crash = assertThrows(Start.Crash::class.java) { call("throw_debug_fatal_error") }
        assertEquals("FLUTTER_APP: manual", crash.cause?.message)
    }

    @Test
    fun unknownMethodIsNotImplemented() {
        // Unknown methods get notImplemented, which carries no value.
        assertEquals("notImplemented", call("get_device_nothing").kind)
        assertNull(call("get_device_nothing").value)
    }
}
