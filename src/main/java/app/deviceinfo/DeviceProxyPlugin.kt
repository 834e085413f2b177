/*
 * Answers a Flutter method channel with facts about the device and app: country, language, memory
 * tier, CPU count, architecture and name, IDs, time zone and uptime, plus a few app actions.
 * onAttachedToEngine must run first, because it creates the channel and registers this object as
 * the handler; onDetachedFromEngine unregisters it. Most lookups follow the same path: an
 * in-memory cache object, then a value persisted in PrefsStore, then a live probe, with the result
 * written back to both. Later calls reuse cached values, so a value found once stays fixed for the
 * process, and sometimes across launches.
 */
package app.deviceinfo

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

import com.dressy.closet.flutter.MainActivity

import device.DeviceInfoCache
import device.GaidFetcher

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.time.ZoneId
import java.util.Locale
import java.util.TimeZone

import cpuinfo.CpuInfoCache

import strings.StringUtils

import crashguard.CrashGuard

import crashlog.CrashLogWriter

import appcore.AppGlobals

import prefs.PrefsStore

import perf.PerformanceStats

import paths.PathUtils

class DeviceProxyPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Set only in onAttachedToEngine, so reading it before the plugin is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var channel: MethodChannel;

    override fun onAttachedToEngine(
        flutterPluginBinding: FlutterPlugin.FlutterPluginBinding,
    ) {
        // The Dart side must open a MethodChannel with this same name, or its calls never reach
        // this handler.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "device_proxy_plugin");
        channel.setMethodCallHandler(this);
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null);
    }

    /**
     * Dispatches on the method name; unknown names get notImplemented. Every branch answers
     * through result exactly once, and all but get_device_gaid answer before returning.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "get_device_platform_version" -> {
                result.success(Build.VERSION.RELEASE);
            }
            "get_device_country" -> {
                // Tries the cached country, then the SIM country, then the network country, then
                // the default locale's country, stopping at the first non-empty value.
                var country: String?;
                if (!DeviceInfoCache.country.isNullOrEmpty()) {
                    country = DeviceInfoCache.country;
                } else {
                    country = DeviceInfoCache.simCountry();
                    if (country.isNullOrEmpty()) {
                        try {
                            // Any failure here, such as the service being unavailable, is
                            // swallowed so the locale fallback below can still run.
                            val tm = AppGlobals.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager;
                            country = tm.networkCountryIso;
                        } catch (e: Exception) {
                            // ignore
                        }
                    }

                    if (country.isNullOrEmpty()) {
                        country = Locale.getDefault().country;
                    }

                    // Only a non-empty value is cached. If all three sources are empty, the line
                    // below returns whatever the cache already held, which may be null or empty.
                    if (!country.isNullOrEmpty()) {
                        DeviceInfoCache.country = country;
                    }
                    country = DeviceInfoCache.country;
                }
                result.success(country);
            }
            "get_device_sim_cou" -> {
                result.success(DeviceInfoCache.simCountry());
            }
            "get_device_level" -> {
                // A value of -1 means the level has not been computed in this process yet. A
                // stored preference of 0, the default, means it was never saved.
                var level = PerformanceStats.performanceLevel;
                if (level == -1) {
                    val levelInConfig = PrefsStore.prefs().getInt("performance_level", 0)
                    if (levelInConfig > 0) {
                        PerformanceStats.performanceLevel = levelInConfig
                        level = levelInConfig
                    } else {
                        if (PerformanceStats.totalMemoryMb <= 0) {
                            try {
                                val memoryInfo = ActivityManager.MemoryInfo()
                                val activityManager = AppGlobals.context.getSystemService(
                                    Context.ACTIVITY_SERVICE
                                ) as ActivityManager
                                activityManager.getMemoryInfo(memoryInfo)
                                // totalMem is in bytes; shifting right by 20 divides by 1,048,576
                                // to give whole megabytes. For example, 3,221,225,472 bytes
                                // becomes 3072 MB.
                                PerformanceStats.totalMemoryMb = memoryInfo.totalMem ushr 20
                            } catch (ignore: Throwable) {
                                Log.d("DeviceInfoUtil", "getTotalMemory:$ignore")
                                // If the memory query fails, 1024 MB is assumed, which lands in
                                // tier 1 below.
                                PerformanceStats.totalMemoryMb = 1024
                            }
                            Log.i("DeviceInfoUtil", "mem: " + PerformanceStats.totalMemoryMb)
                        }
                        // Tiers by total RAM: up to 1.8 GiB is 1, up to 2 GiB is 2, up to 6 GiB is
                        // 3, and anything above is 4. For example, 1843 MB gives 1,932,525,568
                        // bytes, which is no more than 1.8 GiB (1,932,735,283.2 bytes), so tier 1;
                        // 1844 MB exceeds it and gives tier 2; 3072 MB gives tier 3.
                        val totalRAM = PerformanceStats.totalMemoryMb * 1024L * 1024L
                        var deviceLevel = 0
                        if (totalRAM <= 1024L * 1024L * 1024L * 1.8) {
                            deviceLevel = 1
                        } else if (totalRAM <= 1024L * 1024L * 1024L * 2) {
                            deviceLevel = 2
                        } else if (totalRAM <= 1024L * 1024L * 1024L * 6) {
                            deviceLevel = 3
                        } else {
                            deviceLevel = 4
                        }
                        PerformanceStats.performanceLevel = deviceLevel
                        // The level is persisted, so later launches take the levelInConfig path
                        // and skip the memory query.
                        PrefsStore.prefs().edit().putInt("performance_level", deviceLevel).apply()
                        Log.d("DeviceInfoUtil", "level:$deviceLevel")
                        level = deviceLevel;
                    }
                }
                result.success(level);
            }
            "get_locale_country" -> {
                val locale: String?;
                if (!DeviceInfoCache.localeCountry.isNullOrEmpty()) {
                    locale = DeviceInfoCache.localeCountry;
                } else {
                    // The locale is read only once per process; a later change of the default
                    // locale is not reflected while the cache is non-empty.
                    DeviceInfoCache.localeCountry = Locale.getDefault().country;
                    locale = DeviceInfoCache.localeCountry;
                }
                result.success(locale);
            }
            "get_device_lang" -> {
                // Fills the cached language from the default locale when it is null or empty, then
                // always answers with the cached value.
                if (TextUtils.isEmpty(DeviceInfoCache.language)) {
                    DeviceInfoCache.language = Locale.getDefault().language;
                }
                result.success(DeviceInfoCache.language);
            }
            "get_device_cpu_num" -> {
                var cpuCount = 0;
                // Order of sources: the process cache, then the saved "CpuCoreC" preference, then
                // the runtime's processor count.
                if (CpuInfoCache.cpuCoreCached) {
                    cpuCount = CpuInfoCache.cpuCoreCount;
                } else {
                    try {
                        CpuInfoCache.cpuCoreCount = PrefsStore.prefs().getInt("CpuCoreC", -1);
                    } catch (ignore: Throwable) {
                    }
                    // The preference default of -1, or any non-positive saved value, fails this
                    // check and triggers a fresh count.
                    if (CpuInfoCache.cpuCoreCount > 0) {
                        CpuInfoCache.cpuCoreCached = true;
                        cpuCount = CpuInfoCache.cpuCoreCount;
                    } else {
                        try {
                            CpuInfoCache.cpuCoreCount =Runtime.getRuntime().availableProcessors();
                            // Clamped so a count of at least 1 is both returned and persisted.
                            if (CpuInfoCache.cpuCoreCount < 1) {
                                CpuInfoCache.cpuCoreCount = 1;
                            }
                            cpuCount = CpuInfoCache.cpuCoreCount;
                            PrefsStore.prefs().edit().putInt("CpuCoreC", cpuCount).apply();
                        } catch (ignore: Throwable) {
                        }
                        // The cache is marked filled even if the block above threw, in which case
                        // the value read from preferences is returned.
                        CpuInfoCache.cpuCoreCached = true;
                        cpuCount = CpuInfoCache.cpuCoreCount;
                    }
                }
                result.success(cpuCount);
            }
            "get_device_cpu_arch" -> {
                var arch: String? = null;
                // Order of sources: the process cache, the saved "CpuAr" preference, the
                // ro.product.cpu.abi system property, the os.arch system property, then the first
                // supported ABI.
                if (CpuInfoCache.archCached) {
                    arch = CpuInfoCache.arch;
                } else {
                    try {
                        val savedArch = PrefsStore.prefs().getString("CpuAr", "")
                        // An empty saved value still overwrites the cache with "", which the
                        // isEmpty checks below treat as unset.
                        CpuInfoCache.arch = savedArch
                        if (savedArch != null && savedArch.isNotEmpty()) {
                            // a saved value is returned without marking the cache as filled
                            arch = CpuInfoCache.arch;
                        }
                    } catch (ignored: Throwable) {
                    }

                    if (arch == null) {
                        var reader: BufferedReader? = null;
                        try {
                            val process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi")
                            reader = BufferedReader(InputStreamReader(process.inputStream))
                            val line = reader.readLine()
                            // Only x86 and armeabi-v7a ABIs are mapped here. Any other ABI string,
                            // such as arm64-v8a, leaves the value unset and falls through to
                            // os.arch.
                            if (line != null && line.contains("x86")) {
                                CpuInfoCache.arch = "x86"
                            } else if (line != null && line.contains("armeabi-v7a")) {
                                CpuInfoCache.arch = "armv7"
                            }
                        } catch (ignored: Throwable) {
                        } finally {
                            CpuInfoCache.closeQuietly(reader);
                        }

                        if (TextUtils.isEmpty(CpuInfoCache.arch)) {
                            try {
                                val osArch = System.getProperty("os.arch").lowercase(Locale.getDefault())
                                CpuInfoCache.arch = osArch
                                // os.arch is stored lower-cased as it stands (for example
                                // "aarch64"); only an i686 value is normalised to "x86".
                                if (osArch.contains("i686")) {
                                    CpuInfoCache.arch = "x86"
                                }
                            } catch (ignored: Throwable) {
                            }
                        }

                        if (TextUtils.isEmpty(CpuInfoCache.arch)) {
                            CpuInfoCache.arch = Build.SUPPORTED_ABIS[0]
                        }

                        if (CpuInfoCache.arch == null) {
                            CpuInfoCache.arch = ""
                        }
                        val resolvedArch = CpuInfoCache.arch
                        // Only a non-empty result is persisted, so an empty result is probed again
                        // on the next launch but not again in this process, because archCached is
                        // set below.
                        if (resolvedArch != null && resolvedArch.isNotEmpty()) {
                            PrefsStore.putString("CpuAr", resolvedArch)
                        }
                        CpuInfoCache.archCached = true;
                        arch = CpuInfoCache.arch;
                    }
                }
                result.success(arch);
            }
            "get_device_cpu_name" -> {
                // Stays empty if every source fails, and the empty string is what gets returned.
                var cpuName: String? = "";
                var fileReader: FileReader? = null
                var bufferedReader: BufferedReader? = null
                try {
                    // The run block lets the probes below leave early through return@run once a
                    // valid name is found, while still passing through the finally that closes the
                    // readers.
                    run {
                        val savedName = PrefsStore.prefs().getString("cpuname", null)
                        if (!TextUtils.isEmpty(savedName) && CpuInfoCache.isValidCpuName(savedName)) {
                            cpuName = savedName;
                        } else if (CpuInfoCache.cpuNameFallback != null) {
                            cpuName = CpuInfoCache.cpuNameFallback;
                        } else {
                            val hardware = Build.HARDWARE
                            if (CpuInfoCache.isValidCpuName(hardware)) {
                                // Names are saved and returned in upper case under the "cpuname"
                                // key, so the saved-name check above can reuse them on later
                                // calls.
                                PrefsStore.putString("cpuname", hardware.uppercase(Locale.getDefault()))
                                cpuName = hardware.uppercase(Locale.getDefault())
                            } else {
                                fileReader = FileReader("/proc/cpuinfo")
                                bufferedReader = BufferedReader(fileReader)
                                var line = ""
                                var l: String?
                                while (bufferedReader.readLine().also { l = it } != null) {
                                    line = l!!
                                }
                                if (!TextUtils.isEmpty(line)) {
                                    // The last whitespace-separated token of that line is taken as
                                    // the candidate. For example, "Hardware : ABC123" gives
                                    // "ABC123".
                                    val params = line.split("\\s+".toRegex())
                                        .dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                    if (params.isNotEmpty()) {
                                        val cpu = params[params.size - 1]
                                        if (CpuInfoCache.isValidCpuName(cpu)) {
                                            PrefsStore.putString("cpuname", cpu.uppercase(Locale.getDefault()))
                                            cpuName = cpu.uppercase(Locale.getDefault())
                                            return@run;
                                        }
                                    }
                                }
                                val process = Runtime.getRuntime().exec("getprop ro.board.platform")
                                val br = BufferedReader(InputStreamReader(process.inputStream))
                                // use closes the reader after the first line is read; the process
                                // is then destroyed, since only that one line is needed.
                                val board = br.use { it.readLine() }
                                process.destroy()
                                if (CpuInfoCache.isValidCpuName(board)) {
                                    PrefsStore.putString("cpuname", board.uppercase(Locale.getDefault()))
                                    cpuName = board.uppercase(Locale.getDefault())
                                    return@run;
                                }
                                // remembered for later calls; this call still returns an empty name
                                CpuInfoCache.cpuNameFallback = board
                                // The property may yield null when it produced no output; storing
                                // "" still marks the fallback as recorded.
                                if (CpuInfoCache.cpuNameFallback == null) {
                                    CpuInfoCache.cpuNameFallback = "";
                                }
                            }
                        }
                    }
                } catch (e: FileNotFoundException) {
                    // For IO failures the trace is printed and whatever name has been found so far
                    // is returned.
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    CpuInfoCache.closeQuietly(fileReader)
                    CpuInfoCache.closeQuietly(bufferedReader)
                }
                result.success(cpuName);
            }
            "get_device_and_id" -> {
                var androidId: String? = "";
                try {
                    // Returns "" when the lookup throws; the settings call itself may also return
                    // null, which is passed through as is.
                    androidId = Settings.Secure.getString(AppGlobals.context.contentResolver, Settings.Secure.ANDROID_ID);
                } catch (e: Exception) {
                    // ignore
                }
                result.success(androidId);
            }
            "get_device_local_timezone" -> {
                var timezone = "";
                try {
                    // java.time.ZoneId is only available from API 26 (O), so older devices use
                    // java.util.TimeZone; both give an ID such as "Europe/Paris". The result is ""
                    // if either call throws.
                    timezone = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ZoneId.systemDefault().id
                    } else {
                        TimeZone.getDefault().id
                    }
                } catch (e: Exception) {
                    // ignore
                }
                result.success(timezone);
            }
            "get_device_gaid" -> {
                // Answers at once only when a non-empty GAID is already cached; otherwise the
                // reply is deferred to GaidFetcher.
                if (DeviceInfoCache.gaid.isNotEmpty()) {
                    result.success(DeviceInfoCache.gaid);
                } else {
                    if (!DeviceInfoCache.gaidFetching) {
                        // The flag is set before start, so a call made while a fetch is running
                        // does not start a second GaidFetcher. The call that started the fetch
                        // hands its result over; later calls wait, and the fetcher replies to all.
                        DeviceInfoCache.gaidFetching = true;
                        val fetcher = GaidFetcher();
                        fetcher.result = result;
                        fetcher.start();
                    } else {
                        // Queued results are not answered here; this call returns with the reply
                        // still pending.
                        DeviceInfoCache.gaidWaiting.add(result);
                    }
                }
            }
            "move_task_to_back" -> {
                val ctxRef = AppGlobals.activityRef
                // Answers false when no activity reference exists or the activity has been
                // collected; otherwise it answers with moveToBack's result.
                result.success(if (ctxRef != null && ctxRef.get() != null) (ctxRef.get() as MainActivity).moveToBack() else false)
            }
            "get_elapsed_realtime" -> {
                // Milliseconds since boot, including deep sleep, so it is unaffected by wall-clock
                // changes.
                result.success(SystemClock.elapsedRealtime());
            }
            "set_crash_protector_config" -> {
                // Expects a map whose "logPath" and "config" entries are both strings; anything
                // else is answered with false.
                if (call.arguments is Map<*, *>) {
                    val logPath = (call.arguments as Map<*, *>)["logPath"]
                    val config = (call.arguments as Map<*, *>)["config"]
                    if (logPath is String && config is String) {
                        // The reply is sent before the configuration is applied, so true means
                        // only that the arguments were well-formed, not that crash protection
                        // started.
                        result.success(true);
                        setCrashProtectorConfig(logPath, config);
                        return;
                    }
                }
                result.success(false);
            }
            "throw_debug_fatal_error" -> {
                // A non-string argument, or an empty one, produces the message "manual".
                val message = if (call.arguments is String) (call.arguments as String) else "";
                result.success(true);
                // The throw is posted to the main looper after the reply has been sent. It then
                // fires from the message loop rather than inside this handler, so it is an
                // uncaught exception on the main thread.
                Handler(Looper.getMainLooper()).post {
                    throw RuntimeException("FLUTTER_APP: " + (if (!TextUtils.isEmpty(message)) message else "manual"));
                }
            }
            else -> {
                result.notImplemented();
            }
        }
    }

    /**
     * Does nothing unless a live MainActivity is available, both strings are non-empty, and crash
     * protection has not already started in this process.
     */
    private fun setCrashProtectorConfig(logPath: String, config: String) {
        val context = AppGlobals.activityRef?.get() as MainActivity?;
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(config) || TextUtils.isEmpty(logPath)) {
            return;
        }

        if (CrashGuard.started) {
            // already started
            return;
        }
        // Appends the file name directly when the path already ends with the separator. For
        // example, "/logs/" becomes "/logs/crash_info.log"; otherwise PathUtils joins the path,
        // the separator and the file name.
        val crashLogPath: String = if (StringUtils.endsWith(logPath, File.separator, false)) {
            logPath + "crash_info.log"
        } else PathUtils.joinPath(
            logPath,
            File.separator,
            "crash_info.log"
        )
        // The started flag is set before the writer is built, so a later call returns early even
        // if construction below throws and is swallowed.
        CrashGuard.started = true;

        try {
            CrashGuard.writer = CrashLogWriter(config, crashLogPath)
            try {
                if (CrashGuard.writer == null) {
                    CrashGuard.writer = CrashLogWriter("")
                }
            } catch (t: Throwable) {
            }
        } catch (e: Throwable) {
        }
    }

}
